/*
 * Animator listener that gives its views a hardware layer when an animation starts and sets them
 * back to no layer when it ends. Null entries in the view array are skipped.
 */
package ly.img.android.pesdk.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Gives the views a hardware layer while the animation runs. */
public class SetHardwareAnimatedViews extends AnimatorListenerAdapter {
  private final View[] views;

  public SetHardwareAnimatedViews(View... views) {
    this.views = views;
  }

  private void setLayerType(int layerType) {
    for (View view : views) {
      if (view != null) {
        view.setLayerType(layerType, null);
      }
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    setLayerType(View.LAYER_TYPE_HARDWARE);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    setLayerType(View.LAYER_TYPE_NONE);
  }
}
