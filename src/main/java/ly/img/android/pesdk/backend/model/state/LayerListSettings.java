/*
 * Holds the layer list and the selected layer, and binds each added or restored layer to this
 * list's StateHandler. The selection is written to the parcel as an index into the list.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/** The layers on the picture and the selected one. */
public class LayerListSettings extends Settings<LayerListSettings.Event> {

  @StateEvents
  public enum Event {
    SELECTED_LAYER
  }

  private ArrayList<LayerSettings> layers = new ArrayList<>();
  private LayerSettings selected;

  public LayerListSettings() {
    super(Event.class);
  }

  protected LayerListSettings(Parcel in) {
    super(in);
    in.readList(layers, LayerSettings.class.getClassLoader());
    int selectedIndex = in.readInt();
    // An index of -1, written when nothing is selected or the selected layer is not in the list,
    // reads back as null.
    selected = selectedIndex < 0 ? null : layers.get(selectedIndex);
  }

  /** The layer then dispatches its events through this list's StateHandler. */
  public void addLayer(LayerSettings layer) {
    layer.attach(getStateHandler());
    layers.add(layer);
  }

  public LayerSettings getSelected() {
    return selected;
  }

  public void setSelected(LayerSettings layer) {
    selected = layer;
    // The event goes out even when the same layer is set again.
    dispatchEvent(Event.SELECTED_LAYER);
  }

  @Override
  public void restore(Parcel state) {
    super.restore(state);
    for (LayerSettings layer : layers) {
      // Rebinds after super.restore, so the layers present afterwards dispatch through this
      // handler.
      layer.attach(getStateHandler());
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeList(layers);
    // Example: layers [a, b] with b selected writes 1.
    dest.writeInt(layers.indexOf(selected));
  }

  public static abstract class LayerSettings<E extends Enum<E>> extends Settings<E> {

    protected LayerSettings(Class<E> eventClass) {
      super(eventClass);
    }

    protected LayerSettings(Parcel in) {
      super(in);
    }

    private void attach(StateHandler stateHandler) {
      bindStateHandler(stateHandler);
    }
  }
}
