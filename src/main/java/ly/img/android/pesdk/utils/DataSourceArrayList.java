/*
 * Extends ArrayList so that each overridden mutator reports to registered callbacks. Inserts, bulk
 * appends, replacements, removals and clears fire their own events, and removals are also
 * announced before the items go. Callbacks are kept in a transient copy-on-write list, so a
 * callback may register or unregister while being notified without breaking the loop.
 */
package ly.img.android.pesdk.utils;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An ArrayList that tells its callbacks of each change. */
public class DataSourceArrayList<T> extends ArrayList<T> {
  private final transient CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();

  /**
   * No callback can be registered on the new list yet, so filling it raises no events.
   */
  public static <T> DataSourceArrayList<T> createTypedDataSourceArrayList(Parcel in, ClassLoader loader) {
    DataSourceArrayList<T> list = new DataSourceArrayList<>();
    in.readList(list, loader);
    return list;
  }

  public void addCallback(Callback callback) {
    // addIfAbsent stops a callback being registered twice, so it hears each change once.
    callbacks.addIfAbsent(callback);
  }

  public void removeCallback(Callback callback) {
    callbacks.remove(callback);
  }

  /** Replaces the contents of this list. */
  public void set(Collection<? extends T> items) {
    // Calls the super methods, so no per-item remove or add events fire; callbacks get a single
    // listInvalid instead.
    super.clear();
    super.addAll(items);
    for (Callback callback : callbacks) {
      callback.listInvalid(this);
    }
  }

  @Override
  public T set(int index, T item) {
    T old = super.set(index, item);
    for (Callback callback : callbacks) {
      callback.listItemChanged(this, index);
    }
    return old;
  }

  @Override
  public boolean add(T item) {
    // Goes through add(int, T), so an append reports listItemAdded at the old size, e.g. index 3
    // on a list of three.
    add(size(), item);
    return true;
  }

  @Override
  public void add(int index, T item) {
    super.add(index, item);
    for (Callback callback : callbacks) {
      callback.listItemAdded(this, index);
    }
  }

  @Override
  public boolean addAll(Collection<? extends T> items) {
    // from is the old size and to the new size, so appending two items to three reports 3 to 5. An
    // empty collection still fires, with an empty range.
    int from = size();
    super.addAll(items);
    for (Callback callback : callbacks) {
      callback.listItemsAdded(this, from, size());
    }
    return !items.isEmpty();
  }

  @Override
  public T remove(int index) {
    // Callbacks hear beforeListItemRemoved while the item is still at index, then listItemRemoved
    // once it is gone.
    for (Callback callback : callbacks) {
      callback.beforeListItemRemoved(this, index);
    }
    T item = super.remove(index);
    for (Callback callback : callbacks) {
      callback.listItemRemoved(this, index);
    }
    return item;
  }

  @Override
  public boolean remove(Object item) {
    // Only the first equal element is removed, through remove(int) so that both events fire. No
    // match fires nothing and returns false.
    int index = indexOf(item);
    if (index >= 0) {
      remove(index);
    }
    return index >= 0;
  }

  @Override
  public void clear() {
    // The size is captured first, so both events report 0 to the old size. An empty list still
    // fires, with range 0 to 0.
    int size = size();
    for (Callback callback : callbacks) {
      callback.beforeListItemsRemoved(this, 0, size);
    }
    super.clear();
    for (Callback callback : callbacks) {
      callback.listItemsRemoved(this, 0, size);
    }
  }

  /** Told of each change; "to" of a range is exclusive. */
  public interface Callback {
    void listInvalid(List list);

    void listItemChanged(List list, int index);

    void listItemAdded(List list, int index);

    void listItemsAdded(List list, int from, int to);

    void listItemRemoved(List list, int index);

    void beforeListItemRemoved(List list, int index);

    void listItemsRemoved(List list, int from, int to);

    void beforeListItemsRemoved(List list, int from, int to);
  }
}
