package ly.img.android.pesdk.backend.model.config;

/** A colour as ARGB int. */
public class ColorAsset {
  /**
   * Not an AbstractAsset, so AssetConfig.addAsset cannot take it.
   */
  private final int color;

  public ColorAsset(int color) {
    this.color = color;
  }

  public int getColor() {
    return color;
  }
}
