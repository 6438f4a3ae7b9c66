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

import com.velsavel.photoeffect.Effect_PCPE_1;
import com.velsavel.photoeffect.Effect_PCPE_12;
import com.velsavel.photoeffect.Effect_PCPE_3;
import com.velsavel.photoeffect.Effect_PCPE_7;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.UnaryOperator;

/**
 * The editor screen: the photo named by the intent's data, a strip of filter thumbnails below it,
 * and the effects of Effect_PCPE_3 in the options menu.
 */
public class PCPE_ACT_13 extends Activity implements Effect_PCPE_7.Click_items, Effect_PCPE_3.interface_listner {

    /**
     * One constant for each strip cell: the original photo, then Effect_PCPE_1's presets.
     */
    public enum Array_filter {
        ORIGINAL(Effect_PCPE_1::effect63),
        EFFECT_1(Effect_PCPE_1::effect1),
        EFFECT_2(Effect_PCPE_1::effect2),
        EFFECT_3(Effect_PCPE_1::effect3),
        EFFECT_4(Effect_PCPE_1::effect4),
        EFFECT_5(Effect_PCPE_1::effect5),
        EFFECT_6(Effect_PCPE_1::effect6),
        EFFECT_7(Effect_PCPE_1::effect7),
        EFFECT_8(Effect_PCPE_1::effect8),
        EFFECT_9(Effect_PCPE_1::effect9),
        EFFECT_10(Effect_PCPE_1::effect10),
        EFFECT_11(Effect_PCPE_1::effect11),
        EFFECT_12(Effect_PCPE_1::effect12),
        EFFECT_13(Effect_PCPE_1::effect13),
        EFFECT_14(Effect_PCPE_1::effect14),
        EFFECT_15(Effect_PCPE_1::effect15),
        EFFECT_16(Effect_PCPE_1::effect16),
        EFFECT_17(Effect_PCPE_1::effect17),
        EFFECT_18(Effect_PCPE_1::effect18),
        EFFECT_19(Effect_PCPE_1::effect19),
        EFFECT_20(Effect_PCPE_1::effect20),
        EFFECT_21(Effect_PCPE_1::effect21),
        EFFECT_22(Effect_PCPE_1::effect22),
        EFFECT_23(Effect_PCPE_1::effect23),
        EFFECT_24(Effect_PCPE_1::effect24),
        EFFECT_25(Effect_PCPE_1::effect25),
        EFFECT_26(Effect_PCPE_1::effect26),
        EFFECT_27(Effect_PCPE_1::effect27),
        EFFECT_28(Effect_PCPE_1::effect28),
        EFFECT_29(Effect_PCPE_1::effect29),
        EFFECT_30(Effect_PCPE_1::effect30),
        EFFECT_31(Effect_PCPE_1::effect31),
        EFFECT_32(Effect_PCPE_1::effect32),
        EFFECT_33(Effect_PCPE_1::effect33),
        EFFECT_35(Effect_PCPE_1::effect35),
        EFFECT_36(Effect_PCPE_1::effect36),
        EFFECT_37(Effect_PCPE_1::effect37),
        EFFECT_38(Effect_PCPE_1::effect38),
        EFFECT_39(Effect_PCPE_1::effect39),
        EFFECT_40(Effect_PCPE_1::effect40),
        EFFECT_41(Effect_PCPE_1::effect41),
        EFFECT_42(Effect_PCPE_1::effect42),
        EFFECT_43(Effect_PCPE_1::effect43),
        EFFECT_44(Effect_PCPE_1::effect44),
        EFFECT_45(Effect_PCPE_1::effect45),
        EFFECT_46(Effect_PCPE_1::effect46),
        EFFECT_47(Effect_PCPE_1::effect47),
        EFFECT_48(Effect_PCPE_1::effect48),
        EFFECT_50(Effect_PCPE_1::effect50);

        private final UnaryOperator<Bitmap> effect;

        Array_filter(UnaryOperator<Bitmap> effect) {
            this.effect = effect;
        }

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

    private Bitmap photo;
    private String photoPath;
    private Effect_PCPE_12 loader;
    private Effect_PCPE_7 strip;
    private ImageView imageView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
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
        int thumbHeight = Math.max(1, photo.getHeight() * thumbWidth / photo.getWidth());
        loader = new Effect_PCPE_12(Bitmap.createScaledBitmap(photo, thumbWidth, thumbHeight, true));
        strip.setOnItemClickListener(this);
        strip.setupFilters(this, loader, BitmapFactory.decodeResource(getResources(), R.drawable.pcpe_placeholder),
                photo, new ArrayList<String>(Arrays.asList(Array_filter_name)), screenSize, Array_filter.values());
    }

    @Override
    public void onItemClick(int position) {
        loader.displayImage(Array_filter.values()[position], photoPath, this, imageView, progressBar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Effect_PCPE_3.EffectType.AMARO, Menu.NONE, "Amaro");
        menu.add(Menu.NONE, Effect_PCPE_3.EffectType.GRAY, Menu.NONE, "Gray");
        menu.add(Menu.NONE, Effect_PCPE_3.EffectType.SEPIA, Menu.NONE, "Sepia");
        menu.add(Menu.NONE, Effect_PCPE_3.EffectType.TONED, Menu.NONE, "Toned");
        menu.add(Menu.NONE, Effect_PCPE_3.EffectType.NONE, Menu.NONE, "None");
        menu.add(Menu.NONE, Effect_PCPE_3.EffectType.OVERLAY, Menu.NONE, "Overlay");
        menu.add(Menu.NONE, Effect_PCPE_3.EffectType.EARLY_BIRD, Menu.NONE, "EarlyBird");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new Effect_PCPE_3(this, item.getItemId(), photo).execute();
        return true;
    }

    @Override
    public void onEffectApplied(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (strip != null) {
            strip.onDestroyView();
        }
    }
}
