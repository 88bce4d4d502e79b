package ly.img.android.pesdk.ui.adapter;

import android.support.annotation.LayoutRes;

/** What DataSourceListAdapter needs of an entry. */
public interface DataSourceInterface {
  @LayoutRes
  int getLayout();

  Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass();

  boolean isSelectable();
}
