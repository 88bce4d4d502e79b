/*
 * Describes a sticker by id, image source and colour mode, and writes these to a Parcel after the
 * id that AbstractAsset handles.
 */
package ly.img.android.pesdk.backend.model.config;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/** A sticker image and which colour option it allows. */
public class ImageStickerAsset extends AbstractAsset {

  /** Which colour option the sticker allows. */
  public enum OPTION_MODE {
    NO_OPTIONS, INK_STICKER, TINT_STICKER
  }

  private final ImageSource stickerSource;
  private final OPTION_MODE optionMode;

  public ImageStickerAsset(String id, ImageSource stickerSource, OPTION_MODE optionMode) {
    super(id);
    this.stickerSource = stickerSource;
    this.optionMode = optionMode;
  }

  public static ImageStickerAsset createTemporaryStickerAsset(Uri uri) {
    // The id is built from the Uri, so two calls with the same Uri give equal ids. The temporary
    // sticker always allows tinting.
    return new ImageStickerAsset("imgly_sticker_temporary_" + uri, ImageSource.create(uri), OPTION_MODE.TINT_STICKER);
  }

  public ImageSource getStickerSource() {
    return stickerSource;
  }

  public OPTION_MODE getOptionMode() {
    return optionMode;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(stickerSource, flags);
    // The mode travels as its ordinal, for example TINT_STICKER as 2, so reordering the constants
    // would map parcels to other modes.
    dest.writeInt(optionMode.ordinal());
  }

  protected ImageStickerAsset(Parcel in) {
    super(in);
    // Reads in the order writeToParcel wrote: the id via super, then the source, then the mode
    // index.
    stickerSource = in.readParcelable(ImageSource.class.getClassLoader());
    optionMode = OPTION_MODE.values()[in.readInt()];
  }

  public static final Parcelable.Creator<ImageStickerAsset> CREATOR = new Parcelable.Creator<ImageStickerAsset>() {
    @Override
    public ImageStickerAsset createFromParcel(Parcel source) {
      return new ImageStickerAsset(source);
    }

    @Override
    public ImageStickerAsset[] newArray(int size) {
      return new ImageStickerAsset[size];
    }
  };
}
