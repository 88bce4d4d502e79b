/*
 * Calls the event set's SOLID_COLOR method for each listener it holds, either on the calling
 * thread or through callInMainThread, which the dispatcher runs on the main looper. A static block
 * registers the instance under ImageStickerLayerSettings.SOLID_COLOR.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ImageStickerLayerSettings_SOLID_COLOR implements EventCall {

  static {
    ImglyEventDispatcher.eventInterfaces.put("ImageStickerLayerSettings.SOLID_COLOR", new $EventCall_ImageStickerLayerSettings_SOLID_COLOR());
  }

  @Override
  public void call(EventSetInterface eventSet) {
    // With readLock false, the method returns without touching listeners or calling readUnlock.
    if (eventSet.readLock()) {
      try {
        // The event set receives each listener and must implement Synchrony; otherwise the cast
        // throws ClassCastException at the first listener.
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((Synchrony)eventSet).$callEvent_ImageStickerLayerSettings_SOLID_COLOR(object);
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
        for (int i = 0; ; ) {
          Object object = eventSet.get(i++);
          if (object == null) {
            return;
          }
          ((MainThread)eventSet).$callEvent_ImageStickerLayerSettings_SOLID_COLOR_MAIN_TREAD(object);
        }
      } finally {
        eventSet.readUnlock();
      }
    }
  }

  public interface Synchrony<T> {
    void $callEvent_ImageStickerLayerSettings_SOLID_COLOR(T object);
  }

  public interface MainThread<T> {
    void $callEvent_ImageStickerLayerSettings_SOLID_COLOR_MAIN_TREAD(T object);
  }
}
