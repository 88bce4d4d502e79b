/*
 * Connects ImgLyActivity to the SELECTED_LAYER event of LayerListSettings. That event is its only
 * synchronous one, and each call hands the activity the LayerListSettings model.
 */
package ly.img.android.pesdk.ui.activity;

import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

/** Forwards the layer selection to ImgLyActivity. */
public class $ImgLyActivity_EventAccessor extends $EventSet implements
    $EventCall_LayerListSettings_SELECTED_LAYER.Synchrony<ImgLyActivity> {

  private static final String[] eventNames = new String[]{"LayerListSettings.SELECTED_LAYER"};

  public String[] getSyncronEventNames() {
    return eventNames;
  }

  public String[] getMainThreadEventNames() {
    // No event of this accessor is delivered on the main thread.
    return new String[0];
  }

  @Override
  public void $callEvent_LayerListSettings_SELECTED_LAYER(ImgLyActivity object) {
    object.onLayerSelected(getStateModel(LayerListSettings.class));
  }
}
