/*
 * Opens the picture whose path comes from the intent's data and finishes with a toast when it
 * cannot be decoded. A quarter-screen-wide thumbnail goes to a FilterLoader, and the strip gets
 * the cell titles and the Array_filter constants in matching order. Tapping cell n runs constant n
 * on the file at photoPath and shows it in imageView off the UI thread. Menu item ids are
 * EffectTask codes, so a selection runs that effect on photo, and EffectTask returns the result
 * through onEffectApplied.
 */
package com.photocollagephotoeditor.birthday.photo.to.video.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velsavel.photoeffect.Presets;
import com.velsavel.photoeffect.FilterLoader;
import com.velsavel.photoeffect.EffectTask;
import com.velsavel.photoeffect.Effect_PCPE_7;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.UnaryOperator;

/**
 * The editor screen: the photo named by the intent's data, a strip of filter thumbnails below it,
 * and the effects of EffectTask in the options menu.
 */
public class PCPE_ACT_13 extends Activity implements Effect_PCPE_7.Click_items, EffectTask.interface_listner {

    /**
     * One constant for each strip cell: the original photo, then the presets of Presets.
     */
    public enum Array_filter {
        /**
         * The order of the constants fixes the strip positions. Array_filter_name and onItemClick
         * both rely on it, so adding, removing or moving a constant needs the same change in the
         * title array.
         */
        ORIGINAL(Presets::effect63),
        EFFECT_1(Presets::effect1),
        EFFECT_2(Presets::effect2),
        EFFECT_3(Presets::effect3),
        EFFECT_4(Presets::effect4),
        EFFECT_5(Presets::effect5),
        EFFECT_6(Presets::effect6),
        EFFECT_7(Presets::effect7),
        EFFECT_8(Presets::effect8),
        EFFECT_9(Presets::effect9),
        EFFECT_10(Presets::effect10),
        EFFECT_11(Presets::effect11),
        EFFECT_12(Presets::effect12),
        EFFECT_13(Presets::effect13),
        EFFECT_14(Presets::effect14),
        EFFECT_15(Presets::effect15),
        EFFECT_16(Presets::effect16),
        EFFECT_17(Presets::effect17),
        EFFECT_18(Presets::effect18),
        EFFECT_19(Presets::effect19),
        EFFECT_20(Presets::effect20),
        EFFECT_21(Presets::effect21),
        EFFECT_22(Presets::effect22),
        EFFECT_23(Presets::effect23),
        EFFECT_24(Presets::effect24),
        EFFECT_25(Presets::effect25),
        EFFECT_26(Presets::effect26),
        EFFECT_27(Presets::effect27),
        EFFECT_28(Presets::effect28),
        EFFECT_29(Presets::effect29),
        EFFECT_30(Presets::effect30),
        EFFECT_31(Presets::effect31),
        EFFECT_32(Presets::effect32),
        EFFECT_33(Presets::effect33),
        EFFECT_35(Presets::effect35),
        EFFECT_36(Presets::effect36),
        EFFECT_37(Presets::effect37),
        EFFECT_38(Presets::effect38),
        EFFECT_39(Presets::effect39),
        EFFECT_40(Presets::effect40),
        EFFECT_41(Presets::effect41),
        EFFECT_42(Presets::effect42),
        EFFECT_43(Presets::effect43),
        EFFECT_44(Presets::effect44),
        EFFECT_45(Presets::effect45),
        EFFECT_46(Presets::effect46),
        EFFECT_47(Presets::effect47),
        EFFECT_48(Presets::effect48),
        EFFECT_50(Presets::effect50);

        private final UnaryOperator<Bitmap> effect;

        Array_filter(UnaryOperator<Bitmap> effect) {
            this.effect = effect;
        }

        /**
         * Delegates to the Presets function given to the constant, so each constant's result is
         * whatever that function returns for bm.
         */
        public Bitmap apply(Bitmap bm) {
            return effect.apply(bm);
        }
    }

    // The cells' titles, one per Array_filter constant, in the same order.
    public static final String[] Array_filter_name = {
            "Original", "Effect 1", "Effect 2", "Effect 3", "Effect 4", "Effect 5", "Effect 6",
            "Effect 7", "Effect 8", "Effect 9", "Effect 10", "Effect 11", "Effect 12", "Effect 13",
            "Effect 14", "Effect 15", "Effect 16", "Effect 17", "Effect 18", "Effect 19",
            "Effect 20", "Effect 21", "Effect 22", "Effect 23", "Effect 24", "Effect 25",
            "Effect 26", "Effect 27", "Effect 28", "Effect 29", "Effect 30", "Effect 31",
            "Effect 32", "Effect 33", "Effect 35", "Effect 36", "Effect 37", "Effect 38",
            "Effect 39", "Effect 40", "Effect 41", "Effect 42", "Effect 43", "Effect 44",
            "Effect 45", "Effect 46", "Effect 47", "Effect 48", "Effect 50"
    };

    /**
     * Set only in onCreate, so every menu effect starts from the decoded original and effects
     * never stack.
     */
    private Bitmap photo;
    private String photoPath;
    /**
     * Holds the scaled thumbnail built in onCreate; the strip and onItemClick both use it.
     */
    private FilterLoader loader;
    private Effect_PCPE_7 strip;
    private ImageView imageView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        // A path that is missing or does not decode leaves photo null, and the activity then
        // finishes before any view is set.
        photoPath = data == null ? null : data.getPath();
        photo = photoPath == null ? null : BitmapFactory.decodeFile(photoPath);
        if (photo == null) {
            Toast.makeText(this, "No photo to edit", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.pcpe_file_a);
        imageView = findViewById(R.id.img_pcpe);
        progressBar = findViewById(R.id.pb_pcpe);
        strip = findViewById(R.id.strip_pcpe);

        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // A thumbnail as wide as one strip cell, a quarter of the screen.
        int thumbWidth = Math.max(1, screenSize.x / 4);
        // Keeps the photo's aspect ratio. A 1080-pixel-wide screen gives thumbWidth 270, and a
        // 4000x3000 photo then gives 3000*270/4000 = 202. The max keeps both sizes at least 1.
        int thumbHeight = Math.max(1, photo.getHeight() * thumbWidth / photo.getWidth());
        loader = new FilterLoader(Bitmap.createScaledBitmap(photo, thumbWidth, thumbHeight, true));
        strip.setOnItemClickListener(this);
        strip.setupFilters(this, loader, BitmapFactory.decodeResource(getResources(), R.drawable.pcpe_placeholder),
                photo, new ArrayList<String>(Arrays.asList(Array_filter_name)), screenSize, Array_filter.values());
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes Array_filter.values() directly, so a position past the last
        // constant throws. photoPath is non-null here, so the loader decodes and filters the full
        // file rather than its thumbnail.
        loader.displayImage(Array_filter.values()[position], photoPath, this, imageView, progressBar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item id is the EffectTask code, which lets onOptionsItemSelected pass getItemId
        // straight through; "None" (204) matches no case there and returns photo unchanged.
        menu.add(Menu.NONE, EffectTask.EffectType.AMARO, Menu.NONE, "Amaro");
        menu.add(Menu.NONE, EffectTask.EffectType.GRAY, Menu.NONE, "Gray");
        menu.add(Menu.NONE, EffectTask.EffectType.SEPIA, Menu.NONE, "Sepia");
        menu.add(Menu.NONE, EffectTask.EffectType.TONED, Menu.NONE, "Toned");
        menu.add(Menu.NONE, EffectTask.EffectType.NONE, Menu.NONE, "None");
        menu.add(Menu.NONE, EffectTask.EffectType.OVERLAY, Menu.NONE, "Overlay");
        menu.add(Menu.NONE, EffectTask.EffectType.EARLY_BIRD, Menu.NONE, "EarlyBird");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, and each run shows its own loading dialog.
        new EffectTask(this, item.getItemId(), photo).execute();
        return true;
    }

    @Override
    public void onEffectApplied(Bitmap bitmap) {
        // EffectTask calls this from onPostExecute on the UI thread, so the view can be set
        // directly.
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // strip is null when onCreate finished early, before the views were found.
        if (strip != null) {
            strip.onDestroyView();
        }
    }
}
