package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * Class representing a personal sticker item, which will allow the user to pick a personal sticker from the
 * device storage in the sticker panel.<br>
 * <br>
 * When clicking on the option the particular action can be registered with {@link ly.img.android.pesdk.ui.adapter.DataSourceListAdapter#setOnItemClickListener(ly.img.android.pesdk.ui.adapter.DataSourceListAdapter.OnItemClickListener)}
 * with {@link StickerToolPanel#onItemClick(AbstractIdItem)}
 * by checking the instance of the argument and executing the necessary code. {@link StickerToolPanel} provides a tested example workflow.
 * It's the only instance of this class in the sticker category list, so a check of the instance of this item class should suffice.
 * It is also possible to additionally check the id of the item to not only see if it's the upload-item, but the one
 * that's explicitly meant for gallery import (using {@link #ID equals()}).
 */
@SuppressWarnings("WeakerAccess")
public class PersonalStickerAddItem extends AbstractIdItem {
  /**
   * The id that can be used to recognize the personal sticker add item when handling Item clicks.
   */
  private static final String ID = "imgly_sticker_personal_add";

  /**
   * Construct an item without actually fully representing a sticker item. You can pass an ID and name, metadata
   * and a preview source ImageSource.
   *
   * @param id         ID of the sticker
   * @param name       Name resource id of the sticker
   * @param previewSrc Preview source ImageSource of the sticker
   */
  public PersonalStickerAddItem(String id, @StringRes int name, ImageSource previewSrc) {
    super(id, name, previewSrc);
  }

  /**
   * @param id        ID of the sticker
   * @param name      Name string of the sticker
   * @param thumbnail Preview source for the item
   */
  public PersonalStickerAddItem(String id, String name, ImageSource thumbnail) {
    super(id, name, thumbnail);
  }

  /**
   * Shortcut constructor that assumes the default item ID and preview resource id.
   */
  public PersonalStickerAddItem() {
    this(ID, R.string.pesdk_sticker_button_add, ImageSource.create(R.drawable.imgly_icon_add));
  }

  @Override
  public boolean isSelectable() {
    return false; // Since we want a static icon which never displays as "selected", we'll skip the functionality
  }

  /**
   * Uses its own upload layout instead of the sticker tile layout.
   */
  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_sticker_upload;
  }

  /**
   * Adds no fields, so it relies on the base class format. The CREATOR below rebuilds the item
   * through the matching constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected PersonalStickerAddItem(Parcel in) {
    super(in);
  }

  /**
   * Shown with the default holder, since this entry has no sticker-specific binding.
   */
  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
    return DefaultViewHolder.class;
  }

  public static final Parcelable.Creator<PersonalStickerAddItem> CREATOR = new Parcelable.Creator<PersonalStickerAddItem>() {
    @Override
    public PersonalStickerAddItem createFromParcel(Parcel source) {
      return new PersonalStickerAddItem(source);
    }

    @Override
    public PersonalStickerAddItem[] newArray(int size) {
      return new PersonalStickerAddItem[size];
    }
  };

}
