package com.photocollagephotoeditor.birthday.photo.to.video.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: Robolectric stands where the phone would. Run by the README's start command,
 * mvn -q test -Dtest=Start -Dphoto=FILE [-Dfilter=N | -Deffect=CODE] [-Dshot=PNG]
 * It launches PCPE_ACT_13 on the photo, taps strip cell N or picks the options-menu item CODE,
 * and draws the window into a PNG (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static PausedExecutorService background;

    /** Runs the main looper and the background work until neither has anything left. */
    public static void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    /** Starts PCPE_ACT_13 on the photo, its AsyncTask work on a background thread that settle() drives. */
    public static PCPE_ACT_13 launch(File photo) {
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PCPE_ACT_13.class);
        if (photo != null) {
            intent.setData(Uri.fromFile(photo));
        }
        PCPE_ACT_13 activity = Robolectric.buildActivity(PCPE_ACT_13.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        PCPE_ACT_13 activity = launch(new File(System.getProperty("photo")));
        if (System.getProperty("filter") != null) {
            View cell = activity.findViewById(R.id.strip_pcpe).findViewById(Integer.parseInt(System.getProperty("filter")));
            if (cell == null) {
                throw new IllegalArgumentException("no strip cell " + System.getProperty("filter"));
            }
            cell.performClick();
        } else if (System.getProperty("effect") != null) {
            activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL,
                    Integer.parseInt(System.getProperty("effect")), 0);
        }
        settle();
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File file = new File(System.getProperty("shot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
