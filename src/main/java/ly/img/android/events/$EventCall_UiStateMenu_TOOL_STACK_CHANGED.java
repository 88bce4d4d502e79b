/*
 * Delivers UiStateMenu.TOOL_STACK_CHANGED to each listener of an event set, either on the calling
 * thread or in the main-thread variant. The class enters itself in the dispatcher's table when
 * loaded.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_TOOL_STACK_CHANGED implements EventCall {

  static {
    // One shared instance serves every event set, since the calls keep no state between
    // invocations.
    ImglyEventDispatcher.eventInterfaces.put("UiStateMenu.TOOL_STACK_CHANGED", new $EventCall_UiStateMenu_TOOL_STACK_CHANGED());
  }

  @Override
  public void call(EventSetInterface eventSet) {
    if (eventSet.readLock()) {
      try {
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((Synchrony)eventSet).$callEvent_UiStateMenu_TOOL_STACK_CHANGED(object);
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
        // Each listener is passed to the set's MainThread method in index order, stopping at the
        // first null from get.
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((MainThread)eventSet).$callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(object);
        }
      } finally {
        eventSet.readUnlock();
      }
    }
  }

  public interface Synchrony<T> {
    void $callEvent_UiStateMenu_TOOL_STACK_CHANGED(T object);
  }

  public interface MainThread<T> {
    void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(T object);
  }
}
