/*
 * Holds the event names for the editor's picture; LAYER_TOUCH_END matches the key its $EventCall
 * class registers under.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.annotations.ImglyEvents;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

/** The state of the editor's picture. */
public class EditorShowState extends ImglyState {

  @ImglyEvents
  public static final class Event {
    public final static String LAYER_TOUCH_END = "EditorShowState.LAYER_TOUCH_END";
  }
}
