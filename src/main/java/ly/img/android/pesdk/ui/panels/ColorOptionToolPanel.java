/*
 * Lists the colours a subclass supplies and marks the first entry equal to the current colour as
 * selected. A tap writes the chosen colour through setColor and saves history at the panel's
 * level. History settings and level come from AbstractToolPanel unless a subclass overrides them.
 */
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.sticker.R;

/** A panel listing colours; a tap sets the colour and saves history. */
public abstract class ColorOptionToolPanel extends AbstractToolPanel
    implements DataSourceListAdapter.OnItemClickListener<ColorItem> {

  public ColorOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
  }

  public abstract ArrayList<ColorItem> getColorList();

  public abstract int getColor();

  public abstract void setColor(int color);

  @Override
  protected int getLayoutResource() {
    return R.layout.imgly_panel_tool_color;
  }

  @Override
  protected void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);
    DataSourceListAdapter adapter = new DataSourceListAdapter();
    adapter.setData(getColorList());
    adapter.setOnItemClickListener(this);
    // Only the first matching entry is selected; if no entry matches, none is highlighted.
    for (ColorItem item : getColorList()) {
      if (item.getColor() == getColor()) {
        adapter.setSelection(item);
        break;
      }
    }
    ((RecyclerView) panelView.findViewById(R.id.optionList)).setAdapter(adapter);
  }

  @Override
  public void onItemClick(@NonNull ColorItem item) {
    setColor(item.getColor());
    // Each tap saves its own history step.
    saveLocalState();
  }
}
