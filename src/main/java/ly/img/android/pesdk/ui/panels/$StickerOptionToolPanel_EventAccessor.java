/*
 * Forwards eight events to StickerOptionToolPanel listeners. Four of them run on the calling
 * thread and four on the main thread, matching the two name arrays. History events refresh the
 * panel's history state, and undo and redo also refresh its seek bar. Colour and config events
 * update the panel at once. Touch-end and tool-stack changes are not handled directly: they are
 * handed to one of two TimeOutObject fields with a value of 30, and those fields' callbacks later
 * call the panel with the UiStateMenu model. The add method also schedules the touch-end save for
 * a newly added panel when that event is already among initStates.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_COLORIZE_COLOR;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_SOLID_COLOR;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.TimeOutObject;

/**
 * Forwards the subscribed events to the annotated methods of StickerOptionToolPanel.
 */
@Deprecated
public class $StickerOptionToolPanel_EventAccessor extends $EventSet implements
    $EventCall_HistoryState_UNDO.MainThread<StickerOptionToolPanel>,
    $EventCall_HistoryState_REDO.MainThread<StickerOptionToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED.MainThread<StickerOptionToolPanel>,
    $EventCall_ImageStickerLayerSettings_CONFIG.Synchrony<StickerOptionToolPanel>,
    $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony<StickerOptionToolPanel>,
    $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread<StickerOptionToolPanel>,
    $EventCall_ImageStickerLayerSettings_SOLID_COLOR.Synchrony<StickerOptionToolPanel>,
    $EventCall_ImageStickerLayerSettings_COLORIZE_COLOR.Synchrony<StickerOptionToolPanel> {

  /**
   * Events delivered through the Synchrony interfaces. Each name matches one Synchrony interface
   * implemented above.
   */
  private static final String[] eventNames = new String[]{
      "ImageStickerLayerSettings.CONFIG",
      "EditorShowState.LAYER_TOUCH_END",
      "ImageStickerLayerSettings.SOLID_COLOR",
      "ImageStickerLayerSettings.COLORIZE_COLOR"
  };

  /**
   * Events delivered through the MainThread interfaces. Each name matches one MainThread interface
   * implemented above.
   */
  private static final String[] mainThreadEventNames = new String[]{
      "HistoryState.UNDO",
      "HistoryState.REDO",
      "HistoryState.HISTORY_CREATED",
      "UiStateMenu.TOOL_STACK_CHANGED"
  };


  public String[] getSyncronEventNames() {
    return eventNames;
  }

  public String[] getMainThreadEventNames() {
    return mainThreadEventNames;
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MAIN_TREAD(StickerOptionToolPanel object) {
    // Gives the panel the current HistoryState, then refreshes its seek bar so the slider matches
    // the undone values.
    object.onHistoryChanged(getStateModel(HistoryState.class));
    object.updateSeekBarView();
  }

  @Override
  public void $callEvent_HistoryState_REDO_MAIN_TREAD(StickerOptionToolPanel object) {
    object.onHistoryChanged(getStateModel(HistoryState.class));
    object.updateSeekBarView();
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(StickerOptionToolPanel object) {
    // Unlike undo and redo, this refreshes only the history state and leaves the seek bar as it
    // is.
    object.onHistoryChanged(getStateModel(HistoryState.class));
  }

  @Override
  public void $callEvent_ImageStickerLayerSettings_CONFIG(StickerOptionToolPanel object) {
    object.onConfigChange();
  }

  @Override
  public void $callEvent_EditorShowState_LAYER_TOUCH_END(StickerOptionToolPanel object) {
    // Schedules the save through the shared timeout object instead of calling the panel at once.
    // The panel is passed to the callback when the timeout fires.
    saveHistoryOnTouchEnd.setTimeOut(30, object);
  }

  @Override
  public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(StickerOptionToolPanel object) {
    // Also scheduled through a timeout object. The callback reads UiStateMenu when it runs, not
    // when the event arrives.
    changeQuickOptionVisibility.setTimeOut(30, object);
  }

  @Override
  public void $callEvent_ImageStickerLayerSettings_SOLID_COLOR(StickerOptionToolPanel object) {
    // Solid colour and colorize colour events both lead to the same updateColor call.
    object.updateColor();
  }

  @Override
  public void $callEvent_ImageStickerLayerSettings_COLORIZE_COLOR(StickerOptionToolPanel object) {
    object.updateColor();
  }

  @Override
  public synchronized void add(Object rawObject) {
    StickerOptionToolPanel object = (StickerOptionToolPanel) rawObject;
    super.add(object);

    // If touch-end is already listed in initStates, the new panel gets the same delayed save that
    // the event would have scheduled for it.
    if (initStates.contains("EditorShowState.LAYER_TOUCH_END")) {
      saveHistoryOnTouchEnd.setTimeOut(30, object);
    }
  }

  /**
   * Shared by all listeners of this set. When it fires, it passes the scheduled panel the
   * UiStateMenu model read at that moment.
   */
  private TimeOutObject<StickerOptionToolPanel> changeQuickOptionVisibility = new TimeOutObject<StickerOptionToolPanel>()
      .setCallback(new TimeOutObject.Callback<StickerOptionToolPanel>() {
            @Override
            public void onTimeOut(StickerOptionToolPanel object) {
              object.changeQuickOptionVisibility(getStateModel(UiStateMenu.class));
            }
          }
      );

  /**
   * Despite the event's source, the callback gives the panel the UiStateMenu model, not
   * HistoryState.
   */
  private TimeOutObject<StickerOptionToolPanel> saveHistoryOnTouchEnd = new TimeOutObject<StickerOptionToolPanel>()
      .setCallback(new TimeOutObject.Callback<StickerOptionToolPanel>() {
            @Override
            public void onTimeOut(StickerOptionToolPanel object) {
              object.saveHistoryOnTouchEnd(getStateModel(UiStateMenu.class));
            }
          }
      );
}
