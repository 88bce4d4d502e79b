/*
 * Builds the editor's StateHandler from the Settings parcelled into the launching Intent, points
 * UiStateMenu at the tool container and opens the sticker panel as the first tool. The activity
 * registers itself for layer selection and opens the sticker option panel when an image sticker is
 * selected. The back key pops tools before it finishes the activity, and activity results go to a
 * single pending callback.
 */
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import java.util.ArrayList;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;
import ly.img.android.pesdk.ui.panels.StickerToolPanel;
import ly.img.android.pesdk.ui.sticker.R;

/**
 * The editor: builds its StateHandler from the settings in its Intent and opens the sticker panel.
 * The picture is a plain stand-in: the renderer that draws the photo and its stickers is not part
 * of this module, so the picture only reports a lifted finger (EditorShowState.LAYER_TOUCH_END).
 */
public class ImgLyActivity extends Activity {
  /** Intent extra: an ArrayList of the Settings the launching app hands over. */
  public static final String SETTINGS = "ly.img.android.SETTINGS";

  private StateHandler stateHandler;
  private UiStateMenu uiStateMenu;
  private ActivityResultCallback resultCallback;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PESDK.init(this);
    setContentView(R.layout.imgly_activity);
    // Null when the extra is missing; StateHandler then starts with no handed-over settings.
    ArrayList<Settings> settings = getIntent().getParcelableArrayListExtra(SETTINGS);
    stateHandler = new StateHandler(settings);
    uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
    // This must happen before openTool, because a panel inflates its view into this container and
    // casts the container's context to ImgLyActivity.
    uiStateMenu.setContainer(findViewById(R.id.toolContainer));
    EditorShowState editorShowState = stateHandler.getStateModel(EditorShowState.class);
    // Returning true consumes every touch; the view only keeps receiving the later events of a
    // gesture, such as ACTION_UP, after it has consumed ACTION_DOWN.
    findViewById(R.id.picture).setOnTouchListener((view, event) -> {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        editorShowState.dispatchEvent(EditorShowState.Event.LAYER_TOUCH_END);
      }
      return true;
    });
    stateHandler.registerListener(this);
    uiStateMenu.openTool(new StickerToolPanel(stateHandler));
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  public void getActivityResult(Intent intent, ActivityResultCallback callback) {
    resultCallback = callback;
    startActivityForResult(intent, 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The callback is cleared before it runs, so it may start another request itself; a result
    // with any request code reaches it.
    ActivityResultCallback callback = resultCallback;
    resultCallback = null;
    if (callback != null) {
      callback.onResult(resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    if (uiStateMenu.getCurrentTool() == null) {
      super.onBackPressed();
    } else {
      // A panel that is not cancelable stays open, and the back press then does nothing.
      uiStateMenu.closeTool();
    }
  }

  void onLayerSelected(LayerListSettings layerListSettings) {
    // Skipped when the option panel is already the current tool, so repeated selections don't
    // stack copies of it.
    if (layerListSettings.getSelected() instanceof ImageStickerLayerSettings
        && !(uiStateMenu.getCurrentTool() instanceof StickerOptionToolPanel)) {
      uiStateMenu.openTool(new StickerOptionToolPanel(stateHandler));
    }
  }

  public interface ActivityResultCallback {
    void onResult(int resultCode, Intent data);
  }
}
