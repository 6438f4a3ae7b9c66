/*
 * Wraps a translucent, non-cancellable Dialog that plays a frame animation from the inflated
 * layout and can show or hide a text line. The constructor builds everything. show starts the
 * animation and opens the dialog, and dismiss stops the animation and closes it.
 */
package com.velsavel.photoeffect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.photocollagephotoeditor.birthday.photo.to.video.editor.R;

public class LoadingDialog {
	private Activity activity;
    private Dialog dialog;
    private ImageView imageView;
    private AnimationDrawable animation;
    private TextView messageView;
 
    public LoadingDialog(Activity activity) {
        this.activity = activity;
        setupDialog();
    }
 
    @SuppressLint("InflateParams")
	private void setupDialog() {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Window features must be requested before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(activity.getLayoutInflater().inflate(R.layout.pcpe_file_y, null));
        // The user cannot close it with the back key, so dismiss is the way to take it down.
        dialog.setCancelable(false);
        imageView = dialog.findViewById(R.id.img_color_dia);
        messageView = dialog.findViewById(R.id.txt_color_dia);
        // The cast needs the layout's image drawable to be an AnimationDrawable; any other
        // drawable throws ClassCastException in the constructor.
        animation = (AnimationDrawable) imageView.getDrawable();
        // With the ImageView as callback, each frame change invalidates that view so it redraws.
        animation.setCallback(imageView);
        animation.setVisible(true, true);
    }
 
    public void show() {
        // Calling show while the dialog is already open does nothing, so it does not restart the
        // animation.
        if (animation != null && !dialog.isShowing()) {
            animation.start();
            dialog.show();
        }
    }
    
    public void showMessage(String message){
    	if(messageView!=null)
    	{
    		messageView.setVisibility(View.VISIBLE);
    		messageView.setText(message);
    	}
    }
    
    public void hideMessage(String message){
    	if(messageView!=null)
    	{
    		messageView.setVisibility(View.GONE);
    	}
    }
    
    public void dismiss() {
		// The animation is stopped before the dialog closes, so it does not keep scheduling frames
		// for a hidden view.
		if (animation != null)
			animation.stop();
		dialog.dismiss();
	}
}
