/*
 * Fills a list row from an AbstractIdItem. The thumbnail goes into the image view and the name
 * into the label; either view may be missing from the layout. A ColorItem also paints the label in
 * its colour.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.sticker.R;

/** Shows an item's thumbnail and name; a colour item shows its name on its colour. */
public class DefaultViewHolder extends DataSourceListAdapter.DataSourceViewHolder<AbstractIdItem> {
  private final ImageView image;
  private final TextView label;

  public DefaultViewHolder(View itemView) {
    super(itemView);
    image = itemView.findViewById(R.id.image);
    label = itemView.findViewById(R.id.label);
  }

  @Override
  protected void bindData(AbstractIdItem item) {
    if (image != null && item.getThumbnailSource() != null) {
      item.getThumbnailSource().applyTo(image);
    }
    if (label != null) {
      label.setText(item.getName(itemView.getResources()));
      if (item instanceof ColorItem) {
        int color = ((ColorItem) item).getColor();
        label.setBackgroundColor(color);
        // White text is used when the colour is more than half transparent or dark (luminance
        // below 0.5), and black otherwise. For example, opaque black gives white, opaque white
        // gives black, and fully transparent gives white.
        label.setTextColor(Color.alpha(color) < 128 || Color.luminance(color) < 0.5f ? Color.WHITE : Color.BLACK);
      }
    }
  }
}
