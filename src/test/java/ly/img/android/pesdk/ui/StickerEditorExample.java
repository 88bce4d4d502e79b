/*
 * Builds the launch Intent for the sticker editor, then starts it under Robolectric with native
 * graphics, prints the category labels and saves a PNG of the screen. createIntent fills a
 * UiConfigSticker with a personal Add entry and two categories of three system drawables each, and
 * registers each sticker asset in an AssetConfig. Both settings objects go into the Intent under
 * ImgLyActivity.SETTINGS. StickerEditorTest starts each of its tests from this Intent.
 */
package ly.img.android.pesdk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.sticker.R;

/** The launching app's part: starts the editor with the Add item and two sticker categories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEditorExample {
  /**
   * Rows are categories and columns are stickers. No row may be longer than the number of option
   * modes, because column i takes mode i.
   */
  private static final int[][] STICKERS = {
      {android.R.drawable.star_big_on, android.R.drawable.btn_star_big_off, android.R.drawable.ic_dialog_alert},
      {android.R.drawable.ic_menu_camera, android.R.drawable.ic_menu_gallery, android.R.drawable.ic_dialog_email}};

  /** Sticker i of a category has option mode i. */
  public static Intent createIntent(Context context) {
    UiConfigSticker uiConfigSticker = new UiConfigSticker();
    AssetConfig assetConfig = new AssetConfig();
    ArrayList<AbstractIdItem> stickerLists = new ArrayList<>();
    stickerLists.add(new PersonalStickerAddItem());
    for (int category = 0; category < STICKERS.length; category++) {
      ArrayList<ImageStickerItem> stickers = new ArrayList<>();
      for (int i = 0; i < STICKERS[category].length; i++) {
        // Ids take the form sticker_category_index; for example, the third sticker of the second
        // category is sticker_1_2, which the tests look up.
        ImageStickerAsset asset = new ImageStickerAsset("sticker_" + category + "_" + i,
            ImageSource.create(STICKERS[category][i]), ImageStickerAsset.OPTION_MODE.values()[i]);
        assetConfig.addAsset(asset);
        stickers.add(ImageStickerItem.createFromAsset(asset));
      }
      // Each category's thumbnail is its first sticker. The final list order is Add, Shapes,
      // Things at positions 0, 1 and 2.
      stickerLists.add(new StickerCategoryItem("category_" + category, category == 0 ? "Shapes" : "Things",
          ImageSource.create(STICKERS[category][0]), stickers));
    }
    uiConfigSticker.setStickerLists(stickerLists);
    return new Intent(context, ImgLyActivity.class).putParcelableArrayListExtra(ImgLyActivity.SETTINGS,
        new ArrayList<>(Arrays.asList(uiConfigSticker, assetConfig)));
  }

  @Test
  public void run() throws Exception {
    ImgLyActivity activity = Robolectric.buildActivity(ImgLyActivity.class,
        createIntent(RuntimeEnvironment.getApplication())).setup().get();
    // Runs the queued main-thread work so the category list has its children before they are read.
    ShadowLooper.idleMainLooper();
    RecyclerView categoryList = activity.findViewById(R.id.optionList);
    for (int i = 0; i < categoryList.getChildCount(); i++) {
      System.out.println("Category: " + ((TextView) categoryList.getChildAt(i).findViewById(R.id.label)).getText());
    }
    View screen = activity.getWindow().getDecorView();
    // createBitmap throws on a zero width or height, so the window must already be laid out.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // FileOutputStream fails if the target directory does not exist. Try-with-resources closes the
    // stream even if compress throws.
    try (FileOutputStream out = new FileOutputStream("target/sticker-editor.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen written to target/sticker-editor.png");
  }
}
