package com.welnezo.shuishen.com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps one content view (a list). Pulling down further than the threshold while the content is
 * at its top calls onRefresh; pulling up while it is at its end calls onLoadMore. The content
 * follows the finger at half the distance, and stays pulled out until refreshFinish or
 * loadmoreFinish ends the state.
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;

    private static final int INIT = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private int state = INIT;
    private float downY;
    private final float threshold;
    private MyListener mListener;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(MyListener listener) {
        mListener = listener;
    }

    /** Ends a refresh; result is SUCCEED or a failure code, and the state ends either way. */
    public void refreshFinish(int result) {
        finish(REFRESHING);
    }

    /** Ends a load-more; result is SUCCEED or a failure code, and the state ends either way. */
    public void loadmoreFinish(int result) {
        finish(LOADING);
    }

    private void finish(int which) {
        if (state == which) {
            state = INIT;
            if (getChildCount() > 0) {
                getChildAt(0).setTranslationY(0);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        View content = getChildAt(0);
        if (content == null || state != INIT) {
            return super.dispatchTouchEvent(ev);
        }
        boolean atTop = !content.canScrollVertically(-1);
        boolean atEnd = !content.canScrollVertically(1);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // the pull is counted from where the content reached its edge
                if ((dy > 0 && !atTop) || (dy < 0 && !atEnd)) {
                    downY = ev.getY();
                    dy = 0;
                }
                content.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
                if (dy >= threshold && atTop) {
                    state = REFRESHING;
                    content.setTranslationY(threshold / 2);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (-dy >= threshold && atEnd) {
                    state = LOADING;
                    content.setTranslationY(-threshold / 2);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else {
                    content.setTranslationY(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
