package ly.img.android;

import android.content.Context;

/** The SDK's application context, set when the editor starts. */
public class PESDK {
  private static Context appContext;

  public static Context getAppContext() {
    return appContext;
  }

  public static void init(Context context) {
    // Stores the application context rather than the given one, so no activity is held.
    appContext = context.getApplicationContext();
  }
}
