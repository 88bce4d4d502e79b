package ly.img.android.pesdk.ui.panels.item;

import android.support.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;

/**
 * Example Subclass of {@link StickerOptionToolPanel} to prevent the user from dismissing the panel
 * (effectively making it impossible to chose another sticker via the sticker picker after a custom sticker
 * has been selected once)
 */
@SuppressWarnings("WeakerAccess")
public class MyStickerOptionToolPanel extends StickerOptionToolPanel {
  /**
   * @param stateHandler The initial state handler for the tool panel
   */
  public MyStickerOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
  }

  /**
   * Returning false keeps the user in the option panel, so the picker cannot be reopened from it.
   */
  @Override
  public boolean isCancelable() {
    return false;
  }
}
