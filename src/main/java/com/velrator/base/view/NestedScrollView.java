/*
 * Extends the androidx NestedScrollView to report scrolling to two optional listeners. Every
 * scroll change is forwarded to scrollListener with the new and old offsets. For modeListener, the
 * first change fires onScrollStart, and each change reposts scrollChecker 100 ms ahead. The
 * checker fires onScrollEnd once getScrollY is the same at two successive checks. getScrollRange
 * separately reports how far the first child can scroll.
 */
package com.velrator.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 支持回调滚动范围的scrollview，默认交给androidx.core.widget.NestedScrollView包
 */

public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public interface ScrollListener {
        void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface ScrollModeListener {
        void onScrollStart();

        void onScrollEnd();
    }

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes the child height plus its vertical margins, minus the space inside the padding,
     * clamped at 0. For example, a child of 1500, view height 1000 and padding 50+50 give
     * 1500-900=600. With no child the result is 0, and the cast requires FrameLayout.LayoutParams
     * on the child.
     */
    public int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
            int childSize = child.getHeight() + layoutParams.topMargin
                    + layoutParams.bottomMargin;
            int parentSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            scrollRange = Math.max(0, childSize - parentSpace);
        }
        return scrollRange;
    }

    public ScrollListener scrollListener = null;
    public ScrollModeListener modeListener;
    /**
     * True from the first change of a scroll burst until scrollChecker sees the offset stop, so
     * onScrollStart fires once per burst.
     */
    public boolean scrollModeActive = false;

    /**
     * Offset saved at the latest change or check; scrollChecker compares the current offset
     * against it.
     */
    public int lastScrollY;
    public Runnable scrollChecker = new Runnable() {
        @Override
        public void run() {
            // Has no effect once the mode has ended.
            if (scrollModeActive) {
                int th = 100;
                int scrollY = NestedScrollView.this.getScrollY();
                if (lastScrollY != scrollY) {
                    // In scrolling, check after some time
                    lastScrollY = scrollY;
                    NestedScrollView.this.postDelayed(scrollChecker, th);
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

        // Mode tracking runs only while a modeListener is set; without one, scrollModeActive stays
        // false.
        if (null != modeListener) {
            if (!scrollModeActive) {
                modeListener.onScrollStart();
                scrollModeActive = true;
            }
            lastScrollY = NestedScrollView.this.getScrollY();
            // Removing the pending check before reposting keeps one queued, so the end is reported
            // 100 ms after the last change rather than the first.
            NestedScrollView.this.removeCallbacks(scrollChecker);
            NestedScrollView.this.postDelayed(scrollChecker, 100);
        }
    }

    /**
     * Replacing the listener mid-burst keeps scrollModeActive, so the new listener can get
     * onScrollEnd without a matching onScrollStart.
     */
    public void setOnScrollModeChangeListener(ScrollModeListener l) {
        modeListener = l;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
