package ly.img.android.pesdk.ui.sticker.events;

import java.util.HashMap;

import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;

/**
 * This class $EventAccessorMap, contains a Map with the Accessors and the EventListeners.
 * The class contains data for the runtime.
 */
@SuppressWarnings("all")
public final class $EventAccessorMap {
    /**
     * This field is the same HashMap object as the one in ly.img.android.events.$EventAccessorMap,
     * not a copy, so every package's accessor map adds its entries to one shared map.
     */
    public final static HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

    static {
        // Touch the other accessor maps so their static initializers register their entries first.
           int c =
        ly.img.android.events.$EventAccessorMap.classAccessorsMap.size() +
        ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size() +
        ly.img.android.pesdk.backend.sticker.events.$EventAccessorMap.classAccessorsMap.size() +
                0;
    
        // Runs once, when this class is first initialized, and replaces any accessor already
        // mapped to StickerOptionToolPanel.
        classAccessorsMap.put(StickerOptionToolPanel.class, $StickerOptionToolPanel_EventAccessor.class);
    }
}
