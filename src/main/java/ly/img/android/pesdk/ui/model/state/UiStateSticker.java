/*
 * Keeps the index of the selected sticker category, starting at 0. Every change to it is announced
 * through the SELECTED_CATEGORY_CHANGED event.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.annotations.ImglyEvents;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class UiStateSticker extends ImglyState {

  private int selectedCategory = 0;

  @ImglyEvents
  public static final class Event {
    private final static String CLASS = "UiStateSticker.";
    /**
     * Evaluates to "UiStateSticker.SELECTED_CATEGORY_CHANGED", the key under which the matching
     * event handler registers itself.
     */
    public final static String SELECTED_CATEGORY_CHANGED = CLASS + "SELECTED_CATEGORY_CHANGED";
  }

  public int getSelectedCategory() {
    return selectedCategory;
  }

  public void setSelectedCategory(int selectedCategory) {
    // The event is sent on every call, even when the new index equals the old one.
    this.selectedCategory = selectedCategory;
    dispatchEvent(Event.SELECTED_CATEGORY_CHANGED);
  }
}
