/*
 * Draws the image first, then a red anti-aliased dot of 4 dp radius at the top right corner when
 * its Badge is visible. Badge is an inner class, so its setters can store the state and invalidate
 * this view, making onDraw repaint.
 */
package com.ralreza.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that can draw a red badge dot at its top right corner.
 */
public class HLImageView extends AppCompatImageView {
    private final Badge badge = new Badge();

    public HLImageView(Context context) {
        this(context, null);
    }

    public HLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Badge getBadge() {
        return badge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badge.visible) {
            float density = getResources().getDisplayMetrics().density;
            // The dot's center is one radius in from the right and top edges, so it touches both.
            // For example, at density 2 on a 100 px wide view, the radius is 8 and the center is
            // (92, 8) before offsets.
            float radius = 4 * density;
            // Offsets are in dp, scaled by density like the radius; positive x moves right and
            // positive y moves down.
            canvas.drawCircle(getWidth() - radius + badge.offsetX * density, radius + badge.offsetY * density, radius, badge.paint);
        }
    }

    public final class Badge {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float offsetX;
        private float offsetY;
        private boolean visible;

        private Badge() {
            paint.setColor(Color.RED);
        }

        /**
         * Moves the dot from the corner by x and y dp.
         */
        public Badge setOffset(float x, float y) {
            offsetX = x;
            offsetY = y;
            invalidate();
            return this;
        }

        public Badge setVisible(boolean visible) {
            this.visible = visible;
            invalidate();
            return this;
        }
    }
}
