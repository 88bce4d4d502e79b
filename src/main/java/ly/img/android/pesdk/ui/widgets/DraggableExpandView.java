package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area above the category list that the sticker grid opens in. */
public class DraggableExpandView extends FrameLayout {

  public DraggableExpandView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void open() {
    setVisibility(VISIBLE);
  }

  public void close() {
    // GONE, so the closed view takes no space in the layout.
    setVisibility(GONE);
  }
}
