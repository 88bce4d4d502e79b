package ly.img.android.events;

import java.util.HashMap;

/** The one map of listener classes to their event accessors, shared by every package's map. */
public final class $EventAccessorMap {
  /**
   * Keyed by listener class; the value is that listener's accessor class.
   */
  public final static HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();
}
