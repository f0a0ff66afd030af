// Stand-in for SmartRefreshLayout (not served by any registry here): a small pull-to-refresh layout.
// Pulling its content down by more than 64dp while the content is at its top starts a refresh;
// setEnableRefresh(boolean) enables or disables refreshing, finishRefresh() finishes a refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener listener;
    private boolean enabled = true;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    /** Enables or disables refreshing. */
    public RefreshLayout setEnableRefresh(boolean enable) {
        enabled = enable;
        return this;
    }

    /** Finishes the current refresh. */
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    private boolean pulled(MotionEvent event) {
        return enabled && !refreshing && event.getY() - downY > 64 * getResources().getDisplayMetrics().density
                && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pulled(event);
    }

    /**
     * No header is drawn and the content is not dragged while pulling, unlike SmartRefreshLayout,
     * which shows a header that follows the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled(event)) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh(this);
            }
        }
        return true;
    }
}
