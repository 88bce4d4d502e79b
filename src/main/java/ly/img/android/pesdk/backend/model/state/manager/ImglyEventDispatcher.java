package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventCall;

/** Delivers the events of one StateHandler to its event sets. */
public class ImglyEventDispatcher {
  /** Event name to its EventCall; each $EventCall class adds itself when it is loaded. */
  public static final HashMap<String, EventCall> eventInterfaces = new HashMap<>();

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Collection<$EventSet> eventSets;

  ImglyEventDispatcher(Collection<$EventSet> eventSets) {
    this.eventSets = eventSets;
  }

  /**
   * Synchronized because eventInterfaces is a plain HashMap filled here and by the $EventCall
   * static blocks.
   */
  private static synchronized EventCall findEventCall(String name) {
    // A missing class is cached as null, so loading by name is tried once.
    if (!eventInterfaces.containsKey(name)) {
      try {
        // Loading the class runs its static block, which puts its call into eventInterfaces.
        Class.forName("ly.img.android.events.$EventCall_" + name.replace('.', '_'));
      } catch (ClassNotFoundException e) {
        eventInterfaces.put(name, null);
      }
    }
    return eventInterfaces.get(name);
  }

  /** Delivers the event under its name and under its "Class." prefix. */
  void dispatch(String event) {
    deliver(event);
    // e.g. "HistoryState.UNDO" is also delivered as "HistoryState.".
    deliver(event.substring(0, event.indexOf('.') + 1));
  }

  private void deliver(String name) {
    EventCall eventCall = findEventCall(name);
    if (eventCall == null) {
      return;
    }
    for ($EventSet eventSet : eventSets) {
      if (Arrays.asList(eventSet.getSyncronEventNames()).contains(name)) {
        eventCall.call(eventSet);
      }
      if (Arrays.asList(eventSet.getMainThreadEventNames()).contains(name)) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
          eventCall.callInMainThread(eventSet);
        } else {
          // Off the main thread, main-thread listeners run later, after this method returns.
          mainHandler.post(() -> eventCall.callInMainThread(eventSet));
        }
      }
    }
  }
}
