/*
 * Keeps undo history per level: each save stores every given settings model as parcel bytes, and
 * undo and redo move the level's position and write the stored bytes back into the models. The
 * latest field holds the last bytes per class, so a level's first save can add the prior state as
 * its base.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.annotations.ImglyEvents;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/** Undo and redo: each level keeps its saved settings states; a save drops the levels above. */
public class HistoryState extends ImglyState {

  @ImglyEvents
  public static final class Event {
    private final static String CLASS = "HistoryState.";
    public final static String UNDO = CLASS + "UNDO";
    public final static String REDO = CLASS + "REDO";
    public final static String HISTORY_CREATED = CLASS + "HISTORY_CREATED";
  }

  private final HashMap<Integer, ArrayList<State>> levels = new HashMap<>();
  private final HashMap<Integer, Integer> positions = new HashMap<>();
  /** The last saved or restored state of each settings class; a level's first save starts from it. */
  private final State latest = new State();

  private static class State extends HashMap<Class<? extends Settings>, byte[]> {
  }

  private ArrayList<State> states(int level) {
    return levels.computeIfAbsent(level, key -> new ArrayList<>());
  }

  private int position(int level) {
    return positions.getOrDefault(level, -1);
  }

  public void save(int level, Class<? extends Settings>[] settingsClasses) {
    // Saving at level 1 drops levels 2 and up, both their lists and their positions.
    levels.keySet().removeIf(other -> other > level);
    positions.keySet().removeIf(other -> other > level);
    ArrayList<State> states = states(level);
    // Cuts off the redo states above the current position. On a new level the position is -1, so
    // the cut starts at 0.
    states.subList(position(level) + 1, states.size()).clear();
    State base = new State();
    State state = new State();
    for (Class<? extends Settings> settingsClass : settingsClasses) {
      if (latest.containsKey(settingsClass)) {
        base.put(settingsClass, latest.get(settingsClass));
      }
      Parcel parcel = Parcel.obtain();
      getStateHandler().getSettingsModel(settingsClass).writeToParcel(parcel, 0);
      state.put(settingsClass, parcel.marshall());
      parcel.recycle();
    }
    // Example: latest holds A from a level-0 save, then save(1, [A]) on an empty level 1 stores
    // [base, state] at position 1, so one undo returns to the earlier A. The base is added only
    // when latest has every class given.
    if (states.isEmpty() && base.size() == settingsClasses.length) {
      states.add(base);
    }
    latest.putAll(state);
    states.add(state);
    positions.put(level, states.size() - 1);
    dispatchEvent(Event.HISTORY_CREATED);
  }

  public boolean hasUndo(int level) {
    return position(level) > 0;
  }

  public boolean hasRedo(int level) {
    // A level never saved gets an empty list here, and -1 < -1 is false.
    return position(level) < states(level).size() - 1;
  }

  public void undo(int level) {
    if (hasUndo(level)) {
      restore(level, position(level) - 1);
      dispatchEvent(Event.UNDO);
    }
  }

  public void redo(int level) {
    if (hasRedo(level)) {
      restore(level, position(level) + 1);
      dispatchEvent(Event.REDO);
    }
  }

  private void restore(int level, int position) {
    positions.put(level, position);
    for (Map.Entry<Class<? extends Settings>, byte[]> entry : states(level).get(position).entrySet()) {
      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(entry.getValue(), 0, entry.getValue().length);
      // unmarshall leaves the read position at the end, so it is reset before restore reads.
      parcel.setDataPosition(0);
      getStateHandler().getSettingsModel(entry.getKey()).restore(parcel);
      parcel.recycle();
      latest.put(entry.getKey(), entry.getValue());
    }
  }
}
