/*
 * Horizontal scrolling strip of filter thumbnails, one tappable cell per filter name, that reports
 * the chosen index to a Click_items listener. setupFilters rebuilds the strip, hands each
 * thumbnail to a FilterLoader to fill in, and then selects index 0; each click stores the button's
 * id as the selected index and forwards it. setOnItemClickListener must be called before
 * setupFilters, since both the final selection and every click call the listener without a null
 * check. onDestroyView recycles the bitmaps passed to setupFilters, so the strip must not be shown
 * again afterwards.
 */
package com.velsavel.photoeffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.photocollagephotoeditor.birthday.photo.to.video.editor.PCPE_ACT_13;
import com.photocollagephotoeditor.birthday.photo.to.video.editor.R;

import java.util.ArrayList;

public class Effect_PCPE_7 extends HorizontalScrollView {

    private static final int TAP_SLOP = 5;
    private static final int CLICK_DELAY_MS = 300;
    private static final int LONG_PRESS_DELAY_MS = 2 * 1000;
    private long lastClickTime = System.currentTimeMillis();
    private Bitmap background, placeholder;
    private ArrayList names = null;
    private int selectedIndex = 0;
    private Context context;
    private FilterLoader loader;
    private Click_items itemListener;

    public void setOnItemClickListener(Click_items listener) {
        itemListener = listener;
    }

    public interface Click_items {
        void onItemClick(int position);
    }

    class on_item_click implements OnClickListener {

        @Override
        public void onClick(View v) {
            // setupFilters gives the buttons ids 0..n-1, so the id is the filter index.
            selectedIndex = v.getId();
            itemListener.onItemClick(selectedIndex);
        }
    }

    private GestureDetector gestureDetector;

    public Effect_PCPE_7(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Effect_PCPE_7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Effect_PCPE_7(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setupFilters(Context context, FilterLoader loader, Bitmap mPlaceholder, Bitmap background, ArrayList<String> names, Point screenSize, PCPE_ACT_13.Array_filter[] filters) {
        this.context = context;
        this.loader = loader;
        placeholder = mPlaceholder;
        this.names = names;
        this.background = background;
        selectedIndex = 0;

        // Removing the old views first lets setupFilters be called again without stacking a second
        // row of cells.
        removeAllViews();
        LinearLayout container = new LinearLayout(getContext());
        container.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);

        // Four cells fit across the screen, each 0.57 times as tall as it is wide; on a
        // 1080-pixel-wide screen a cell is 270 by 153 pixels.
        int cellWidth = screenSize.x / 4;
        RelativeLayout cell;
        // The count comes from Array_filter_name, so filters needs at least that many entries,
        // while a short or null names list only leaves titles blank through the catch below.
        for (int j = 0; j <= PCPE_ACT_13.Array_filter_name.length - 1; j++) {

            cell = (RelativeLayout) View.inflate(getContext(), R.layout.pcpe_file_w, null);
            cell.setLayoutParams(new ViewGroup.LayoutParams(cellWidth, (int) (cellWidth * 0.57)));

            TextView txtFilterTitle = cell.findViewById(R.id.txt_asd);

            try {
                txtFilterTitle.setText(names.get(j));
            } catch (Exception e) {
                txtFilterTitle.setText("");
            }

            ImageButton thumbnailButton = cell.findViewById(R.id.img_asd);
            ProgressBar progressBar = cell.findViewById(R.id.pb_asd);
            thumbnailButton.setId(j);
            thumbnailButton.setOnClickListener(new on_item_click());
            thumbnailButton.setImageBitmap(placeholder);

            thumbnailButton.setTag(filters[j]);
            loader.displayImage(filters[j], "", context, thumbnailButton, progressBar);

            container.addView(cell);
        }

        selectedIndex = 0;
        // Selecting index 0 once the strip is built reports the first filter as chosen, just as a
        // click on it would.
        itemListener.onItemClick(selectedIndex);
    }

    public void onDestroyView() {
        if (background != null) {
            // Recycling frees the caller's placeholder and background bitmaps too, so any view
            // still showing them can no longer draw them.
            background.recycle();
            background = null;
        }
        if (placeholder != null) {
            placeholder.recycle();
            placeholder = null;
        }
        if (names != null) {
            // Clears the caller's own list, since setupFilters keeps that reference.
            names.clear();
        }
        System.gc();
    }
}
