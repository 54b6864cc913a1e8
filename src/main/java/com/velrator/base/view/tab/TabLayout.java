/*
 * Lays out tab views in a row and draws a sliding indicator under the selected one, with an
 * optional background strip and divider lines between tabs. A TabController owns the tabs and
 * reports selection back through onTabSelected. That callback scrolls the enclosing
 * HorizontalScrollView so the chosen tab sits at least minScrollMargin from either edge.
 * computeIndicatorRange gives the indicator's horizontal span for any tab, and an
 * IndicatorRenderer chosen by indicatorStyle moves between spans. It does this either over time
 * (animateIndicatorTo) or by seeking to a page-scroll fraction (setIndicatorOffset). The selected
 * tab is found by scanning children for isSelected, and dispatchDraw paints the indicator only
 * when such a child exists.
 */
package com.velrator.base.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.indicator.FlatIndicatorRenderer;
import app.indicator.IndicatorRenderer;
import app.indicator.RoundIndicatorRenderer;
import app.info.MathUtil;
import app.res2.ColorRes2;
import app.res2.DimenRes2;
import app.res2.StyleableRes;
import app.tabs.Tab;
import app.tabs.TabController;

public class TabLayout extends LinearLayout implements TabController.OnTabSelectedListener {

    /** 滑块 */
    public Drawable indicator;
    /** 底始终绘制的部分 */
    public Drawable indicatorBg;
    public int indicatorWidth;
    public int indicatorHeight;
    public int indicatorLeftMargin;
    public int indicatorRightMargin;
    public int indicatorStyle;
    // 滑动渲染器
    public IndicatorRenderer indicatorRenderer;
    /** 分割线的画笔 */
    public Paint segPaint;

    /** 是否显示分割线! 默认false */
    public boolean showSegLine;

    public TabController tabController;

    /**
     * Shared two-slot buffer that computeIndicatorRange fills and returns. Every call overwrites
     * it, so callers copy both values before calling again.
     */
    public int[] indicatorPos = { -1, -1 };
    /**
     * 滑动到child, 保证child在整个滑动区域的左右margain
     */
    public int minScrollMargin;

    public float cornerRadius;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        tabController = new TabController(context, this);
        TypedArray array = context.obtainStyledAttributes(attrs,
                StyleableRes.TabLayout);
        // Corner radius used when a plain color indicator is turned into a rounded rectangle
        // below.
        cornerRadius = getResources().getDimension(DimenRes2.dimen_2);
        indicator = array.getDrawable(StyleableRes.TabLayout_indicator);
        indicatorHeight = array.getDimensionPixelSize(
                StyleableRes.TabLayout_indicatorHeight, 0);
        indicatorLeftMargin = array.getDimensionPixelSize(
                StyleableRes.TabLayout_indicatorLeftMargin, 0);
        indicatorRightMargin = array.getDimensionPixelSize(
                StyleableRes.TabLayout_indicatorRightMargin, 0);
        indicatorWidth = array.getDimensionPixelSize(
                StyleableRes.TabLayout_indicatorWidth, 0);
        // An indicatorWidth or indicatorHeight of 0 falls back to the drawable's intrinsic size,
        // when it has a positive one.
        if (indicator != null) { // 自动从图片计算width，height
            if (indicatorWidth == 0 && indicator.getIntrinsicWidth() > 0) {
                indicatorWidth = indicator.getIntrinsicWidth();
            }
            if (indicatorHeight == 0 && indicator.getIntrinsicHeight() > 0) {
                indicatorHeight = indicator.getIntrinsicHeight();
            }
        }
        // Style 2, the default, selects the round renderer in initIndicator, and style 1 selects
        // the flat one.
        indicatorStyle = array.getInt(StyleableRes.TabLayout_indicatorStyle,
                2);
        // A solid color is rebuilt as a GradientDrawable of the same color so that all four
        // corners can be rounded by cornerRadius.
        if (indicator instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable) indicator;

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            setCorners(gradientDrawable, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius);
            gradientDrawable.setColor(cd.getColor());

            indicator = gradientDrawable;
        }
        showSegLine = array.getBoolean(StyleableRes.TabLayout_showSegLine,
                false);
        // 底部部分绘图
        indicatorBg = array.getDrawable(StyleableRes.TabLayout_indicatorBg);

        array.recycle();
        segPaint = new Paint();
        segPaint.setStrokeWidth(2);
        segPaint.setStyle(Paint.Style.STROKE);
        segPaint.setColor(getResources().getColor(ColorRes2.gray));
        // 24 dp converted to pixels, e.g. 48 px at density 2.
        minScrollMargin = (int) (getResources().getDisplayMetrics().density * 24f);
        tabController.selectedListener = this;
        // Runs last because it reads indicatorStyle, indicatorWidth, indicatorHeight and
        // indicator, all set above.
        initIndicator();
    }

    @Override
    public void onTabSelected(int position) {
        // scrollToTab casts the parent to HorizontalScrollView, so it is only reached when the
        // parent is one.
        if (getParent() != null
                && getParent() instanceof HorizontalScrollView) {
            scrollToTab(position, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset,
            boolean selectAndScroll, boolean animate) {
        // Only an animated scroll moves the indicator; otherwise the call does nothing.
        if (animate) {
            setIndicatorOffset(getChildAt(position), positionOffset);
        }
    }

    /**
     * 滑动到tab
     * 
     * @param position
     *            : tab
     * @param offset
     *            :预留暂时未使用
     */
    public void scrollToTab(int position, int offset) {

        int tabCount = getChildCount();
        if (position < 0 || position >= tabCount) {
            return;
        }

        View selectedChild = getChildAt(position);
        if (selectedChild == null) {
            return;
        }

        int scrollX = ((HorizontalScrollView) getParent()).getScrollX();
        int left = selectedChild.getLeft();
        int right = selectedChild.getRight();
        // Example with minScrollMargin 48, a 600 px wide scroll view at scrollX 0 and a tab
        // spanning 500 to 700. The right edge passes 600 + 0 - 48 = 552, so scrollX becomes 700 -
        // 600 + 48 = 148. A tab whose left edge is before scrollX + 48 instead gets scrollX = left
        // - 48, and the first tab always scrolls to 0.
        if (position <= 0) { // 为了让第一个tab显示在最左边
            scrollX = 0;
        } else if (left < scrollX + minScrollMargin) {
            scrollX = left - minScrollMargin;
        } else if (right > ((HorizontalScrollView) getParent()).getWidth()
                + scrollX - minScrollMargin) {
            scrollX = right - ((HorizontalScrollView) getParent()).getWidth()
                    + minScrollMargin;
        }

        ((HorizontalScrollView) getParent()).setSmoothScrollingEnabled(true);
        ((HorizontalScrollView) getParent()).smoothScrollTo(scrollX, 0);

    }

    public void animateIndicatorTo(int position) {
        animateIndicatorTo(position, 300);
    }

    public void animateIndicatorTo(int position, long durationMillis) {

        // Cancels a running animation before the renderer is given a new target.
        if (indicatorRenderer != null && indicatorRenderer.isRunning()) {
            indicatorRenderer.cancel();
        }

        final View child = getChildAt(position);

        // For a missing child, setIndicatorOffset returns at once on the null view, so the
        // indicator stays where it is.
        if (child == null) {
            setIndicatorOffset(null, 0);
        } else {
            int left = child.getLeft();
            int right = child.getRight();
            int indicatorPos[] = computeIndicatorRange(left, right);
            left = indicatorPos[0];
            right = indicatorPos[1];

            // Animates to the child's indicator span rather than to its full bounds.
            indicatorRenderer.setTarget(left, right);
            indicatorRenderer.setDuration(durationMillis);
            indicatorRenderer.start();
        }
    }

    public void setCorners(GradientDrawable gd, float leftTopRadius,
            float rightTopRadius, float rightBottomRadius,
            float leftBottomRadius) {
        // GradientDrawable takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each value appears twice.
        gd.setCornerRadii(new float[] { leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius, rightBottomRadius,
                rightBottomRadius, leftBottomRadius, leftBottomRadius });
    }

    public final void setIndicatorOffset(View nextSelectView, float positionOffset) {
        if (indicatorRenderer == null || nextSelectView == null) {
            return;
        }

        // Works out which two tabs the page scroll lies between; positionOffset is measured from
        // the selected tab.
        View selectedChild = getSelectedView();
        int selectedPosition = indexOfChild(selectedChild);
        int nextPosition = selectedPosition;

        // 当前的滑到自己
        if (selectedChild == nextSelectView) {
            // When the scrolled view is the selected one, an offset of 0 keeps the indicator on
            // it, and any other offset moves it toward the following tab.
            nextPosition = MathUtil.isEqual(positionOffset, 0) ? selectedPosition
                    : selectedPosition + 1;
        }
        // 页面的滑到另一个
        else {
            // Example: with tab 2 selected, another view passed in and offset 0.25, nextPosition
            // becomes 1 and the offset becomes 0.75, so the transition runs from tab 2 toward tab
            // 1.
            nextPosition = selectedPosition - 1;
            positionOffset = 1 - positionOffset;
        }

        // A position before the first tab or past the last makes getChildAt return null, which
        // ends the call.
        selectedChild = getChildAt(selectedPosition);
        nextSelectView = getChildAt(nextPosition);

        if (selectedChild == null || nextSelectView == null) {
            return;
        }

        // The first span is copied into locals because the second call reuses indicatorPos.
        indicatorPos = computeIndicatorRange(selectedChild.getLeft(),
                selectedChild.getLeft() + selectedChild.getWidth());
        int selectedLeft = indicatorPos[0];
        int selectedRight = indicatorPos[1];

        indicatorPos = computeIndicatorRange(nextSelectView.getLeft(),
                nextSelectView.getLeft() + nextSelectView.getWidth());
        int nextLeft = indicatorPos[0];
        int nextRight = indicatorPos[1];

        indicatorRenderer.setTransition(selectedLeft, selectedRight, nextLeft, nextRight);
        indicatorRenderer.setDuration(300);
        // The renderer is driven by seeking rather than playing. For example, an offset of 0.75
        // with a reported duration of 300 ms seeks to 225 ms.
        indicatorRenderer.seekTo(Math.round(positionOffset
                * indicatorRenderer.getDuration()));
    }

    public boolean hasIndicator() {
        return indicator != null;
    }

    public final void initIndicator() {
        switch (indicatorStyle) {
        case 2:
            indicatorRenderer = new RoundIndicatorRenderer(this);
            ((RoundIndicatorRenderer) indicatorRenderer).setMaxWidth(indicatorWidth * 3);
            break;
        case 1:
            indicatorRenderer = new FlatIndicatorRenderer(this);
            break;
        }
        // Needs a renderer created by one of the styles above.
        indicatorRenderer.setIndicatorHeight(indicatorHeight);
        indicatorRenderer.setDrawable(indicator);
    }

    /**
     * 计算滑块的效果
     */
    public final int[] computeIndicatorRange(int left, int right) {
        // Example: a tab from 100 to 300 with indicatorWidth 40 gives space 80 and a span of 180
        // to 220. With indicatorWidth 0 and margins of 10 and 10, it gives 110 to 290. A tab of
        // zero or negative width yields -1, -1.
        int width = right - left;
        if (width <= 0) {
            indicatorPos[0] = indicatorPos[1] = -1;
        } else if (indicatorWidth > 0) {
            int space = (width - indicatorWidth) >> 1;
            indicatorPos[0] = left + space;
            indicatorPos[1] = right - space;
        } else {
            indicatorPos[0] = left + indicatorLeftMargin;
            indicatorPos[1] = right - indicatorRightMargin;
        }

        return indicatorPos;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        int top, bottom;
        bottom = getHeight();

        if (indicatorHeight > 0) {

            if (indicatorBg != null) {
                // The background strip covers the bottom half of the indicator height across the
                // full width, e.g. 3 px for a 6 px indicator.
                top = bottom - (indicatorHeight >> 1);
                indicatorBg.setBounds(0, top, getWidth(), bottom);
                indicatorBg.draw(canvas);
            }

            // Without a selected child the indicator is not drawn, whatever position the renderer
            // holds.
            if (getSelectedView() != null) {
                if (indicatorRenderer != null) {
                    indicatorRenderer.draw(canvas);
                }

            }
        }

        // 绘制分割线
        if (showSegLine) {
            // Divider lines span the middle third of the height, e.g. 16 to 32 px in a 48 px row,
            // at the left edge of every tab except the first.
            int top2 = getHeight() / 3;
            int bottom2 = getHeight() - top2;

            int size = getChildCount();
            for (int i = 1; i < size; i++) {
                View view = getChildAt(i);
                canvas.drawLine(view.getLeft(), top2, view.getLeft(), bottom2,
                        segPaint);
            }
        }
    }

    public int getSelectedPosition() {
        Tab selectedTab = tabController.getSelectedTab();
        return selectedTab == null ? -1 : selectedTab.getPosition();
    }

    public View getSelectedView() {
        View selectedView = null;
        int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View view = getChildAt(i);
            if (view.isSelected()) {
                selectedView = view;
                break;
            }
        }
        return selectedView;
    }

    public TabController getTabHost() {
        return tabController;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (indicatorRenderer != null && indicatorRenderer.isRunning()) {
            float fraction = indicatorRenderer.getFraction();
            long duration = indicatorRenderer.getDuration();

            // A layout pass during an animation restarts it toward the selected tab with the time
            // left, so the target follows the tabs' new positions. For example, fraction 0.4 of
            // 300 ms leaves 180 ms.
            animateIndicatorTo(getSelectedPosition(),
                    Math.round(duration * (1f - fraction)));

        } else {
            setIndicatorOffset(null, 0);
        }
    }

    /**
     * Takes effect on the next range computation; the round renderer's max width, set in
     * initIndicator, is not updated.
     */
    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setShowSegLine(boolean showSegLine) {
        this.showSegLine = showSegLine;
    }

}
