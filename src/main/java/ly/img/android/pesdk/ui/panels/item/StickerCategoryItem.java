package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * An item representing a sticker category, e.g. cartoon, text, ...<br>
 * If you have {@link StickerCategoryItem} inside a category list
 * the {@link ly.img.android.pesdk.ui.panels.StickerToolPanel}
 * will automatically display this in case it's selected in the item list panel.
 */
public class StickerCategoryItem extends AbstractIdItem {
  /**
   * Data source containing the items for this sticker category
   */
  @NonNull
  protected final DataSourceArrayList<ImageStickerItem> data;

  /**
   * Construct a category using the given parameters
   *
   * @param id         ID of the sticker
   * @param name       Name resource id of the sticker
   * @param previewSrc Preview source ImageSource of the sticker
   * @param data       Array list of ImageStickerItems that belong to this category
   */
  public StickerCategoryItem(String id, @StringRes int name, ImageSource previewSrc,
                             @NonNull ArrayList<ImageStickerItem> data) {
    super(id, name, previewSrc);
    this.data = new DataSourceArrayList<>();
    // The contents are copied into the new list rather than the caller's list being kept.
    this.data.set(data);
  }

  /**
   * Construct a category using the given parameters
   *
   * @param id        ID of the sticker
   * @param name      Name string of the sticker
   * @param thumbnail Preview source ImageSource of the sticker
   * @param data      Array list of ImageStickerItems that belong to this category
   */
  public StickerCategoryItem(String id, String name, ImageSource thumbnail, @NonNull ArrayList<ImageStickerItem> data) {
    super(id, name, thumbnail);
    this.data = new DataSourceArrayList<>();
    this.data.set(data);
  }

  /**
   * Construct a category using the given parameters
   *
   * @param id         ID of the sticker
   * @param name       Name resource id of the sticker
   * @param previewSrc Preview source ImageSource of the sticker
   * @param data       Varargs list of ImageStickerItems that belong to this category
   */
  public StickerCategoryItem(String id, @StringRes int name, ImageSource previewSrc, @NonNull ImageStickerItem... data) {
    super(id, name, previewSrc);
    this.data = new DataSourceArrayList<>();
    // Arrays.asList wraps the varargs array without copying it; set() then fills the owned list
    // from it.
    this.data.set(Arrays.asList(data));
  }

  /**
   * Construct a category using the given parameters
   *
   * @param id        ID of the sticker
   * @param name      Name string of the sticker
   * @param thumbnail Preview source ImageSource of the sticker
   * @param data      Varargs list of ImageStickerItems that belong to this category
   */
  public StickerCategoryItem(String id, String name, ImageSource thumbnail, @NonNull ImageStickerItem... data) {
    super(id, name, thumbnail);
    this.data = new DataSourceArrayList<>();
    this.data.set(Arrays.asList(data));
  }

  /**
   * A category is not a single asset. Use getStickerList() to reach its stickers instead of
   * looking one up through this method.
   */
  @Deprecated
  @Override
  public <T extends AbstractAsset> T getData(ConfigMap<T> allConfig) {
    return super.getData(allConfig);
  }

  /**
   * Get the list of items that belong to this category
   *
   * @return Item list
   */
  public ArrayList<ImageStickerItem> getStickerList() {
    return data;
  }

  /**
   * Two categories are equal only when both the id and the full sticker list match. Two categories
   * with the same id but different stickers are not equal.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof StickerCategoryItem && id.equals(((StickerCategoryItem) o).id)
        && data.equals(((StickerCategoryItem) o).data);
  }

  /**
   * Uses only the list, which stays consistent with equals: equal objects have equal lists, so
   * they get equal hashes.
   */
  @Override
  public int hashCode() {
    return data.hashCode();
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_sticker_category;
  }

  /**
   * Categories stay highlighted after a tap, unlike sticker tiles and the add entry.
   */
  @Override
  public boolean isSelectable() {
    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The list is written after the base fields. The Parcel constructor reads in the same order, so
   * both must change together.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeList(this.data);
  }

  protected StickerCategoryItem(Parcel in) {
    super(in);
    DataSourceArrayList<ImageStickerItem> data = DataSourceArrayList.createTypedDataSourceArrayList(in, ImageStickerItem.class
        .getClassLoader());
    // Falls back to an empty list so the data field is never null after unparcelling.
    this.data = data == null ? new DataSourceArrayList<ImageStickerItem>() : data;
  }

  public static final Parcelable.Creator<StickerCategoryItem> CREATOR = new Parcelable.Creator<StickerCategoryItem>() {
    @Override
    public StickerCategoryItem createFromParcel(Parcel source) {
      return new StickerCategoryItem(source);
    }

    @Override
    public StickerCategoryItem[] newArray(int size) {
      return new StickerCategoryItem[size];
    }
  };
}
