package com.velsavel.photoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.photocollagephotoeditor.birthday.photo.to.video.editor.PCPE_ACT_13;

/**
 * Applies a filter off the UI thread and shows the result in an image view.
 */
public class FilterLoader {

    private Bitmap thumbnail;

    public FilterLoader(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * An empty path filters the loader's own thumbnail; otherwise the picture at path.
     */
    public void displayImage(final PCPE_ACT_13.Array_filter filter, final String path, Context context,
                             final ImageView view, final ProgressBar progress) {
        progress.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return filter.apply(path.isEmpty() ? thumbnail : BitmapFactory.decodeFile(path));
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                view.setImageBitmap(result);
                progress.setVisibility(View.GONE);
            }
        }.execute();
    }
}
