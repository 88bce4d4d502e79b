/*
 * Stores one sticker layer's asset, ink and tint colours, opacity, contrast, saturation and
 * brightness. The asset setter and both colour setters dispatch an event, while the four float
 * setters only store the value. Fields are written and read in one fixed order after those of the
 * parent.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;

/** A sticker layer: its asset, ink and tint colours and image adjustments. */
public class ImageStickerLayerSettings extends SpriteLayerSettings<ImageStickerLayerSettings.Event> {

  @StateEvents
  public enum Event {
    CONFIG, SOLID_COLOR, COLORIZE_COLOR
  }

  private ImageStickerAsset stickerConfig;
  /**
   * Both colours start as Color.TRANSPARENT, which is 0, until a setter changes them.
   */
  private int inkColor = Color.TRANSPARENT;
  private int tintColor = Color.TRANSPARENT;
  /**
   * Opacity starts at 1; contrast, saturation and brightness start at 0 as Java defaults.
   */
  private float opacity = 1f;
  private float contrast;
  private float saturation;
  private float brightness;

  public ImageStickerLayerSettings(ImageStickerAsset stickerConfig) {
    super(Event.class);
    this.stickerConfig = stickerConfig;
  }

  public ImageStickerAsset getStickerConfig() {
    return stickerConfig;
  }

  public void setStickerConfig(ImageStickerAsset stickerConfig) {
    this.stickerConfig = stickerConfig;
    // The field is set before the event goes out, so listeners that read the getter get the new
    // asset.
    dispatchEvent(Event.CONFIG);
  }

  public int getInkColor() {
    return inkColor;
  }

  public void setStickerInk(int color) {
    inkColor = color;
    // Ink changes are reported as SOLID_COLOR.
    dispatchEvent(Event.SOLID_COLOR);
  }

  public int getTintColor() {
    return tintColor;
  }

  public void setStickerTint(int color) {
    tintColor = color;
    // Tint changes are reported as COLORIZE_COLOR.
    dispatchEvent(Event.COLORIZE_COLOR);
  }

  public float getStickerOpacity() {
    return opacity;
  }

  public void setStickerOpacity(float opacity) {
    // No event is dispatched here, so listeners are not told of opacity changes.
    this.opacity = opacity;
  }

  public float getStickerContrast() {
    return contrast;
  }

  public void setStickerContrast(float contrast) {
    this.contrast = contrast;
  }

  public float getStickerSaturation() {
    return saturation;
  }

  public void setStickerSaturation(float saturation) {
    this.saturation = saturation;
  }

  public float getStickerBrightness() {
    return brightness;
  }

  public void setStickerBrightness(float brightness) {
    this.brightness = brightness;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The order is asset, ink, tint, opacity, contrast, saturation, brightness; the parcel
    // constructor must read exactly this sequence.
    dest.writeParcelable(stickerConfig, flags);
    dest.writeInt(inkColor);
    dest.writeInt(tintColor);
    dest.writeFloat(opacity);
    dest.writeFloat(contrast);
    dest.writeFloat(saturation);
    dest.writeFloat(brightness);
  }

  protected ImageStickerLayerSettings(Parcel in) {
    super(in);
    // Reads in the order writeToParcel wrote them, after the parent's fields.
    stickerConfig = in.readParcelable(ImageStickerAsset.class.getClassLoader());
    inkColor = in.readInt();
    tintColor = in.readInt();
    opacity = in.readFloat();
    contrast = in.readFloat();
    saturation = in.readFloat();
    brightness = in.readFloat();
  }

  public static final Parcelable.Creator<ImageStickerLayerSettings> CREATOR = new Parcelable.Creator<ImageStickerLayerSettings>() {
    @Override
    public ImageStickerLayerSettings createFromParcel(Parcel source) {
      return new ImageStickerLayerSettings(source);
    }

    @Override
    public ImageStickerLayerSettings[] newArray(int size) {
      return new ImageStickerLayerSettings[size];
    }
  };
}
