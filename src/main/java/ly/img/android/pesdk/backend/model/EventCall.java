package ly.img.android.pesdk.backend.model;

/** Delivers one event to the listeners of an event set. */
public interface EventCall {
  void call(EventSetInterface eventSet);

  /**
   * ImglyEventDispatcher runs this only on the main thread.
   */
  void callInMainThread(EventSetInterface eventSet);
}
