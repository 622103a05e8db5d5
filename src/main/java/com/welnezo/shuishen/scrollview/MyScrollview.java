/*
 * Holds at most one listener; setting another replaces it, and null stops the calls. The
 * forwarding happens after the superclass update, so the listener sees the view already scrolled.
 */
package com.welnezo.shuishen.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that passes every scroll change on to its ScrollListener.
 */
public class MyScrollview extends ScrollView {
    private ScrollListener scrollListener;

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // l and t are the new horizontal and vertical offsets, and oldl and oldt the previous
            // ones. For example, t 120 and oldt 100 follow a scroll down of 20 pixels.
            scrollListener.scrollOritention(l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        void scrollOritention(int l, int t, int oldl, int oldt);
    }
}
