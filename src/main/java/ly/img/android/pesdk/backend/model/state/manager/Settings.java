package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** A state that parcels: settings travel in the start's Intent and history saves them. */
public abstract class Settings<E extends Enum<E>> extends ImglyState implements Parcelable {

  protected Settings(Class<E> eventClass) {
  }

  protected Settings(Parcel in) {
  }

  public boolean hasChanges() {
    return false;
  }

  public boolean hasNonDefaults() {
    return false;
  }

  /** Dispatches "Class.EVENT", Class being the one that declares the event enum. */
  protected void dispatchEvent(E event) {
    // The event enum must be nested in a class. For example, an enum nested in LayerListSettings
    // with constant SELECTED_LAYER sends "LayerListSettings.SELECTED_LAYER".
    dispatchEvent(event.getDeclaringClass().getEnclosingClass().getSimpleName() + "." + event.name());
  }

  /** Puts back, in place, a state that writeToParcel wrote into the Parcel. */
  public void restore(Parcel state) {
    try {
      // getDeclaredConstructor looks only at the runtime class, so every concrete subclass needs
      // its own Parcel constructor.
      Constructor<? extends Settings> constructor = getClass().getDeclaredConstructor(Parcel.class);
      constructor.setAccessible(true);
      Settings copy = constructor.newInstance(state);
      // The loop stops before Settings, so fields of Settings and ImglyState, including the bound
      // StateHandler, keep their values. Reference fields end up shared with the copy.
      for (Class<?> type = getClass(); type != Settings.class; type = type.getSuperclass()) {
        for (Field field : type.getDeclaredFields()) {
          if (!Modifier.isStatic(field.getModifiers())) {
            field.setAccessible(true);
            field.set(this, field.get(copy));
          }
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
