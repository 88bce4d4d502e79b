package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringRes;

import ly.img.android.pesdk.backend.model.config.ColorAsset;

/**
 * Stand-in of the pipette: it picks from the rendered photo, and the renderer is not part of this
 * module, so it is a plain transparent entry.
 */
public class ColorPipetteItem extends ColorItem {

  public ColorPipetteItem(@StringRes int name) {
    // Transparent, so DefaultViewHolder draws its label in white, since alpha 0 is below 128.
    super(name, new ColorAsset(Color.TRANSPARENT));
  }

  /**
   * Adds no fields, so it reads exactly what ColorItem wrote.
   */
  protected ColorPipetteItem(Parcel in) {
    super(in);
  }

  /**
   * Its own CREATOR, so a parcelled pipette comes back as a ColorPipetteItem and not as a plain
   * ColorItem.
   */
  public static final Parcelable.Creator<ColorPipetteItem> CREATOR = new Parcelable.Creator<ColorPipetteItem>() {
    @Override
    public ColorPipetteItem createFromParcel(Parcel source) {
      return new ColorPipetteItem(source);
    }

    @Override
    public ColorPipetteItem[] newArray(int size) {
      return new ColorPipetteItem[size];
    }
  };
}
