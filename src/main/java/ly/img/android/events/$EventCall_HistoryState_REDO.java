/*
 * Hands HistoryState.REDO to the listeners of an event set through the set's own callback,
 * directly or in the main-thread variant. A static block registers the one instance when the class
 * loads.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_HistoryState_REDO implements EventCall {

  static {
    ImglyEventDispatcher.eventInterfaces.put("HistoryState.REDO", new $EventCall_HistoryState_REDO());
  }

  @Override
  public void call(EventSetInterface eventSet) {
    if (eventSet.readLock()) {
      try {
        // Stops at the first null from get, which $EventSet returns once the index passes the end
        // of its listener snapshot.
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((Synchrony)eventSet).$callEvent_HistoryState_REDO(object);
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
        // The dispatcher calls this on the main looper, posting it there first when dispatching
        // from another thread.
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((MainThread)eventSet).$callEvent_HistoryState_REDO_MAIN_TREAD(object);
        }
      } finally {
        eventSet.readUnlock();
      }
    }
  }

  public interface Synchrony<T> {
    void $callEvent_HistoryState_REDO(T object);
  }

  public interface MainThread<T> {
    void $callEvent_HistoryState_REDO_MAIN_TREAD(T object);
  }
}
