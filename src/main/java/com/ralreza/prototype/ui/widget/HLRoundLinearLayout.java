/*
 * Clips itself and its children to a rounded rectangle of its current size, with an 8 dp radius.
 */
package com.ralreza.prototype.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * A linear layout with rounded corners.
 */
public class HLRoundLinearLayout extends LinearLayout {

    public HLRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is fixed at construction: at density 2.0 it is 16 px.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow, not the drawn content.
        setClipToOutline(true);
    }
}
