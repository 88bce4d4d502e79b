/*
 * Adds no state of its own to LayerSettings; both constructors only pass the event class or the
 * Parcel upward.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import android.os.Parcel;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/** A layer that shows an image. */
public abstract class SpriteLayerSettings<E extends Enum<E>> extends LayerListSettings.LayerSettings<E> {

  protected SpriteLayerSettings(Class<E> eventClass) {
    super(eventClass);
  }

  protected SpriteLayerSettings(Parcel in) {
    super(in);
  }
}
