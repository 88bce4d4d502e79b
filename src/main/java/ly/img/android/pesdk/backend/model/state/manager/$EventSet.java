/*
 * Keeps the listeners of one StateHandler in a copy-on-write list and hands them out by index to
 * EventCall objects. It also names the events it takes synchronously and those it takes on the
 * main thread.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/** The listeners of one accessor class on one StateHandler; accessors extend it. */
public abstract class $EventSet implements EventSetInterface {
  /** The event names already dispatched on the StateHandler. */
  protected Set<String> initStates;
  private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
  private StateHandler stateHandler;

  void init(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
    // Must run before getStateModel, which reads the stored handler.
    initStates = stateHandler.dispatchedEvents;
  }

  public void add(Object listener) {
    // Adding the same listener twice keeps one entry.
    listeners.addIfAbsent(listener);
  }

  void remove(Object listener) {
    listeners.remove(listener);
  }

  @Override
  public boolean readLock() {
    return true;
  }

  @Override
  public Object get(int index) {
    Object[] snapshot = listeners.toArray();
    // Takes a fresh snapshot on each call; past its end, null comes back, which ends the EventCall
    // loops.
    return index < snapshot.length ? snapshot[index] : null;
  }

  @Override
  public void readUnlock() {
  }

  public <T extends ImglyState> T getStateModel(Class<T> stateClass) {
    return stateHandler.getStateModel(stateClass);
  }

  public abstract String[] getSyncronEventNames();

  public abstract String[] getMainThreadEventNames();
}
