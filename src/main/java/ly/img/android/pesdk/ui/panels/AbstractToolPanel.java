/*
 * Base of the editor's tool panels. attach inflates the panel layout into the container, calls
 * onAttached, registers the panel for events and then fades it in. detach unregisters the panel,
 * waits for the delay that onBeforeDetach returns and fades it out; only then does it remove the
 * view and call onDetached. A subclass that names settings classes in getHistorySettings can call
 * saveLocalState to store those settings in HistoryState at getHistoryLevel.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;

/** A tool panel that UiStateMenu opens into the editor; it hears its events while attached. */
public abstract class AbstractToolPanel {
  private final StateHandler stateHandler;
  private ImgLyActivity activity;
  private View panelView;

  public AbstractToolPanel(@NonNull StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  protected abstract int getLayoutResource();

  @NonNull
  protected Animator createShowAnimator(@NonNull View panelView) {
    return ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f).setDuration(300);
  }

  @NonNull
  protected Animator createExitAnimator(@NonNull View panelView) {
    return ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f).setDuration(300);
  }

  protected void onAttached(Context context, @NonNull View panelView) {
  }

  /** @return the delay in milliseconds before the exit animation starts */
  protected int onBeforeDetach(@NonNull View panelView, boolean revertChanges) {
    return 0;
  }

  protected void onDetached() {
  }

  protected int getHistoryLevel() {
    return 1;
  }

  @Nullable
  protected Class<? extends Settings>[] getHistorySettings() {
    // Null makes saveLocalState save nothing.
    return null;
  }

  protected void saveLocalState() {
    Class<? extends Settings>[] historySettings = getHistorySettings();
    if (historySettings != null) {
      stateHandler.getStateModel(HistoryState.class).save(getHistoryLevel(), historySettings);
    }
  }

  public ImgLyActivity getActivity() {
    return activity;
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  public boolean isCancelable() {
    return true;
  }

  public void attach(ViewGroup container) {
    // The container's context must be an ImgLyActivity, or this cast throws.
    activity = (ImgLyActivity) container.getContext();
    panelView = LayoutInflater.from(activity).inflate(getLayoutResource(), container, false);
    container.addView(panelView);
    onAttached(activity, panelView);
    // Registered after onAttached, so event callbacks find the panel's views already set up.
    stateHandler.registerListener(this);
    createShowAnimator(panelView).start();
  }

  public void detach(boolean revertChanges) {
    // Unregistered first, so no event reaches the panel while its view animates out.
    stateHandler.unregisterListener(this);
    Animator exitAnimator = createExitAnimator(panelView);
    // The delay from onBeforeDetach, 0 by default, keeps the view fully visible for that many
    // milliseconds before the fade starts.
    exitAnimator.setStartDelay(onBeforeDetach(panelView, revertChanges));
    exitAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        ((ViewGroup) panelView.getParent()).removeView(panelView);
        // Runs only after the view has been removed from its parent.
        onDetached();
      }
    });
    exitAnimator.start();
  }
}
