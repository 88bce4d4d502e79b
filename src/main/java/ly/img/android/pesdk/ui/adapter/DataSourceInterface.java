package ly.img.android.pesdk.ui.adapter;

/** What DataSourceListAdapter needs of an entry. */
public interface DataSourceInterface {
  /**
   * Also used as the view type, so entries sharing a layout must share a view holder class.
   */
  int getLayout();

  Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass();

  boolean isSelectable();
}
