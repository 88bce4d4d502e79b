/*
 * Names the sticker seek-bar modes, each with the float range its slider covers.
 */
package ly.img.android.pesdk.ui.model.constants;

public enum StickerOptionsSeekBarMode {
  NONE(0, 0), CONTRAST(-1, 1), SATURATION(-1, 1), BRIGHTNESS(-1, 1), OPACITY(0, 1);

  public final float min;
  public final float max;

  StickerOptionsSeekBarMode(float min, float max) {
    this.min = min;
    this.max = max;
  }
}
