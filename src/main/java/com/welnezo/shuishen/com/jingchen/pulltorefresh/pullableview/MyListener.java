package com.welnezo.shuishen.com.jingchen.pulltorefresh.pullableview;

/**
 * What PullToRefreshLayout calls on a pull. By itself it ends the refresh or the load-more a
 * moment later; a subclass sends its request and calls super.
 */
public class MyListener {
    private static final long SHOW_MS = 1000;

    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }, SHOW_MS);
    }

    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        pullToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }, SHOW_MS);
    }
}
