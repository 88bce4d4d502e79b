/*
 * Drives the sticker editor end to end under Robolectric. start writes the example Intent to a
 * Parcel and reads it back, so the activity sees settings that have been through their Parcel
 * code. It then caches the state and settings models the tests check. Helpers find the newest
 * panel, tap list rows, click buttons or send touches, and each ends with idle so that work posted
 * within the next second has run before assertions. The tests cover category browsing and
 * restoring, adding and replacing stickers, personal stickers from a gallery, colour panels, seek
 * bars with undo and redo, back handling and the settings' content.
 */
package ly.img.android.pesdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;

import ly.img.android.events.*;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.*;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.*;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.*;
import ly.img.android.pesdk.ui.panels.*;
import ly.img.android.pesdk.ui.panels.item.*;
import ly.img.android.pesdk.ui.sticker.R;

@RunWith(RobolectricTestRunner.class)
public class StickerEditorTest {
  private ImgLyActivity activity;
  private StateHandler stateHandler;
  private UiStateMenu menu;
  private LayerListSettings layers;
  private HistoryState history;
  private UiConfigSticker config;

  @Before
  public void start() {
    Parcel parcel = Parcel.obtain();
    StickerEditorExample.createIntent(RuntimeEnvironment.getApplication()).writeToParcel(parcel, 0);
    // Rewinds the parcel so createFromParcel reads from the start.
    parcel.setDataPosition(0);
    activity = Robolectric.buildActivity(ImgLyActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    stateHandler = activity.getStateHandler();
    menu = stateHandler.getStateModel(UiStateMenu.class);
    layers = stateHandler.getSettingsModel(LayerListSettings.class);
    history = stateHandler.getStateModel(HistoryState.class);
    config = stateHandler.getSettingsModel(UiConfigSticker.class);
    idle();
  }

  private static void idle() {
    // Advances the main looper's clock by one second and runs everything due in that span; work
    // posted further out stays queued.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** The view of the panel on top. */
  private View top() {
    ViewGroup container = activity.findViewById(R.id.toolContainer);
    // Panels stack in toolContainer, so the last child is the one opened most recently.
    return container.getChildAt(container.getChildCount() - 1);
  }

  private RecyclerView list(int id) {
    return top().findViewById(id);
  }

  private void tap(int listId, int position) {
    // Only rows already laid out have a view holder here, so the position must be on screen.
    list(listId).findViewHolderForAdapterPosition(position).itemView.performClick();
    idle();
  }

  private void click(int buttonId) {
    top().findViewById(buttonId).performClick();
    idle();
  }

  private void touch(View view, float x, int... actions) {
    for (int action : actions) {
      // Each event sits at the given x and y 5 with down time 0, and all actions in one call share
      // the same point.
      view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 5, 0));
    }
    idle();
  }

  private void back() {
    activity.onBackPressed();
    idle();
  }

  private ImageStickerLayerSettings sticker() {
    return (ImageStickerLayerSettings) layers.getSelected();
  }

  /** Adds sticker i of the first category; its option panel opens on top. */
  private void addSticker(int i) {
    // Position 1 is Shapes, since position 0 is Add, so grid position i is sticker_0_i.
    tap(R.id.optionList, 1);
    tap(R.id.grid, i);
  }

  @Test
  public void startShowsConfiguredCategories() {
    RecyclerView categories = list(R.id.optionList);
    // Three rows: Add, then Shapes and Things from StickerEditorExample.
    assertEquals(3, categories.getChildCount());
    assertEquals("Add", ((TextView) categories.getChildAt(0).findViewById(R.id.label)).getText());
    assertEquals("Things", ((TextView) categories.getChildAt(2).findViewById(R.id.label)).getText());
  }

  public static class Listener {
    /**
     * named counts calls of the exact SELECTED_CATEGORY_CHANGED handler, and prefixed counts calls
     * of the main-thread handler listed under the bare UiStateSticker. name.
     */
    int named, prefixed;
  }

  public static class ListenerAccessor extends $EventSet implements
      $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED.Synchrony<Listener>, $EventCall_UiStateSticker_.MainThread<Listener> {
    public String[] getSyncronEventNames() {
      return new String[]{"UiStateSticker.SELECTED_CATEGORY_CHANGED"};
    }

    public String[] getMainThreadEventNames() {
      return new String[]{"UiStateSticker."};
    }

    public void $callEvent_UiStateSticker_SELECTED_CATEGORY_CHANGED(Listener listener) {
      listener.named++;
    }

    public void $callEvent_UiStateSticker__MAIN_TREAD(Listener listener) {
      listener.prefixed++;
    }
  }

  private String gridSticker(int position) {
    return ((ImageStickerItem) ((DataSourceListAdapter) list(R.id.grid).getAdapter()).getEntityAt(position)).getId();
  }

  @Test
  public void browseSelectsRestoresAndFollowsRemoval() {
    Listener listener = new Listener();
    // Maps Listener to the accessor above before registering, so the state handler calls these
    // counters for this listener.
    $EventAccessorMap.classAccessorsMap.put(Listener.class, ListenerAccessor.class);
    stateHandler.registerListener(listener);
    // This event has no exact handler; the counts below expect it to reach only the prefix
    // handler.
    stateHandler.getStateModel(UiStateSticker.class).dispatchEvent("UiStateSticker.UNLISTED");
    tap(R.id.optionList, 2);
    assertEquals(2, stateHandler.getStateModel(UiStateSticker.class).getSelectedCategory());
    assertEquals(1, listener.named);
    // One category change gives named 1, while the prefix handler ran twice: once for UNLISTED and
    // once for the change.
    assertEquals(2, listener.prefixed);
    assertEquals(View.VISIBLE, top().findViewById(R.id.expandView).getVisibility());
    // Position 2 is Things, so its first grid entry is sticker_1_0.
    assertEquals("sticker_1_0", gridSticker(0));
    back();
    // A new sticker panel is expected to reopen on the last chosen category.
    menu.openTool(new StickerToolPanel(stateHandler));
    idle();
    assertEquals("sticker_1_0", gridSticker(0));
    tap(R.id.optionList, 1);
    // With Shapes chosen, removing it moves Things into position 1, and the open grid is expected
    // to show Things' first sticker.
    config.getStickerLists().remove(1);
    idle();
    assertEquals("sticker_1_0", gridSticker(0));
    back();
    config.getStickerLists().add(1, new PersonalStickerAddItem());
    // Even with the stored selection at 0 (Add) and a second Add entry at 1, the reopened panel is
    // expected to show Things.
    stateHandler.getStateModel(UiStateSticker.class).setSelectedCategory(0);
    menu.openTool(new StickerToolPanel(stateHandler));
    idle();
    assertEquals("sticker_1_0", gridSticker(0));
  }

  @Test
  public void stickerIsAddedSelectedAndSaved() {
    addSticker(0);
    assertEquals("sticker_0_0", sticker().getStickerConfig().getId());
    assertTrue(menu.getCurrentTool() instanceof StickerOptionToolPanel);
    // The first added sticker leaves no hasUndo(1) step, while a second add does.
    assertFalse(history.hasUndo(1));
    back();
    addSticker(1);
    assertTrue(history.hasUndo(1));
  }

  @Test
  public void replaceSwapsAssetAndColourOption() {
    addSticker(1);
    ImageStickerLayerSettings sticker = sticker();
    // Sticker 1 has option mode 1, which shows the ink button; a red ink is set to check what
    // survives a replace.
    sticker.setStickerInk(Color.RED);
    View options = top();
    assertEquals(View.VISIBLE, options.findViewById(R.id.inkButton).getVisibility());
    click(R.id.replaceButton);
    tap(R.id.grid, 2);
    // Replacing with sticker 2 in the same option panel swaps the ink button for tint but keeps
    // the red ink.
    assertEquals("sticker_0_2", sticker.getStickerConfig().getId());
    assertEquals(View.GONE, options.findViewById(R.id.inkButton).getVisibility());
    assertEquals(View.VISIBLE, options.findViewById(R.id.tintButton).getVisibility());
    assertEquals(Color.RED, sticker.getInkColor());
    tap(R.id.grid, 0);
    // Replacing with sticker 0 resets the ink to TRANSPARENT and hides tint as well.
    assertEquals(Color.TRANSPARENT, sticker.getInkColor());
    assertEquals(View.GONE, options.findViewById(R.id.tintButton).getVisibility());
  }

  private Intent pickGallery() {
    tap(R.id.optionList, 0);
    // Position 0 is Add, which starts an activity for a result; the recorded intent is returned so
    // that a result can be fed back.
    return shadowOf(activity).getNextStartedActivityForResult().intent;
  }

  @Test
  public void personalStickerFromGallery() {
    ResolveInfo gallery = new ResolveInfo();
    gallery.activityInfo = new ActivityInfo();
    gallery.activityInfo.packageName = "gallery";
    gallery.activityInfo.name = "gallery.Pick";
    // Registers a resolving gallery activity for the picker intent, so tapping Add finds one.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(StickerToolPanel.STICKER_PICKER_INTENT, gallery);
    shadowOf(activity).receiveResult(pickGallery(), Activity.RESULT_CANCELED, null);
    // A cancelled pick adds no category and selects no layer.
    assertEquals(3, config.getStickerLists().size());
    assertNull(layers.getSelected());
    Intent picked = new Intent().setData(Uri.parse("file:///sdcard/cat.png"));
    shadowOf(activity).receiveResult(pickGallery(), Activity.RESULT_OK, picked);
    idle();
    // An OK result is expected to insert the personal category at 1, with the picked sticker
    // first. That sticker is selected, its asset is registered, and the list grows to four rows.
    StickerCategoryItem personal = (StickerCategoryItem) config.getStickerLists().get(1);
    assertEquals(UiConfigSticker.PERSONAL_STICKER_CATEGORY_ID, personal.getId());
    String id = personal.getStickerList().get(0).getId();
    assertEquals(id, sticker().getStickerConfig().getId());
    assertNotNull(stateHandler.getSettingsModel(AssetConfig.class).getAssetMap(ImageStickerAsset.class).get(id));
    assertEquals(4, ((RecyclerView) activity.findViewById(R.id.optionList)).getAdapter().getItemCount());
  }

  @Test
  public void noGalleryShowsToast() {
    tap(R.id.optionList, 0);
    // With nothing resolving the picker intent, tapping Add shows this toast instead.
    assertEquals("No gallery found on this device.", ShadowToast.getTextOfLatestToast());
  }

  /**
   * colour chooses which value is checked: 0 reads the ink, any other value reads the tint.
   */
  private void assertColourPanel(int sticker, int button, int colour) {
    // Keeps only the first four colours, so the colour panel has four rows and row 3 is expected
    // to apply gray 125,125,125.
    config.setStickerColorList(new ArrayList<>(config.getStickerColorList().subList(0, 4)));
    addSticker(sticker);
    click(button);
    assertEquals(4, list(R.id.optionList).getAdapter().getItemCount());
    tap(R.id.optionList, 3);
    int gray = Color.rgb(125, 125, 125);
    assertEquals(gray, colour == 0 ? sticker().getInkColor() : sticker().getTintColor());
    back();
    // After going back, the button's left compound drawable is a swatch expected to show the
    // chosen gray.
    GradientDrawable swatch = (GradientDrawable) ((TextView) top().findViewById(button)).getCompoundDrawables()[0];
    assertEquals(gray, swatch.getColor().getDefaultColor());
    assertTrue(history.hasUndo(2));
  }

  @Test
  public void inkColour() {
    // Sticker 1, with mode 1, shows the ink button.
    assertColourPanel(1, R.id.inkButton, 0);
  }

  @Test
  public void tintColour() {
    // Sticker 2, with mode 2, shows the tint button.
    assertColourPanel(2, R.id.tintButton, 1);
  }

  @Test
  public void colourPanelWithoutStickerChangesNothing() {
    ColorOptionStickerInkToolPanel panel = new ColorOptionStickerInkToolPanel(stateHandler);
    menu.openTool(panel);
    idle();
    // With no sticker selected, the ink panel shows TRANSPARENT, and picking a row changes neither
    // it nor the history.
    assertEquals(Color.TRANSPARENT, panel.getColor());
    tap(R.id.optionList, 3);
    assertEquals(Color.TRANSPARENT, panel.getColor());
    assertFalse(history.hasUndo(2));
  }

  @Test
  public void optionsSeekBarUndoRedoAndQuickOptions() {
    addSticker(1);
    View options = top();
    View seekBar = options.findViewById(R.id.seekBar);
    assertFalse(options.findViewById(R.id.undoButton).isEnabled());
    click(R.id.opacityButton);
    assertEquals(View.VISIBLE, seekBar.getVisibility());
    // A down and up at x 0 puts the seek bar at its start, which sets the opacity to 0.
    touch(seekBar, 0, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    assertEquals(0f, sticker().getStickerOpacity(), 0);
    assertTrue(options.findViewById(R.id.undoButton).isEnabled());
    click(R.id.undoButton);
    assertEquals(1f, sticker().getStickerOpacity(), 0);
    // After undo the opacity is 1 and the bar is at 100, so opacity 0 to 1 maps onto progress 0 to
    // 100.
    assertEquals(100, ((SeekBar) seekBar).getProgress());
    assertTrue(options.findViewById(R.id.redoButton).isEnabled());
    click(R.id.redoButton);
    assertEquals(0f, sticker().getStickerOpacity(), 0);
    click(R.id.contrastButton);
    // An unchanged contrast is expected to sit in the middle of the bar, at 50.
    assertEquals(50, ((SeekBar) seekBar).getProgress());
    click(R.id.inkButton);
    // The ink colour panel hides the quick option list, and going back shows it again.
    assertEquals(View.GONE, options.findViewById(R.id.quickOptionList).getVisibility());
    back();
    assertEquals(View.VISIBLE, options.findViewById(R.id.quickOptionList).getVisibility());
  }

  @Test
  public void touchEndSavesHistoryAlsoBeforeRegistration() {
    View picture = activity.findViewById(R.id.picture);
    // A touch on the picture before any sticker exists must not stop the later add from leaving an
    // undo step.
    touch(picture, 5, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    addSticker(0);
    assertTrue(history.hasUndo(2));
    history.undo(2);
    assertFalse(history.hasUndo(2));
    // Two ups with no down are still expected to count as a touch end and save a history step.
    touch(picture, 5, MotionEvent.ACTION_UP, MotionEvent.ACTION_UP);
    assertTrue(history.hasUndo(2));
    history.undo(2);
    assertFalse(history.hasUndo(2));
  }

  @Test
  public void fixedOptionPanelIgnoresBack() {
    // This option panel is expected to stay open when back is pressed.
    menu.openTool(new MyStickerOptionToolPanel(stateHandler));
    back();
    assertTrue(menu.getCurrentTool() instanceof MyStickerOptionToolPanel);
  }

  @Test
  public void backClosesPanelsAndClearsSelection() {
    addSticker(0);
    back();
    // The first back leaves the option panel for the sticker panel; the second closes every panel,
    // clears the selection and empties toolContainer.
    assertTrue(menu.getCurrentTool() instanceof StickerToolPanel);
    back();
    assertNull(menu.getCurrentTool());
    assertNull(layers.getSelected());
    assertEquals(0, ((ViewGroup) activity.findViewById(R.id.toolContainer)).getChildCount());
  }

  @Test
  public void settingsTravelWhole() {
    config.addToPersonalStickerList(ImageStickerItem.createFromAsset(
        ImageStickerAsset.createTemporaryStickerAsset(Uri.parse("file:///sdcard/cat.png"))));
    // After two personal additions, Add stays first, the personal category sits at 1 in insertion
    // order, and Things moves to 3.
    config.addToPersonalStickerList(new ImageStickerItem("dog", "Dog", null));
    assertEquals(4, config.getStickerLists().size());
    assertTrue(config.getStickerLists().get(0) instanceof PersonalStickerAddItem);
    assertEquals("dog", ((StickerCategoryItem) config.getStickerLists().get(1)).getStickerList().get(1).getId());
    StickerCategoryItem things = (StickerCategoryItem) config.getStickerLists().get(3);
    assertEquals("Things", things.getName(activity.getResources()));
    assertEquals("sticker_1_2", things.getStickerList().get(2).getId());
    // The colour list is expected to start with the pipette entry, with Aquamarine at index 16.
    assertTrue(config.getStickerColorList().get(0) instanceof ColorPipetteItem);
    assertEquals(Color.rgb(84, 255, 234), config.getStickerColorList().get(16).getColor());
    assertEquals("Aquamarine", config.getStickerColorList().get(16).getName(activity.getResources()));
  }
}
