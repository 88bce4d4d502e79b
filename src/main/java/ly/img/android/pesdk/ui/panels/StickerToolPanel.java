/*
 * Drives the image sticker picker. On attach, the category list feeds a horizontal list, and a
 * grid shows the stickers of the chosen category. The last stored category is restored by
 * simulating a click on it. Every click goes through onItemClick. A category fills the grid and
 * opens the expand view. A sticker either swaps the asset of the sticker layer that was selected
 * when the panel opened, or adds a new layer. The add item starts a gallery pick, and the picked
 * image is registered and then chosen. The panel listens to the category list from attach to
 * detach, so removing the selected category can re-dispatch a click.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * This is the image sticker tool panel.<br>
 * Tool ID: {@value StickerToolPanel#TOOL_ID}
 *
 * @see ly.img.android.pesdk.ui.panels.item.ToolItem
 */
public class StickerToolPanel extends AbstractToolPanel
    implements DataSourceListAdapter.OnItemClickListener<AbstractIdItem>, DataSourceArrayList.Callback {
  /**
   * Base intent for the gallery pick. useGalleryUploadAction copies it before use, and since it is
   * public, static and not final, callers can replace it.
   */
  public static Intent STICKER_PICKER_INTENT = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

  private static final int LAYOUT = R.layout.imgly_panel_tool_sticker;
  private LayerListSettings layerListSettings;
  private AssetConfig assetConfig;
  private UiConfigSticker uiConfigSticker;
  private UiStateSticker uiStateSticker;

  private DataSourceListAdapter categoryListAdapter;
  private DataSourceListAdapter gridAdapter;
  private HorizontalListView listView;
  private DraggableExpandView expandView;
  /**
   * This is the tool id of the Sticker panel.
   */
  public final static String TOOL_ID = "imgly_tool_sticker_selection";
  private RecyclerView gridView;
  private ImageStickerLayerSettings selectedSticker;


  /**
   * Use this constructor to create the {@link StickerToolPanel} if you create an Instance by your self.<br>
   * If you add the Panel via {@link ly.img.android.pesdk.ui.panels.item.ToolItem} you can ignore this.
   *
   * @param stateHandler to read and write the current state
   */
  @Keep
  public StickerToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    // Each settings and state model is looked up once here and reused for the panel's lifetime.
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    uiConfigSticker = stateHandler.getSettingsModel(UiConfigSticker.class);
    uiStateSticker = stateHandler.getStateModel(UiStateSticker.class);
  }

  @Override
  protected int getLayoutResource() {
    return StickerToolPanel.LAYOUT;
  }


  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View panelView) {
    // Fades the list and expand view in over 300 ms, sliding the list up by its full height and
    // the expand view by half its height. It reads the listView and expandView fields assigned in
    // onAttached, and their heights are sampled when this animator is built.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(listView, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(expandView, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0),
        ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2f, 0)
    );
    //noinspection ConstantConditions
    animatorSet.addListener(new SetHardwareAnimatedViews(listView, expandView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View panelView) {
    // Fades the whole panel out over 300 ms and slides it down by the list view's height.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(panelView, "translationY", 0, listView.getHeight())
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(panelView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);
    // Captured once per attach, this decides replace-versus-add in chooseSticker. attachSticker
    // selects its new layer but does not update this field, so each further pick in the same
    // session adds another layer.
    selectedSticker = getStickerLayerSettings();

    gridView = panelView.findViewById(R.id.grid);
    listView = panelView.findViewById(R.id.optionList);
    expandView = panelView.findViewById(R.id.expandView);

    DataSourceIdItemList<AbstractIdItem> stickerListConfig = uiConfigSticker.getStickerLists();
    // Registering here lets the removal callbacks below reselect a category; onDetached removes
    // this registration.
    stickerListConfig.addCallback(this);

    if (listView != null) {
      categoryListAdapter = new DataSourceListAdapter();
      categoryListAdapter.setData(stickerListConfig);
      categoryListAdapter.setOnItemClickListener(this);
      listView.setAdapter(categoryListAdapter);
    }

    if (gridView != null) {
      gridAdapter = new DataSourceListAdapter();
      gridAdapter.setOnItemClickListener(this);
      gridView.setAdapter(gridAdapter);
    }

    DataSourceInterface itemData;
    // Starts at the stored category index and walks forward until an entry is a
    // StickerCategoryItem or getEntityAt yields null. For example, with stored index 0 and entries
    // [add item, cartoon category], the loop skips the add item and stops at index 1.
    int index = uiStateSticker.getSelectedCategory();
    for (itemData = categoryListAdapter.getEntityAt(index);
         itemData != null && (!(itemData instanceof StickerCategoryItem));
         itemData = categoryListAdapter.getEntityAt(++index)) {
    }

    if (itemData != null) {
      // Dispatching the click runs onItemClick: it stores the index, fills the grid and opens the
      // expand view. setSelection then highlights the entry in the list.
      categoryListAdapter.dispatchOnItemClick(itemData);
      categoryListAdapter.setSelection(itemData);
    }
  }

  protected void useGalleryUploadAction() {
    ImgLyActivity activity = getActivity();
    Intent intent = new Intent(StickerToolPanel.STICKER_PICKER_INTENT);
    // resolveActivity returns null when no installed app handles the pick intent, and in that case
    // a toast is shown instead.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      activity.getActivityResult(intent, (resultCode, data) -> {
        // Only an OK result is handled. The returned URI becomes a temporary asset, which is added
        // to AssetConfig so lookups through getAssetMap can find it. It also goes into the
        // personal sticker list and is then applied like any other pick.
        if (resultCode == Activity.RESULT_OK) {
          @SuppressWarnings("ConstantConditions")
          ImageStickerAsset galleryAsset = ImageStickerAsset
              .createTemporaryStickerAsset(data.getData());

          StateHandler stateHandler = getStateHandler();
          stateHandler.getSettingsModel(AssetConfig.class).addAsset(galleryAsset);
          stateHandler.getSettingsModel(UiConfigSticker.class).addToPersonalStickerList(
              ImageStickerItem.createFromAsset(galleryAsset));
          chooseSticker(galleryAsset);
        }

      });
    } else {
      Toast.makeText(
          PESDK.getAppContext(), "No gallery found on this device.", Toast.LENGTH_LONG)
          .show();
    }

  }

  @Nullable
  protected Class<? extends Settings>[] getHistorySettings() {
    // Layer list changes are the settings tracked in history for this panel.
    return new Class[]{LayerListSettings.class};
  }


  @Override
  protected int onBeforeDetach(@NonNull View panelView, boolean revertChanges) {
    // Reverting clears the layer selection before the base class finishes detaching.
    if (revertChanges) {
      layerListSettings.setSelected(null);
    }
    return super.onBeforeDetach(panelView, revertChanges);
  }

  @Override
  protected void onDetached() {
    // Pairs with the addCallback in onAttached, so the category list no longer calls back into a
    // detached panel.
    uiConfigSticker.getStickerLists().removeCallback(this);
  }


  private ImageStickerLayerSettings getStickerLayerSettings() {
    LayerListSettings.LayerSettings layerSettings = layerListSettings.getSelected();
    if (layerSettings instanceof ImageStickerLayerSettings) {
      return (ImageStickerLayerSettings) layerSettings;
    }
    return null;
  }


  /**
   * Adds the sticker as a new layer, or replaces the sticker of the selected sticker layer.
   *
   * @param stickerAsset to load
   */
  public void chooseSticker(ImageStickerAsset stickerAsset) {

    // A null field means no image sticker layer was selected at attach, so a new layer is added.
    // Otherwise the selected layer's asset is swapped in place. For NO_OPTIONS assets, tint and
    // ink are reset to Color.TRANSPARENT.
    if (selectedSticker == null) {
      attachSticker(stickerAsset);
    } else {
      selectedSticker.setStickerConfig(stickerAsset);
      if (ImageStickerAsset.OPTION_MODE.NO_OPTIONS.equals(stickerAsset.getOptionMode())) {
        selectedSticker.setStickerTint(Color.TRANSPARENT);
        selectedSticker.setStickerInk(Color.TRANSPARENT);
      }
    }

    if (expandView != null) {
      // Collapses the grid once a sticker has been applied.
      expandView.close();
    }

  }


  @Override
  public void onItemClick(@NonNull AbstractIdItem entity) {
    if (entity instanceof ImageStickerItem) {
      ImageStickerItem item = (ImageStickerItem) entity;
      // The item holds only an id; getData resolves it to the ImageStickerAsset through
      // AssetConfig's map.
      chooseSticker(item.getData(assetConfig.getAssetMap(ImageStickerAsset.class)));
    } else if (entity instanceof StickerCategoryItem) {
      // Storing the position lets onAttached and the removal callbacks restore this category. The
      // grid is scrolled to the top before its data is swapped.
      int itemPos = categoryListAdapter.getPosition(entity);
      uiStateSticker.setSelectedCategory(itemPos);
      gridView.scrollToPosition(0);
      gridAdapter.setData(((StickerCategoryItem) entity).getStickerList());

      if (expandView != null) {
        // Posting runs open on a later pass of the UI thread's message queue, after the grid has
        // received its new data.
        expandView.post(new Runnable() {
          @Override
          public void run() {
            expandView.open();
          }
        });
      }
    } else if (entity instanceof PersonalStickerAddItem) {
      useGalleryUploadAction();
    }
  }


  /**
   * Adds a new sticker to the sticker layer list.
   *
   * @param config of the sticker
   */
  @MainThread
  public void attachSticker(ImageStickerAsset config) {
    // Create layer settings from sticker config
    SpriteLayerSettings spriteLayerSettings = new ImageStickerLayerSettings(config);

    // Add sticker to layer list
    layerListSettings.addLayer(spriteLayerSettings);
    // Select last added sticker
    layerListSettings.setSelected(spriteLayerSettings);

    saveLocalState();
  }

  /**
   * Of the list callbacks, only the two removal ones act; the others are intentionally empty.
   */
  @Override
  public void listInvalid(List list) {

  }

  @Override
  public void listItemChanged(List list, int index) {

  }

  @Override
  public void listItemAdded(List list, int index) {

  }

  @Override
  public void listItemsAdded(List list, int from, int to) {

  }

  @Override
  public void listItemRemoved(List list, final int index) {
    // Waits 100 ms, then, if the removed index was the selected category, clicks whatever entry
    // now sits at that index. For example, with selected index 2, removing entry 2 shifts old
    // entry 3 to index 2, which is then dispatched without checking its type.
    listView.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (uiStateSticker.getSelectedCategory() == index) {
          categoryListAdapter.dispatchOnItemClick(index);
          categoryListAdapter.setSelection(index);
        }
      }
    }, 100);
  }


  @Override
  public void beforeListItemRemoved(List list, int index) {

  }

  @Override
  public void listItemsRemoved(List list, final int from, final int to) {
    listView.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The range is from inclusive to to exclusive. For example, removing 1 to 3 while index 2
        // is selected re-dispatches index 2, which now holds the first entry that followed the
        // removed block.
        if (uiStateSticker.getSelectedCategory() >= from && uiStateSticker.getSelectedCategory() < to) {
          categoryListAdapter.dispatchOnItemClick(uiStateSticker.getSelectedCategory());
          categoryListAdapter.setSelection(uiStateSticker.getSelectedCategory());
        }
      }
    }, 100);
  }


  @Override
  public void beforeListItemsRemoved(List list, int from, int to) {

  }
}
