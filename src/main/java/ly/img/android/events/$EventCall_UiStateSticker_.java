package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateSticker_ implements EventCall {

  static {
    // Registered under the key "UiStateSticker.", the prefix shared by every UiStateSticker event
    // name, so the dispatcher finds this handler by that string.
    ImglyEventDispatcher.eventInterfaces.put("UiStateSticker.", new $EventCall_UiStateSticker_());
  }

  @Override
  public void call(EventSetInterface eventCall) {
    // When the read lock cannot be taken, nothing is delivered and nothing is unlocked.
    if (eventCall.readLock()) {
      try {
        // Walks receivers until get returns null, which marks the end of the set; the finally
        // block releases the lock on that return too.
        for (int i = 0; ; ) {
          Object object = eventCall.get(i++);
          if (object == null) {
            return;
          }
          ((Synchrony)eventCall).$callEvent_UiStateSticker_(object);
        }
      } finally {
        eventCall.readUnlock();
      }
    }
  }

  @Override
  public void callInMainThread(EventSetInterface eventCall) {
    if (eventCall.readLock()) {
      try {
        for (int i = 0; ; ) {
          Object object = eventCall.get(i++);
          if (object == null) {
            return;
          }
          ((MainThread)eventCall).$callEvent_UiStateSticker__MAIN_TREAD(object);
        }
      } finally {
        eventCall.readUnlock();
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
