package ly.img.android.pesdk.ui.events;

import java.util.HashMap;

import ly.img.android.pesdk.ui.activity.$ImgLyActivity_EventAccessor;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;

/** The ui accessor map, sharing the one map of ly.img.android.events. */
public final class $EventAccessorMap {
  public final static HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

  static {
    // Runs when this class is initialized. The map is shared, so the entry is visible through
    // every alias, but only from then on.
    classAccessorsMap.put(ImgLyActivity.class, $ImgLyActivity_EventAccessor.class);
  }
}
