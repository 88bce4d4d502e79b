/*
 * A parcelable list entry carrying an id, a name given either as a string resource or as text, and
 * a thumbnail source. It is shown by DefaultViewHolder unless a subclass names another holder. A
 * nameRes of 0 marks the text name as the one to use, and the id also keys the entry's asset in a
 * ConfigMap.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/** A list entry with an id, a name (string resource or text) and a thumbnail. */
public abstract class AbstractIdItem implements DataSourceInterface, Parcelable {
  protected final String id;
  @StringRes
  private final int nameRes;
  private final String name;
  private final ImageSource thumbnail;

  public AbstractIdItem(String id, @StringRes int name, ImageSource thumbnail) {
    // The resource constructor stores a null text name; the text constructor stores a nameRes of
    // 0.
    this(id, name, null, thumbnail);
  }

  public AbstractIdItem(String id, String name, ImageSource thumbnail) {
    this(id, 0, name, thumbnail);
  }

  private AbstractIdItem(String id, int nameRes, String name, ImageSource thumbnail) {
    this.id = id;
    this.nameRes = nameRes;
    this.name = name;
    this.thumbnail = thumbnail;
  }

  protected AbstractIdItem(Parcel in) {
    // Reads fields in the order writeToParcel writes them: id, nameRes, name, thumbnail; changing
    // the order in one place without the other breaks unparcelling.
    this(in.readString(), in.readInt(), in.readString(), in.readParcelable(ImageSource.class.getClassLoader()));
  }

  public String getId() {
    return id;
  }

  public String getName(Resources resources) {
    // A nameRes of 0 means no resource was given, so the text name is returned, which may be null.
    return nameRes != 0 ? resources.getString(nameRes) : name;
  }

  public ImageSource getThumbnailSource() {
    return thumbnail;
  }

  @Override
  public boolean isSelectable() {
    return true;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
    return DefaultViewHolder.class;
  }

  /** The asset of this item's id. */
  public <T extends AbstractAsset> T getData(ConfigMap<T> allConfig) {
    // Null when the map has no asset with this id.
    return allConfig.get(id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeInt(nameRes);
    dest.writeString(name);
    dest.writeParcelable(thumbnail, flags);
  }
}
