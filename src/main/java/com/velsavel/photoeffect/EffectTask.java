/*
 * Applies one photo effect, picked by an EffectType code, to a bitmap on a background thread while
 * a loading dialog covers the activity. AsyncTask runs onPreExecute on the UI thread to show the
 * dialog, doInBackground to build the filtered bitmap, then onPostExecute on the UI thread to
 * dismiss the dialog and hand the result on. The result reaches nobody unless the activity
 * implements interface_listner.
 */
package com.velsavel.photoeffect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

public class EffectTask extends AsyncTask<Void, Void, Bitmap> {

    private interface_listner listener;
    private Bitmap bitmap;
    private int effectType;
    private Activity activity;
    private LoadingDialog progressDialog;

    public interface EffectType {
        int AMARO = 207;
        int GRAY = 201;
        int EARLY_BIRD = 206;
        int OVERLAY = 205;
        int SEPIA = 202;
        int NONE = 204;
        int TONED = 203;
    }

    public EffectTask(Activity photoEditorActivity, int effectType, Bitmap bitmap) {
        this.activity = photoEditorActivity;
        // The listener is chosen once here; an activity that does not implement interface_listner
        // still gets the dialog but never the result.
        if (this.activity instanceof interface_listner) {
            listener = (interface_listner) this.activity;
        }
        this.bitmap = bitmap;
        this.effectType = effectType;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Bitmap doInBackground(Void... arg0) {

        // An unmatched code, including NONE (204), returns the input bitmap unchanged.
        switch (effectType) {
            case EffectType.AMARO:
                bitmap = new AmaroFilter().applyEffect(bitmap);

                break;

            case EffectType.GRAY:
                bitmap = ToneEffects.grayscale(bitmap);

                break;

            case EffectType.SEPIA:
                bitmap = ToneEffects.sepia(bitmap);
                break;

            case EffectType.TONED:
                bitmap = ToneEffects.toneGreen(bitmap);
                break;


            case EffectType.EARLY_BIRD:
                bitmap = new EarlyBirdFilter().applyEffect(bitmap);
                break;

            case EffectType.OVERLAY:
                bitmap = new OverlayFilter().applyEffect(bitmap);

                break;

        }
        // The bitmap field has been reassigned to the filtered result, so after this the task
        // holds only the output.
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        progressDialog.dismiss();
        if (listener != null) {
            listener.onEffectApplied(result);
        }

        super.onPostExecute(result);
    }

    /**
     * Callback invoked on the UI thread with the finished bitmap.
     */
    public interface interface_listner {
        void onEffectApplied(Bitmap bitmap);
    }
}
