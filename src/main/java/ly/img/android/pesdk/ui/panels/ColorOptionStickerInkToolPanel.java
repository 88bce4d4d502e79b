/*
 * Adjusts the ink colour of the selected image sticker from a colour picker panel. It fetches the
 * layer list and sticker config models once, in the constructor. The swatches come from the
 * sticker config. Reads and writes go through getSticker, which finds the selected layer. When no
 * image sticker is selected, setting a colour does nothing and reading one returns transparent.
 */
package ly.img.android.pesdk.ui.panels;

import android.graphics.Color;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

public class ColorOptionStickerInkToolPanel extends ColorOptionToolPanel {

  public static final String TOOL_ID = "imgly_tool_sticker_ink_color";

  private LayerListSettings layerListSettings;
  private UiConfigSticker stickerConfig;

  @Keep
  public ColorOptionStickerInkToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    stickerConfig = stateHandler.getSettingsModel(UiConfigSticker.class);
  }

  @Override
  public ArrayList<ColorItem> getColorList() {
    // Returns the config's own list, so this panel shows the same swatches as other sticker colour
    // panels.
    return stickerConfig.getStickerColorList();
  }

  @Override
  public void setColor(int color) {
    ImageStickerLayerSettings layerSettings = getSticker();
    if (layerSettings != null) {
      // Changes the selection's ink only when the selected layer is an image sticker. Otherwise
      // the colour is dropped.
      layerSettings.setStickerInk(color);
    }

  }

  @Override
  protected int getHistoryLevel() {
    return 2;
  }

  @Nullable
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // Tells the base panel to use LayerListSettings for history, together with level 2 above.
    return new Class[]{LayerListSettings.class};
  }

  private ImageStickerLayerSettings getSticker() {
    LayerListSettings.LayerSettings layerSettings = layerListSettings.getSelected();
    // The check fails for a null selection as well as for other layer types, and both cases return
    // null.
    if (layerSettings instanceof ImageStickerLayerSettings) {
      return (ImageStickerLayerSettings) layerSettings;
    }
    return null;
  }

  @Override
  public int getColor() {
    ImageStickerLayerSettings layerSettings = getSticker();
    if (layerSettings != null) {
      return layerSettings.getInkColor();
    }
    // Transparent is the fallback when no image sticker is selected.
    return Color.TRANSPARENT;
  }
}
