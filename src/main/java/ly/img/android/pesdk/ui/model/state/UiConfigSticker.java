/*
 * Holds the sticker tool's UI configuration: a list of sticker categories and the colour swatches
 * offered to sticker colour panels. Both lists are data-source lists that callers receive directly
 * from the getters, so changes made through them show up here. The setters replace the contents of
 * the existing list objects rather than the fields themselves. Personal stickers are gathered in a
 * category that is created on first use. The object travels through a Parcel, writing the base
 * settings, then the category list, then the colour list, and reads them back in the same order.
 */
package ly.img.android.pesdk.ui.model.state;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.utils.DataSourceArrayList;

public class UiConfigSticker extends Settings<UiConfigSticker.Event> implements Parcelable {
  public static final String PERSONAL_STICKER_CATEGORY_ID = "imgly_sticker_category_personal";

  /**
   * Top-level sticker items looked up by id. Only the Parcel constructor reassigns this field.
   * Every other path keeps this instance.
   */
  private DataSourceIdItemList<AbstractIdItem> stickerLists = new DataSourceIdItemList<>();
  /**
   * Swatches in display order. Colour panels get this same instance from getStickerColorList.
   */
  private DataSourceArrayList<ColorItem> stickerColorList = new DataSourceArrayList<>();

  public UiConfigSticker() {
    super(Event.class);
    // Builds 17 default entries: a pipette item first, then transparent, white, mid gray
    // (125,125,125), black and twelve hues.
    stickerColorList.add(new ColorPipetteItem(R.string.pesdk_common_title_pipettableColor));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_transparentColor, new ColorAsset(Color.TRANSPARENT)));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_whiteColor, new ColorAsset(Color.WHITE)));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_grayColor, new ColorAsset(Color.rgb(125, 125, 125))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_blackColor, new ColorAsset(Color.BLACK)));

    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_lightBlueColor, new ColorAsset(Color.rgb(102, 204, 255))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_blueColor, new ColorAsset(Color.rgb(102, 134, 255))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_purpleColor, new ColorAsset(Color.rgb(134, 102, 255))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_orchidColor, new ColorAsset(Color.rgb(189, 103, 227))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_pinkColor, new ColorAsset(Color.rgb(255, 101, 203))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(Color.rgb(231, 80, 80))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_orangeColor, new ColorAsset(Color.rgb(242, 136, 85))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_goldColor, new ColorAsset(Color.rgb(254, 204, 102))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_yellowColor, new ColorAsset(Color.rgb(255, 247, 99))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_oliveColor, new ColorAsset(Color.rgb(203, 255, 101))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_greenColor, new ColorAsset(Color.rgb(156, 239, 150))));
    stickerColorList.add(new ColorItem(R.string.pesdk_common_title_aquamarinColor, new ColorAsset(Color.rgb(84, 255, 234))));

  }

  public DataSourceIdItemList<AbstractIdItem> getStickerLists() {
    return stickerLists;
  }

  /**
   * Replaces the contents of the current list, so any holder of getStickerLists sees the new
   * items.
   */
  public void setStickerLists(ArrayList<AbstractIdItem> stickerLists) {
    this.stickerLists.set(stickerLists);
  }

  /**
   * Wraps the varargs in a fixed-size list view before replacing the contents, so the array's
   * items become the new entries.
   */
  public void setStickerLists(AbstractIdItem... stickerLists) {
    this.stickerLists.set(Arrays.asList(stickerLists));
  }

  /**
   * Returns whatever findById yields for the id. When nothing matches, callers such as
   * addToPersonalStickerList treat the result as null.
   */
  public AbstractIdItem getStickerList(String id) {
    return stickerLists.findById(id);
  }

  public DataSourceArrayList<ColorItem> getStickerColorList() {
    return stickerColorList;
  }

  public void setStickerColorList(ColorItem... stickerColorList) {
    this.stickerColorList.set(Arrays.asList(stickerColorList));
  }

  public void setStickerColorList(ArrayList<ColorItem> stickerColorList) {
    this.stickerColorList.set(stickerColorList);
  }


  /**
   * Appends a sticker to the personal category. When that category is missing, the method first
   * inserts it, using this sticker's thumbnail as the category icon. The entry found under the
   * personal id must be a StickerCategoryItem, or the cast throws.
   */
  public void addToPersonalStickerList(ImageStickerItem imageStickerItem) {
    StickerCategoryItem stickerCategoryItem = (StickerCategoryItem) getStickerList(PERSONAL_STICKER_CATEGORY_ID);
    if (stickerCategoryItem == null) {
      // Inserts at index 1, so the new category lands second in the list. It starts with an empty
      // sticker array.
      getStickerLists().add(1, new StickerCategoryItem(
          PERSONAL_STICKER_CATEGORY_ID,
          R.string.pesdk_sticker_category_name_custom,
          imageStickerItem.getThumbnailSource(),
          new ImageStickerItem[]{}));
      // Looks the category up again by id instead of keeping the constructed object, so the
      // reference used below is the one the list actually returns.
      stickerCategoryItem = (StickerCategoryItem) getStickerList(PERSONAL_STICKER_CATEGORY_ID);
    }
    stickerCategoryItem.getStickerList().add(imageStickerItem);
  }

  @Override
  public boolean hasChanges() {
    // Always reports no changes, whatever the lists hold.
    return false;
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  /**
   * Declares no constants, so this settings class defines no events of its own.
   */
  @StateEvents
  enum Event {

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Base settings go first, and then the two lists in the order the Parcel constructor reads
    // them. Changing this order breaks restoring the object.
    super.writeToParcel(dest, flags);
    dest.writeList(this.stickerLists);
    dest.writeList(this.stickerColorList);
  }

  protected UiConfigSticker(Parcel in) {
    super(in);
    // Reads the category list before the colours, matching writeToParcel. The newly built lists
    // replace the ones made by the field initializers.
    this.stickerLists = DataSourceIdItemList.createTypedDataSourceIdItemList(in, StickerCategoryItem.class.getClassLoader());
    this.stickerColorList = DataSourceArrayList.createTypedDataSourceArrayList(in, ColorItem.class.getClassLoader());
  }

  public static final Parcelable.Creator<UiConfigSticker> CREATOR = new Parcelable.Creator<UiConfigSticker>() {
    @Override
    public UiConfigSticker createFromParcel(Parcel source) {
      return new UiConfigSticker(source);
    }

    @Override
    public UiConfigSticker[] newArray(int size) {
      return new UiConfigSticker[size];
    }
  };
}
