/*
 * Base for parcelable assets that carry a string id. It writes the id first, so subclass parcel
 * constructors must call super(in) before reading their own fields.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

/** An asset the editor looks up by its id. */
public abstract class AbstractAsset implements Parcelable {
  protected final String id;

  protected AbstractAsset(String id) {
    this.id = id;
  }

  protected AbstractAsset(Parcel in) {
    id = in.readString();
  }

  public String getId() {
    return id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
  }
}
