/*
 * Registers a handler for the "UiStateSticker." event key and passes that event to every listener
 * held in an event set. Both entry points take the set's read lock, walk the listeners by index
 * and hand each one to the set's typed callback. The call method uses the Synchrony callback on
 * the calling thread, and callInMainThread uses the MainThread callback. If the lock is refused,
 * no listener is called.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateSticker_ implements EventCall {

  static {
    // Runs once when the class loads, so the dispatcher can find this handler by its key string.
    ImglyEventDispatcher.eventInterfaces.put("UiStateSticker.", new $EventCall_UiStateSticker_());
  }

  @Override
  public void call(EventSetInterface eventSet) {
    if (eventSet.readLock()) {
      try {
        // The set has no size check here: indexes rise until get returns null, which ends the
        // walk.
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((Synchrony)eventSet).$callEvent_UiStateSticker_(object);
        }
      } finally {
        // Runs on the normal return at the null entry and on any exception thrown by a listener,
        // so the read lock is always released.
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
          ((MainThread)eventSet).$callEvent_UiStateSticker__MAIN_TREAD(object);
        }
      } finally {
        eventSet.readUnlock();
      }
    }
  }

  public interface Synchrony<T> {
    void $callEvent_UiStateSticker_(T object);
  }

  public interface MainThread<T> {
    void $callEvent_UiStateSticker__MAIN_TREAD(T object);
  }
}
