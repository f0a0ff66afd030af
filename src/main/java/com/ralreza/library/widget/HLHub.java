/*
 * Overlays a centered spinner on a translucent black layer; show and dismiss only toggle
 * visibility.
 */
package com.ralreza.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A busy overlay: a spinner over a dim background that takes the touches while shown.
 */
public class HLHub extends FrameLayout {

    public HLHub(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 96 of 255 is about 38% opaque black.
        setBackgroundColor(Color.argb(96, 0, 0, 0));
        // Being clickable, the overlay consumes taps, so views under it can't be pressed while it
        // shows.
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
