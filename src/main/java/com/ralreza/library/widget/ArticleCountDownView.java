/*
 * Counts down once a second on the view's own message queue, showing each number, then hides
 * itself and runs the finish action.
 */
package com.ralreza.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows the seconds left to read and runs the given action when they are over.
 */
public class ArticleCountDownView extends HLTextView {
    private int secondsLeft;
    private Runnable onFinish;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                setVisibility(GONE);
                onFinish.run();
            } else {
                // Shows the value before decrementing: start(3) shows 3, 2 and 1, and the fourth
                // tick, three seconds after start, hides the view and finishes.
                setText(String.valueOf(secondsLeft--));
                postDelayed(this, 1000L);
            }
        }
    };

    public ArticleCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int seconds, Runnable onFinish) {
        this.secondsLeft = seconds;
        this.onFinish = onFinish;
        // Drops a pending tick so a second start doesn't run two countdowns at once.
        removeCallbacks(tick);
        setVisibility(VISIBLE);
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
