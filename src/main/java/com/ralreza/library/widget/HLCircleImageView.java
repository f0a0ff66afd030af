/*
 * Clips the drawn image to an oval outline that fills the view, which is a circle when width and
 * height match.
 */
package com.ralreza.library.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * An image view clipped to a circle.
 */
public class HLCircleImageView extends HLImageView {

    public HLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes shadows, and the image itself would stay square.
        setClipToOutline(true);
    }
}
