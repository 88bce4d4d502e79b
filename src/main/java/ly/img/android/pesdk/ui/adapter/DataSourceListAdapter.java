/*
 * Binds a list of entries to a RecyclerView, using each entry's layout resource as the view type
 * and creating the holder class it names by reflection. When the list is a DataSourceArrayList,
 * the adapter subscribes to its change callbacks and turns each one into the matching notify call.
 * At most one entry is selected, shown through the item view's selected state. A tap both selects
 * the entry and passes it to the click listener.
 */
package ly.img.android.pesdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.img.android.pesdk.utils.DataSourceArrayList;

/** Shows a list of DataSourceInterface entries, each in its own layout and view holder. */
public class DataSourceListAdapter extends RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder>
    implements DataSourceArrayList.Callback {
  private List<? extends DataSourceInterface> data = new ArrayList<>();
  /**
   * Filled by getItemViewType, which RecyclerView calls before onCreateViewHolder, and maps each
   * layout resource to its holder class. When entries share a layout but name different holders,
   * the last one seen wins.
   */
  private final HashMap<Integer, Class<? extends DataSourceViewHolder>> holderClasses = new HashMap<>();
  private OnItemClickListener onItemClickListener;
  private DataSourceInterface selection;

  /** Shows the list; a DataSourceArrayList is followed as it changes. */
  public void setData(List<? extends DataSourceInterface> data) {
    if (this.data instanceof DataSourceArrayList) {
      ((DataSourceArrayList<?>) this.data).removeCallback(this);
    }
    this.data = data;
    if (data instanceof DataSourceArrayList) {
      ((DataSourceArrayList<?>) data).addCallback(this);
    }
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public DataSourceInterface getEntityAt(int position) {
    // Out-of-range positions, such as the -1 RecyclerView reports for an unbound holder, give
    // null, which the click and selection methods ignore.
    return position >= 0 && position < data.size() ? data.get(position) : null;
  }

  public int getPosition(DataSourceInterface entity) {
    return data.indexOf(entity);
  }

  public void dispatchOnItemClick(int position) {
    dispatchOnItemClick(getEntityAt(position));
  }

  @SuppressWarnings("unchecked")
  public void dispatchOnItemClick(DataSourceInterface entity) {
    if (entity != null && onItemClickListener != null) {
      onItemClickListener.onItemClick(entity);
    }
  }

  public void setSelection(int position) {
    setSelection(getEntityAt(position));
  }

  /** Marks the entry as selected; entries that are not selectable are passed over. */
  public void setSelection(DataSourceInterface entity) {
    if (entity != null && entity.isSelectable()) {
      // The old position is found before the selection changes, so both the old row and the new
      // row are rebound; it is -1 when nothing was selected or the old entry has left the list.
      int oldPosition = getPosition(selection);
      selection = entity;
      if (oldPosition >= 0) {
        notifyItemChanged(oldPosition);
      }
      notifyItemChanged(getPosition(entity));
    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public int getItemViewType(int position) {
    DataSourceInterface entity = data.get(position);
    holderClasses.put(entity.getLayout(), entity.getViewHolderClass());
    return entity.getLayout();
  }

  @Override
  public DataSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    try {
      // The holder class needs a public constructor that takes the item View.
      return holderClasses.get(viewType).getConstructor(View.class).newInstance(view);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(final DataSourceViewHolder holder, int position) {
    DataSourceInterface entity = data.get(position);
    holder.bindData(entity);
    // Compared by identity, so only the selected instance is highlighted, not an equal copy of it.
    holder.itemView.setSelected(entity == selection);
    holder.itemView.setOnClickListener(view -> {
      // The position is read at click time, not at bind time, so the right entry is used even
      // after rows above it were inserted or removed.
      DataSourceInterface clicked = getEntityAt(holder.getAdapterPosition());
      setSelection(clicked);
      dispatchOnItemClick(clicked);
    });
  }

  @Override
  public void listInvalid(List list) {
    notifyDataSetChanged();
  }

  @Override
  public void listItemChanged(List list, int index) {
    notifyItemChanged(index);
  }

  @Override
  public void listItemAdded(List list, int index) {
    notifyItemInserted(index);
  }

  @Override
  public void listItemsAdded(List list, int from, int to) {
    // The to index is exclusive: from 2 and to 5 insert three items, at positions 2, 3 and 4.
    notifyItemRangeInserted(from, to - from);
  }

  @Override
  public void listItemRemoved(List list, int index) {
    notifyItemRemoved(index);
  }

  @Override
  public void beforeListItemRemoved(List list, int index) {
  }

  @Override
  public void listItemsRemoved(List list, int from, int to) {
    notifyItemRangeRemoved(from, to - from);
  }

  @Override
  public void beforeListItemsRemoved(List list, int from, int to) {
  }

  public interface OnItemClickListener<T> {
    void onItemClick(T entity);
  }

  public static abstract class DataSourceViewHolder<T extends DataSourceInterface> extends RecyclerView.ViewHolder {
    public DataSourceViewHolder(View itemView) {
      super(itemView);
    }

    protected abstract void bindData(T data);
  }
}
