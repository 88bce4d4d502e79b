/*
 * Holds an image as either a drawable resource id or a Uri, shows it in an ImageView and survives
 * a Parcel round trip.
 */
package ly.img.android.pesdk.backend.decoder;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/** An image given as drawable resource or as Uri. */
public class ImageSource implements Parcelable {
  private final int resourceId;
  /**
   * Null for resource sources; create(Uri) stores resource id 0 alongside it.
   */
  private final Uri uri;

  private ImageSource(int resourceId, Uri uri) {
    this.resourceId = resourceId;
    this.uri = uri;
  }

  public static ImageSource create(@DrawableRes int resourceId) {
    return new ImageSource(resourceId, null);
  }

  public static ImageSource create(Uri uri) {
    return new ImageSource(0, uri);
  }

  public void applyTo(ImageView view) {
    // A non-null Uri takes precedence over the resource id.
    if (uri != null) {
      view.setImageURI(uri);
    } else {
      view.setImageResource(resourceId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The int comes first and the Uri second. createFromParcel reads them in the same order, so
    // both sides must change together.
    dest.writeInt(resourceId);
    Uri.writeToParcel(dest, uri);
  }

  public static final Parcelable.Creator<ImageSource> CREATOR = new Parcelable.Creator<ImageSource>() {
    @Override
    public ImageSource createFromParcel(Parcel source) {
      return new ImageSource(source.readInt(), Uri.CREATOR.createFromParcel(source));
    }

    @Override
    public ImageSource[] newArray(int size) {
      return new ImageSource[size];
    }
  };
}
