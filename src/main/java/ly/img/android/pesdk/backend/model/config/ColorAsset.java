package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/** A colour as ARGB int. */
public class ColorAsset implements Parcelable {
  private final int color;

  public ColorAsset(int color) {
    this.color = color;
  }

  public int getColor() {
    return color;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(color);
  }

  public static final Parcelable.Creator<ColorAsset> CREATOR = new Parcelable.Creator<ColorAsset>() {
    @Override
    public ColorAsset createFromParcel(Parcel source) {
      return new ColorAsset(source.readInt());
    }

    @Override
    public ColorAsset[] newArray(int size) {
      return new ColorAsset[size];
    }
  };
}
