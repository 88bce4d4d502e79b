/*
 * Registers a handler for the "UiStateSticker.SELECTED_CATEGORY_CHANGED" key and sends that event
 * to each listener in an event set. Each entry point runs only if the set's read lock is granted.
 * It then walks the listeners from index 0 until get returns null and passes each one to the set's
 * typed callback. The call method uses Synchrony and callInMainThread uses MainThread. The lock is
 * released in finally.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED implements EventCall {

  static {
    // The key must equal the string UiStateSticker builds for SELECTED_CATEGORY_CHANGED, because
    // the dispatcher looks the handler up by that exact text.
    ImglyEventDispatcher.eventInterfaces.put("UiStateSticker.SELECTED_CATEGORY_CHANGED", new $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED());
  }

  @Override
  public void call(EventSetInterface eventSet) {
    if (eventSet.readLock()) {
      try {
        // The loop ends only when get returns null. A set that never returns null would loop
        // forever.
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((Synchrony)eventSet).$callEvent_UiStateSticker_SELECTED_CATEGORY_CHANGED(object);
        }
      } finally {
        eventSet.readUnlock();
      }
    }
  }

  @Override
  public void callInMainThread(EventSetInterface eventSet) {
    if (eventSet.readLock()) {
      try {
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((MainThread)eventSet).$callEvent_UiStateSticker_SELECTED_CATEGORY_CHANGED_MAIN_TREAD(object);
        }
      } finally {
        // This is reached after the return inside the loop as well, so a throwing listener cannot
        // leave the set locked.
        eventSet.readUnlock();
      }
    }
  }

  public interface Synchrony<T> {
    void $callEvent_UiStateSticker_SELECTED_CATEGORY_CHANGED(T object);
  }

  public interface MainThread<T> {
    void $callEvent_UiStateSticker_SELECTED_CATEGORY_CHANGED_MAIN_TREAD(T object);
  }
}
