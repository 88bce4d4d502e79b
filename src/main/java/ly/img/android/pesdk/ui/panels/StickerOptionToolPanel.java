/*
 * Edits the image sticker selected in LayerListSettings. Buttons open the replace and colour
 * panels or move through history at level 2, and the opacity, contrast, saturation and brightness
 * buttons choose what the seek bar edits. The seek bar maps between its progress and the range of
 * the current mode, and each finished drag saves LayerListSettings as one history step. The public
 * update methods refresh buttons, swatches and quick options from the current state. They read the
 * selected layer anew each time and rely on the views that onAttached looks up.
 */
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.constants.StickerOptionsSeekBarMode;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.sticker.R;

/** The options of the selected sticker: replace, colours, adjustments, undo and redo. */
public class StickerOptionToolPanel extends AbstractToolPanel
    implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

  private final LayerListSettings layerListSettings;
  /**
   * NONE until an adjustment button is tapped, so the seek bar starts hidden.
   */
  private StickerOptionsSeekBarMode seekBarMode = StickerOptionsSeekBarMode.NONE;
  private View quickOptionList;
  private SeekBar seekBar;
  private Button inkButton;
  private Button tintButton;
  private Button undoButton;
  private Button redoButton;

  /**
   * LayerListSettings is fetched once, but the selected layer is read from it on every use, so the
   * panel follows selection changes.
   */
  @Keep
  public StickerOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.imgly_panel_tool_sticker_options;
  }

  /** Shared with the colour panels, so their changes are undone here. */
  @Override
  protected int getHistoryLevel() {
    return 2;
  }

  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{LayerListSettings.class};
  }

  @Override
  protected void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);
    quickOptionList = panelView.findViewById(R.id.quickOptionList);
    seekBar = panelView.findViewById(R.id.seekBar);
    seekBar.setOnSeekBarChangeListener(this);
    inkButton = panelView.findViewById(R.id.inkButton);
    tintButton = panelView.findViewById(R.id.tintButton);
    undoButton = panelView.findViewById(R.id.undoButton);
    redoButton = panelView.findViewById(R.id.redoButton);
    for (int id : new int[]{R.id.replaceButton, R.id.inkButton, R.id.tintButton, R.id.opacityButton,
        R.id.contrastButton, R.id.saturationButton, R.id.brightnessButton, R.id.undoButton, R.id.redoButton}) {
      panelView.findViewById(id).setOnClickListener(this);
    }
    // These calls come after the view lookups above, because they write to those buttons.
    onConfigChange();
    updateColor();
    onHistoryChanged(getStateHandler().getStateModel(HistoryState.class));
  }

  private ImageStickerLayerSettings getSticker() {
    LayerListSettings.LayerSettings layerSettings = layerListSettings.getSelected();
    // Null when nothing is selected or the selected layer is not an image sticker; every caller
    // checks for null before using the result.
    return layerSettings instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) layerSettings : null;
  }

  @Override
  public void onClick(View view) {
    StateHandler stateHandler = getStateHandler();
    UiStateMenu uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
    HistoryState historyState = stateHandler.getStateModel(HistoryState.class);
    switch (view.getId()) {
      case R.id.replaceButton:
        // Opening a panel or moving through history returns before the seek bar is touched.
        uiStateMenu.openTool(new StickerToolPanel(stateHandler));
        return;
      case R.id.inkButton:
        uiStateMenu.openTool(new ColorOptionStickerInkToolPanel(stateHandler));
        return;
      case R.id.tintButton:
        uiStateMenu.openTool(new ColorOptionStickerTintToolPanel(stateHandler));
        return;
      case R.id.undoButton:
        historyState.undo(getHistoryLevel());
        return;
      case R.id.redoButton:
        historyState.redo(getHistoryLevel());
        return;
      case R.id.opacityButton:
        seekBarMode = StickerOptionsSeekBarMode.OPACITY;
        break;
      case R.id.contrastButton:
        seekBarMode = StickerOptionsSeekBarMode.CONTRAST;
        break;
      case R.id.saturationButton:
        seekBarMode = StickerOptionsSeekBarMode.SATURATION;
        break;
      // Of the ids registered in onAttached, only brightnessButton reaches this branch.
      default:
        seekBarMode = StickerOptionsSeekBarMode.BRIGHTNESS;
    }
    updateSeekBarView();
  }

  private float getValue(ImageStickerLayerSettings sticker) {
    switch (seekBarMode) {
      case OPACITY:
        return sticker.getStickerOpacity();
      case CONTRAST:
        return sticker.getStickerContrast();
      case SATURATION:
        return sticker.getStickerSaturation();
      default:
        return sticker.getStickerBrightness();
    }
  }

  /** Shows the selected sticker's value of the seek bar's mode; NONE hides the seek bar. */
  public void updateSeekBarView() {
    ImageStickerLayerSettings sticker = getSticker();
    boolean shown = sticker != null && seekBarMode != StickerOptionsSeekBarMode.NONE;
    seekBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    if (shown) {
      // For example, with min -1, max 1, a value of 0.5 and a seek bar max of 100, the fraction is
      // 0.75 and the progress is 75.
      float fraction = (getValue(sticker) - seekBarMode.min) / (seekBarMode.max - seekBarMode.min);
      seekBar.setProgress(Math.round(fraction * seekBar.getMax()));
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    ImageStickerLayerSettings sticker = getSticker();
    // setProgress in updateSeekBarView also triggers this callback, with fromUser false, so the
    // rounded progress is never written back to the sticker.
    if (!fromUser || sticker == null) {
      return;
    }
    // This is the inverse of updateSeekBarView, computed in float: progress 75 of 100 with the
    // range -1 to 1 gives -1 + 2 * 75 / 100 = 0.5.
    float value = seekBarMode.min + (seekBarMode.max - seekBarMode.min) * progress / seekBar.getMax();
    switch (seekBarMode) {
      case OPACITY:
        sticker.setStickerOpacity(value);
        break;
      case CONTRAST:
        sticker.setStickerContrast(value);
        break;
      case SATURATION:
        sticker.setStickerSaturation(value);
        break;
      default:
        sticker.setStickerBrightness(value);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Saving once when the drag ends makes a whole drag a single undo step.
    saveLocalState();
  }

  public void onHistoryChanged(HistoryState historyState) {
    // Both buttons follow the history of level 2.
    undoButton.setEnabled(historyState.hasUndo(getHistoryLevel()));
    redoButton.setEnabled(historyState.hasRedo(getHistoryLevel()));
  }

  public void onConfigChange() {
    ImageStickerLayerSettings sticker = getSticker();
    // With no sticker the mode is null, which hides both buttons.
    ImageStickerAsset.OPTION_MODE mode = sticker == null ? null : sticker.getStickerConfig().getOptionMode();
    inkButton.setVisibility(mode == ImageStickerAsset.OPTION_MODE.INK_STICKER ? View.VISIBLE : View.GONE);
    tintButton.setVisibility(mode == ImageStickerAsset.OPTION_MODE.TINT_STICKER ? View.VISIBLE : View.GONE);
  }

  public void updateColor() {
    ImageStickerLayerSettings sticker = getSticker();
    // Without a sticker the swatches keep their last colours.
    if (sticker != null) {
      showColor(inkButton, sticker.getInkColor());
      showColor(tintButton, sticker.getTintColor());
    }
  }

  private static void showColor(Button button, int color) {
    // The swatch is a 32 by 32 pixel fill with a 2 pixel grey border, drawn at the left of the
    // button text.
    GradientDrawable swatch = new GradientDrawable();
    swatch.setColor(color);
    swatch.setStroke(2, Color.GRAY);
    swatch.setSize(32, 32);
    button.setCompoundDrawablesWithIntrinsicBounds(swatch, null, null, null);
  }

  /** The quick options show only while this panel is the current tool. */
  public void changeQuickOptionVisibility(UiStateMenu uiStateMenu) {
    // Hidden as soon as another panel, such as a colour panel, is opened on top of this one.
    quickOptionList.setVisibility(uiStateMenu.getCurrentTool() == this ? View.VISIBLE : View.GONE);
  }

  /** A finger lifted from the picture saves history while this panel is the current tool. */
  public void saveHistoryOnTouchEnd(UiStateMenu uiStateMenu) {
    // The check keeps a touch made while another panel is on top from saving at this panel's
    // level.
    if (uiStateMenu.getCurrentTool() == this) {
      saveLocalState();
    }
  }
}
