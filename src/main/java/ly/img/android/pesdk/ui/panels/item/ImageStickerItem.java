package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.ui.sticker.R;

/**
 * Representation of an image sticker item
 */
public class ImageStickerItem extends AbstractIdItem {
  /**
   * Helper method to create an ImageStickerItem from an ImageStickerAsset
   *
   * @param asset ImageStickerAsset that is to be used for creation
   * @return New ImageStickerItem
   */
  public static ImageStickerItem createFromAsset(ImageStickerAsset asset) {
    return new ImageStickerItem(
        asset.getId(), "", asset.getStickerSource());
  }

  /**
   * Storing sticker id, sticker name resource id and sticker preview source
   *
   * @param id         ID of the sticker
   * @param name       Name resource id of the sticker
   * @param previewSrc Preview source of the sticker
   */
  public ImageStickerItem(String id, @StringRes int name, ImageSource previewSrc) {
    super(id, name, previewSrc);
  }

  /**
   * Storing sticker id, sticker name string and sticker preview source
   *
   * @param id        ID of the sticker
   * @param name      Name string of the sticker
   * @param thumbnail Preview source of the sticker
   */
  public ImageStickerItem(String id, String name, ImageSource thumbnail) {
    super(id, name, thumbnail);
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_sticker;
  }

  /**
   * Sticker tiles act as one-shot actions; tapping one applies it rather than marking it as
   * selected.
   */
  @Override
  public boolean isSelectable() {
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * There are no extra fields, so only the base state is written. The Parcel constructor below
   * must read exactly the same layout.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected ImageStickerItem(Parcel in) {
    super(in);
  }

  /**
   * Required by Parcelable so that lists containing these items, such as category data, can be
   * restored.
   */
  public static final Parcelable.Creator<ImageStickerItem> CREATOR = new Parcelable.Creator<ImageStickerItem>() {
    @Override
    public ImageStickerItem createFromParcel(Parcel source) {
      return new ImageStickerItem(source);
    }

    @Override
    public ImageStickerItem[] newArray(int size) {
      return new ImageStickerItem[size];
    }
  };
}
