/*
 * Keeps one state model per class and routes events by name to listener objects. A missing model
 * is created through its no-argument constructor and bound to this handler. Settings handed to the
 * constructor are bound first, so later reads return those instances rather than fresh ones. A
 * listener is registered through the accessor class mapped to its own class or its nearest
 * superclass. dispatch records each event name before passing it to the dispatcher, which reaches
 * every event set through a live view of the map.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Holds one state model a class and delivers their events to the registered listeners. */
public class StateHandler {
  /** Loading the ui.sticker map loads the other maps, so every accessor is in it. */
  private static final HashMap<Class<?>, Class<?>> accessors = ly.img.android.pesdk.ui.sticker.events.$EventAccessorMap.classAccessorsMap;

  final Set<String> dispatchedEvents = ConcurrentHashMap.newKeySet();
  private final HashMap<Class<?>, ImglyState> stateModels = new HashMap<>();
  private final ConcurrentHashMap<Class<?>, $EventSet> eventSets = new ConcurrentHashMap<>();
  /**
   * values() of a ConcurrentHashMap is a view backed by the map, so the dispatcher's collection
   * also holds event sets that later registerListener calls create, without being rebuilt.
   */
  private final ImglyEventDispatcher dispatcher = new ImglyEventDispatcher(eventSets.values());

  public StateHandler(Collection<? extends Settings> settings) {
    if (settings != null) {
      for (Settings model : settings) {
        model.bindStateHandler(this);
        // Keyed by the exact runtime class, so getStateModel finds this instance only when asked
        // for that same class.
        stateModels.put(model.getClass(), model);
      }
    }
  }

  public synchronized <T extends ImglyState> T getStateModel(Class<T> stateClass) {
    ImglyState model = stateModels.get(stateClass);
    if (model == null) {
      try {
        Constructor<T> constructor = stateClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        // A model that was not handed over is created on its first request and cached, so every
        // later call with the same class returns the same instance.
        model = constructor.newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      model.bindStateHandler(this);
      stateModels.put(stateClass, model);
    }
    return stateClass.cast(model);
  }

  public <T extends Settings> T getSettingsModel(Class<T> settingsClass) {
    return getStateModel(settingsClass);
  }

  /** Registers the listener with the accessor of its class or nearest superclass. */
  public void registerListener(Object listener) {
    Class<?> accessor = null;
    // Stops at the first class up the hierarchy that has an accessor; a listener whose hierarchy
    // has none is ignored without error.
    for (Class<?> type = listener.getClass(); accessor == null && type != null; type = type.getSuperclass()) {
      accessor = accessors.get(type);
    }
    if (accessor != null) {
      $EventSet eventSet = eventSets.get(accessor);
      if (eventSet == null) {
        try {
          eventSet = ($EventSet) accessor.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
        // Each accessor class gets one event set, bound to this handler before its first listener
        // is added; later listeners of that class reuse it.
        eventSet.init(this);
        eventSets.put(accessor, eventSet);
      }
      eventSet.add(listener);
    }
  }

  public void unregisterListener(Object listener) {
    for ($EventSet eventSet : eventSets.values()) {
      eventSet.remove(listener);
    }
  }

  void dispatch(String event) {
    // The set holds each name once, however often that event is dispatched.
    dispatchedEvents.add(event);
    dispatcher.dispatch(event);
  }
}
