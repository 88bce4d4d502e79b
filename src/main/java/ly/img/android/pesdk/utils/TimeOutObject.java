package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

/** Calls back on the main thread after a time; a newer call replaces a waiting one. */
public class TimeOutObject<T> {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Callback<T> callback;
  private T object;
  /**
   * Reads callback and object only when it runs, so the last object set wins; setCallback must
   * come before the time runs out.
   */
  private final Runnable timeOut = () -> callback.onTimeOut(object);

  public TimeOutObject<T> setCallback(Callback<T> callback) {
    this.callback = callback;
    return this;
  }

  public synchronized void setTimeOut(int milliseconds, T object) {
    this.object = object;
    // Drops the waiting run, so only the latest call fires.
    handler.removeCallbacks(timeOut);
    handler.postDelayed(timeOut, milliseconds);
  }

  public interface Callback<T> {
    void onTimeOut(T object);
  }
}
