/*
 * Robolectric tests for PCPE_ACT_13 and the pieces it uses: the filter strip and main image, the
 * options-menu gray action, launching without a usable photo, an Effect_PCPE_7 strip given too few
 * names, and LoadingDialog. Each test gets files from a per-test temporary folder and launches
 * through the EffectsTest or Start helpers. The first test calls Start.settle after the tap and
 * after the menu action, before reading the main ImageView. Bitmaps are compared with sameAs, so
 * pixel data must match exactly.
 */
package com.photocollagephotoeditor.birthday.photo.to.video.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavel.photoeffect.FilterLoader;
import com.velsavel.photoeffect.LoadingDialog;
import com.velsavel.photoeffect.EffectTask;
import com.velsavel.photoeffect.Effect_PCPE_7;
import com.velsavel.photoeffect.EffectsTest;
import com.velsavel.photoeffect.FiltersTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * RobolectricTestRunner runs Android framework classes on the JVM, so activities, dialogs and
 * bitmaps work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the
     * photo.png files in different tests do not collide.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The strip view's first child holds one cell per filter; tests index cells and look up
     * thumbnails by id through it.
     */
    private static ViewGroup cells(View strip) {
        return (ViewGroup) ((ViewGroup) strip).getChildAt(0);
    }

    @Test
    public void stripOfFilteredThumbnailsAndTheChosenFilterOnThePhoto() throws Exception {
        File file = folder.newFile("photo.png");
        PCPE_ACT_13 activity = EffectsTest.launch(FiltersTest.picture(40, 30), file);
        // The test decodes the same file it passed to launch and uses that as the reference photo
        // for every later comparison.
        Bitmap photo = BitmapFactory.decodeFile(file.getPath());
        ImageView main = activity.findViewById(R.id.img_pcpe);
        assertTrue(EffectsTest.shown(main).sameAs(photo));
        assertEquals(View.GONE, activity.findViewById(R.id.pb_pcpe).getVisibility());

        ViewGroup cells = cells(activity.findViewById(R.id.strip_pcpe));
        assertEquals(PCPE_ACT_13.Array_filter_name.length, cells.getChildCount());
        assertEquals(PCPE_ACT_13.Array_filter.values().length, cells.getChildCount());
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        for (int j = 0; j < cells.getChildCount(); j++) {
            View cell = cells.getChildAt(j);
            assertEquals(PCPE_ACT_13.Array_filter_name[j], ((TextView) cell.findViewById(R.id.txt_asd)).getText().toString());
            assertEquals(View.GONE, cell.findViewById(R.id.pb_asd).getVisibility());
            // The filtered thumbnail, a cell wide, in place of the placeholder.
            Bitmap thumbnail = EffectsTest.shown((ImageView) cell.findViewById(j));
            // Integer arithmetic: on a 480-pixel-wide screen a cell is 480 / 4 = 120 wide and 120
            // * 30 / 40 = 90 high. Multiplying before dividing keeps the 40 by 30 ratio; computing
            // 30 / 40 first would give 0.
            assertEquals(screen.x / 4, thumbnail.getWidth());
            assertEquals(screen.x / 4 * 30 / 40, thumbnail.getHeight());
        }

        // Cell views carry their index as id, so id 3 is the fourth filter. The expected image is
        // that filter applied to the decoded photo.
        cells.findViewById(3).performClick();
        Start.settle();
        assertTrue(EffectsTest.shown(main).sameAs(PCPE_ACT_13.Array_filter.values()[3].apply(photo)));

        // The options-menu item is fired by id EffectTask.EffectType.GRAY; a true return means the
        // activity handled it.
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL,
                EffectTask.EffectType.GRAY, 0));
        Start.settle();
        // (30, 5) lies inside the 40 by 30 photo. Equal red, green and blue show that this pixel
        // came out gray.
        int pixel = EffectsTest.shown(main).getPixel(30, 5);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }

    @Test
    public void withoutAPhotoItSaysSoAndFinishes() throws Exception {
        // A null file and an existing but empty file must both make the activity finish; the toast
        // check covers only the null case.
        PCPE_ACT_13 activity = Start.launch(null);
        assertTrue(activity.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(Start.launch(folder.newFile("not-a-photo.png")).isFinishing());
    }

    @Test
    public void stripWithFewerNamesThanCellsReportsEachTap() throws Exception {
        PCPE_ACT_13 activity = EffectsTest.launch(FiltersTest.picture(4, 3), folder.newFile("photo.png"));
        // Effect_PCPE_7 is built directly here, apart from the activity's own strip, so only the
        // names and filters passed to setupFilters apply.
        Effect_PCPE_7 strip = new Effect_PCPE_7(activity);
        final ArrayList<Integer> taps = new ArrayList<>();
        strip.setOnItemClickListener(new Effect_PCPE_7.Click_items() {
            @Override
            public void onItemClick(int position) {
                taps.add(position);
            }
        });
        Bitmap picture = FiltersTest.picture(4, 3);
        // Only two names are given for all Array_filter values, so cells past index 1 get an empty
        // label.
        strip.setupFilters(activity, new FilterLoader(picture), picture, picture,
                new ArrayList<>(Arrays.asList("a", "b")), new Point(400, 800), PCPE_ACT_13.Array_filter.values());
        ViewGroup cells = cells(strip);
        assertEquals("b", ((TextView) cells.getChildAt(1).findViewById(R.id.txt_asd)).getText().toString());
        assertEquals("", ((TextView) cells.getChildAt(2).findViewById(R.id.txt_asd)).getText().toString());
        cells.findViewById(5).performClick();
        cells.findViewById(2).performClick();
        // The leading 0 is reported before either click, so setup or listener registration itself
        // reports position 0. After that, each tap reports its cell id.
        assertEquals(Arrays.asList(0, 5, 2), taps);
    }

    @Test
    public void loadingDialogMessageAndDismiss() throws Exception {
        PCPE_ACT_13 activity = EffectsTest.launch(FiltersTest.picture(4, 3), folder.newFile("photo.png"));
        // The message TextView starts hidden. showMessage sets its text and shows it, while
        // hideMessage hides it whatever text it is given.
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.txt_color_dia);
        assertEquals(View.GONE, message.getVisibility());
        loading.showMessage("Applying");
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Applying", message.getText().toString());
        loading.hideMessage("ignored");
        assertEquals(View.GONE, message.getVisibility());
        loading.dismiss();
        assertFalse(dialog.isShowing());
    }
}
