package com.velsavel.photoeffect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Applies one effect to a bitmap on a background thread and hands the result back on the UI
 * thread.
 */
public class Effect_PCPE_3 extends AsyncTask<Void, Void, Bitmap> {

    private interface_listner listener;
    private Bitmap bitmap;
    private int effectType;
    private Activity activity;
    private Effect_PCPE_22 progressDialog;

    /**
     * Codes are not in name order; effectType1 is 207 and effectType2 is 201.
     */
    public interface EffectType {
        int effectType1 = 207;
        int effectType2 = 201;
        int effectType3 = 206;
        int effectType4 = 205;
        int effectType5 = 202;
        int effectType6 = 204;
        int effectType7 = 203;
    }

    public Effect_PCPE_3(Activity photoEditorActivity, int effectType, Bitmap bitmap) {
        this.activity = photoEditorActivity;
        // The result is delivered only if the activity implements interface_listner. Otherwise the
        // work still runs and the result is dropped.
        if (this.activity instanceof interface_listner) {
            listener = (interface_listner) this.activity;
        }
        this.bitmap = bitmap;
        this.effectType = effectType;
    }

    @Override
    protected void onPreExecute() {
        // Created here because onPreExecute runs on the UI thread, before doInBackground starts.
        progressDialog = new Effect_PCPE_22(activity);
        progressDialog.mtd_k2();
        super.onPreExecute();
    }

    @Override
    protected Bitmap doInBackground(Void... arg0) {

        // An unmatched code, including effectType6 (204), returns the input bitmap unchanged.
        switch (effectType) {
            case EffectType.effectType1:
                Effect_PCPE_2 mBackgroundClass = new Effect_PCPE_2();
                bitmap = mBackgroundClass.applyEffect(bitmap);

                break;

            case EffectType.effectType2:
                bitmap = Effect_PCPE_21.grayscale(bitmap);

                break;

            case EffectType.effectType5:
                bitmap = Effect_PCPE_21.sepia(bitmap);
                break;

            case EffectType.effectType7:
                bitmap = Effect_PCPE_21.toneGreen(bitmap);
                break;


            case EffectType.effectType3:
                Effect_PCPE_20 effect_pcpe_20 = new Effect_PCPE_20();

                bitmap = effect_pcpe_20.applyEffect(bitmap);
                break;

            case EffectType.effectType4:
                Effect_PCPE_11 effect_pcpe_11 = new Effect_PCPE_11();
                bitmap = effect_pcpe_11.applyEffect(bitmap);

                break;

        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        progressDialog.mtd_k5();
        if (listener != null) {
            // Runs on the UI thread after doInBackground, so the listener may update views.
            listener.onEffectApplied(result);
        }

        super.onPostExecute(result);
    }

    public interface interface_listner {
        void onEffectApplied(Bitmap bitmap);
    }
}
