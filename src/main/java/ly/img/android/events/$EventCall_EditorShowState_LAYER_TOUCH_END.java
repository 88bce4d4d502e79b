/*
 * Delivers EditorShowState.LAYER_TOUCH_END to each listener of an event set, either on the calling
 * thread or in the main-thread variant. Loading the class registers it with the dispatcher.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_LAYER_TOUCH_END implements EventCall {

  static {
    // The key must equal the event string exactly, since the dispatcher loads this class by name
    // and then reads this entry.
    ImglyEventDispatcher.eventInterfaces.put("EditorShowState.LAYER_TOUCH_END", new $EventCall_EditorShowState_LAYER_TOUCH_END());
  }

  @Override
  public void call(EventSetInterface eventSet) {
    if (eventSet.readLock()) {
      try {
        // Reads listeners by rising index until get returns null. Returning from inside try still
        // runs the finally, so readUnlock follows every successful readLock.
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((Synchrony)eventSet).$callEvent_EditorShowState_LAYER_TOUCH_END(object);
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
          ((MainThread)eventSet).$callEvent_EditorShowState_LAYER_TOUCH_END_MAIN_TREAD(object);
        }
      } finally {
        eventSet.readUnlock();
      }
    }
  }

  public interface Synchrony<T> {
    void $callEvent_EditorShowState_LAYER_TOUCH_END(T object);
  }

  public interface MainThread<T> {
    void $callEvent_EditorShowState_LAYER_TOUCH_END_MAIN_TREAD(T object);
  }
}
