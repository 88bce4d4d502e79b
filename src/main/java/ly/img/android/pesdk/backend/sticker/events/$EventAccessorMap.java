package ly.img.android.pesdk.backend.sticker.events;

import java.util.HashMap;

/** The backend's accessor map; no backend class of this module listens to events. */
public final class $EventAccessorMap {
  /**
   * This is the same HashMap object as in ly.img.android.events, so entries put there show here.
   */
  public final static HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;
}
