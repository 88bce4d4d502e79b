/*
 * A RecyclerView inflated from XML that sets a horizontal, non-reversed LinearLayoutManager in its
 * constructor, so its entries sit in one scrolling row in adapter order.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A RecyclerView that lists its entries in one row. */
public class HorizontalListView extends RecyclerView {

  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
  }
}
