/*
 * Extends the platform ScrollView with scroll reporting. Every change is forwarded to an optional
 * scrollListener. When a modeListener is set, it gets onScrollStart on the first change and
 * onScrollEnd once a check posted 100 ms after the latest change finds getScrollY unchanged.
 */
package com.velrator.base.view;

import android.content.Context;
import android.util.AttributeSet;

public class ScrollView extends android.widget.ScrollView {
    
    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface ScrollListener{
        void onScrollChanged(ScrollView scrollView, int x, int y,
                int oldx, int oldy);
    }
    
    public interface ScrollModeListener{
        void onScrollStart();
        void onScrollEnd();
    }

    public ScrollListener scrollListener = null;
    public ScrollModeListener modeListener;
    /**
     * Set by the first change of a burst and cleared by scrollChecker, so onScrollStart fires once
     * per burst.
     */
    public boolean scrollModeActive = false;

    public int lastScrollY;
    /**
     * While the offset still differs from lastScrollY, this records the new offset and reposts
     * itself. The mode ends only after one quiet 100 ms interval.
     */
    public Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            if (scrollModeActive) {
                int th = 100;
                int scrollY = ScrollView.this.getScrollY();
                if (lastScrollY != scrollY) {
                    // In scrolling, check after some time
                    lastScrollY = scrollY;
                    ScrollView.this.postDelayed(scrollChecker, th);
                } else {
                    // Not scrolling, notify/switch mode
                    scrollModeActive = false;
                    if (null != modeListener) {
                        modeListener.onScrollEnd();
                    }
                }
            }
        }
    };
    
    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (null != scrollListener) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }

        if (null != modeListener) {
            if (!scrollModeActive) {
                modeListener.onScrollStart();
                scrollModeActive = true;
            }
            lastScrollY = ScrollView.this.getScrollY();
            // Drops any pending check so that only one is queued, timed from the newest change.
            ScrollView.this.removeCallbacks(scrollChecker);
            ScrollView.this.postDelayed(scrollChecker, 100);
        }
    }
    
    public void setOnScrollModeChangeListener(ScrollModeListener l) {
        modeListener = l;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
