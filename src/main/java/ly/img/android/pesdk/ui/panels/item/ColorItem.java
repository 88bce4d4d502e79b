/*
 * Holds a list entry's colour as a plain int, read once from a ColorAsset, with no id and no
 * thumbnail, and carries it through a Parcel after the superclass fields. The parcel constructor
 * and writeToParcel must keep the same order: the superclass part first, then the int.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringRes;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.sticker.R;

/** A named colour of a colour list. */
public class ColorItem extends AbstractIdItem {
  private final int color;

  public ColorItem(@StringRes int name, ColorAsset color) {
    super(null, name, null);
    this.color = color.getColor();
  }

  public int getColor() {
    return color;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_color;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(color);
  }

  protected ColorItem(Parcel in) {
    super(in);
    // Must come after super(in), because the int follows the superclass fields in the parcel.
    color = in.readInt();
  }

  public static final Parcelable.Creator<ColorItem> CREATOR = new Parcelable.Creator<ColorItem>() {
    @Override
    public ColorItem createFromParcel(Parcel source) {
      return new ColorItem(source);
    }

    @Override
    public ColorItem[] newArray(int size) {
      return new ColorItem[size];
    }
  };
}
