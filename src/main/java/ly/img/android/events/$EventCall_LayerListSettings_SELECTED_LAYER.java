/*
 * Delivers LayerListSettings.SELECTED_LAYER to each listener of an event set, directly or through
 * the main-thread variant. One instance is registered in the dispatcher's table as the class
 * loads.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LayerListSettings_SELECTED_LAYER implements EventCall {

  static {
    ImglyEventDispatcher.eventInterfaces.put("LayerListSettings.SELECTED_LAYER", new $EventCall_LayerListSettings_SELECTED_LAYER());
  }

  @Override
  public void call(EventSetInterface eventSet) {
    if (eventSet.readLock()) {
      try {
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          // A null from get means the list is exhausted. The finally still releases the read lock
          // on this return.
          if (object == null) {
            return;
          }
          ((Synchrony)eventSet).$callEvent_LayerListSettings_SELECTED_LAYER(object);
        }
      } finally {
        eventSet.readUnlock();
      }
    }
  }

  @Override
  public void callInMainThread(EventSetInterface eventSet) {
    // Runs on the main looper: the dispatcher calls it in place there, or posts it from other
    // threads.
    if (eventSet.readLock()) {
      try {
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((MainThread)eventSet).$callEvent_LayerListSettings_SELECTED_LAYER_MAIN_TREAD(object);
        }
      } finally {
        eventSet.readUnlock();
      }
    }
  }

  public interface Synchrony<T> {
    void $callEvent_LayerListSettings_SELECTED_LAYER(T object);
  }

  public interface MainThread<T> {
    void $callEvent_LayerListSettings_SELECTED_LAYER_MAIN_TREAD(T object);
  }
}
