/*
 * Lets a list of id items that reports its changes be rebuilt from a Parcel and searched linearly
 * by id.
 */
package ly.img.android.pesdk.ui.utils;

import android.os.Parcel;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/** A DataSourceArrayList of items found by their id. */
public class DataSourceIdItemList<T extends AbstractIdItem> extends DataSourceArrayList<T> {

  public static <T extends AbstractIdItem> DataSourceIdItemList<T> createTypedDataSourceIdItemList(Parcel in, ClassLoader loader) {
    DataSourceIdItemList<T> list = new DataSourceIdItemList<>();
    in.readList(list, loader);
    return list;
  }

  public T findById(String id) {
    for (T item : this) {
      // Calls equals on the given id, so a null id throws. The first match in list order wins, and
      // null is returned when none matches.
      if (id.equals(item.getId())) {
        return item;
      }
    }
    return null;
  }
}
