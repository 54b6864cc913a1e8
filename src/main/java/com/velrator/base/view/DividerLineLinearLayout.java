/*
 * Draws divider drawables over a LinearLayout after its children are drawn. The constructor reads
 * the divider, its sizes, margins and start/end flags from styled attributes. dispatchDraw then
 * draws vertical lines when the orientation is horizontal and horizontal lines when it is
 * vertical. Both draw paths refill the shared visibleChildren list on every draw. Each path puts
 * an inner divider at the leading edge of each visible child after the first, plus optional lines
 * at the start and end edges.
 */
package com.velrator.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.res2.StyleableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示分割线的linear layout
 */
public class DividerLineLinearLayout extends LinearLayout {

    /**
     * Drawable painted for every divider; when it is null, dispatchDraw draws nothing at all.
     */
    public Drawable divider;

    /**
     * Thickness in pixels: width is used for horizontal orientation, height for vertical, and a
     * value of 0 or less turns drawing off. Top and bottom margins shorten vertical lines; left
     * and right margins shorten horizontal lines.
     */
    public int dividerWidth, dividerHeight,
            dividerTopMargin, dividerBottomMargin, dividerLeftMargin, dividerRightMargin;

    /**
     * When true and the layout has any child, visible or not, a line is drawn at the first edge
     * (left or top); the attribute defaults to true.
     */
    public boolean drawStart;
    public boolean drawEnd;
    public boolean showDivider = true;

    /**
     * Kept as a field so each draw reuses one list; it is cleared and refilled before use, so it
     * only reflects the most recent draw.
     */
    public List<View> visibleChildren = new ArrayList<View>();

    public DividerLineLinearLayout(Context context) {
        this(context, null);
    }

    public DividerLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag so the view takes part in its own drawing pass.
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableRes.DividerLinearLayout);

        divider = a.getDrawable(StyleableRes.DividerLinearLayout_android_divider);
        dividerWidth = a.getDimensionPixelSize(
                StyleableRes.DividerLinearLayout_dividerWidth, 0);
        dividerHeight = a.getDimensionPixelSize(
                StyleableRes.DividerLinearLayout_android_dividerHeight, 0);
        int dividerHorMargin = a.getDimensionPixelSize(
                StyleableRes.DividerLinearLayout_dividerHorMargin, 0);
        int dividerVerMargin = a.getDimensionPixelSize(
                StyleableRes.DividerLinearLayout_dividerVerMargin, 0);

        // Each per-side margin falls back to the shared one: dividerVerMargin=8 with
        // dividerTopMargin=2 gives top 2 and bottom 8.
        dividerTopMargin = a.getDimensionPixelSize(
                StyleableRes.DividerLinearLayout_dividerTopMargin, dividerVerMargin);
        dividerBottomMargin = a.getDimensionPixelSize(
                StyleableRes.DividerLinearLayout_dividerBottomMargin, dividerVerMargin);
        dividerLeftMargin = a.getDimensionPixelSize(
                StyleableRes.DividerLinearLayout_dividerLeftMargin, dividerHorMargin);
        dividerRightMargin = a.getDimensionPixelSize(
                StyleableRes.DividerLinearLayout_dividerRightMargin, dividerHorMargin);

        drawStart = a.getBoolean(StyleableRes.DividerLinearLayout_drawStart, true);
        drawEnd = a.getBoolean(StyleableRes.DividerLinearLayout_drawEnd, true);

        showDivider = a.getBoolean(StyleableRes.DividerLinearLayout_showDivider, true);

        // Returns the TypedArray for reuse, so no attribute can be read after this call.
        a.recycle();
    }

    /*
     * 画垂直分隔符
     */
    public final void drawVerticalDividers(Canvas canvas) {
        Drawable divider = this.divider;
        int top = 0;
        int bottom = getHeight();
        int right = getWidth();

        // Lines span the height minus both margins: height 100 with margins 10 and 20 gives y from
        // 10 to 80. If the margins meet or cross, nothing is drawn.
        top = dividerTopMargin;
        bottom -= dividerBottomMargin;
        if (bottom <= top) {
            return;
        }

        final int count = getChildCount();

        int left = 0;
        // The start line sits at x=0 and is dividerWidth wide.
        if (count > 0 && drawStart) {
            left = 0;
            divider.setBounds(left, top, left + dividerWidth, bottom);
            divider.draw(canvas);
        }

        // 收集可见的子view，分隔符画在它们之间
        visibleChildren.clear();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                visibleChildren.add(child);
            }
        }
        int visibleCount = visibleChildren.size();
        if (visibleCount > 1) {
            // Starting at index 1 puts one line at the left edge of each visible child except the
            // first, so three visible children get two inner lines, and a gone child adds none.
            for (int i = 1; i < visibleChildren.size(); i++) {
                View child = visibleChildren.get(i);
                left = child.getLeft();
                divider.setBounds(left, top, left + dividerWidth, bottom);
                divider.draw(canvas);
            }
        }

        if (count > 0 && drawEnd) {
            // Last
            left = right - dividerWidth;
            divider.setBounds(left, top, left + dividerWidth, bottom);
            divider.draw(canvas);
        }
    }

    /*
     * 画水平分隔符
     */
    public final void drawHorizontalDividers(Canvas canvas) {
        Drawable divider = this.divider;
        int bottom = getHeight();
        int top = 0;
        int left = 0;
        int right = getWidth();

        // Lines span the width minus the left and right margins; nothing is drawn if these leave
        // no room.
        left = dividerLeftMargin;
        right -= dividerRightMargin;
        if (right <= left) {
            return;
        }

        final int count = getChildCount();

        if (count > 0 && drawStart) {
            top = 0;
            divider.setBounds(left, top, right, top + dividerHeight);
            divider.draw(canvas);
        }

        // 收集可见的子view，分隔符画在它们之间
        visibleChildren.clear();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                visibleChildren.add(child);
            }
        }
        int visibleCount = visibleChildren.size();
        if (visibleCount > 1) {
            for (int i = 1; i < visibleChildren.size(); i++) {
                View child = visibleChildren.get(i);
                // Each inner line starts at the child's top edge and extends dividerHeight down,
                // so it covers the child's top rows.
                top = child.getTop();
                divider.setBounds(left, top, right, top + dividerHeight);
                divider.draw(canvas);
            }
        }

        if (count > 0 && drawEnd) {
            // Last
            top = bottom - dividerHeight;
            divider.setBounds(left, top, right, top + dividerHeight);
            divider.draw(canvas);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the dividers paint over them.
        super.dispatchDraw(canvas);
        int orientation = getOrientation();
        Drawable divider = this.divider;
        int width = getWidth();
        int height = getHeight();

        // Skips drawing when there is no divider, when the view has no size yet, or when
        // showDivider is false.
        if (divider == null || width <= 0 || height <= 0 || !showDivider) {
            return;
        }

        // A horizontal layout needs a positive width to draw vertical lines; a vertical layout
        // needs a positive height to draw horizontal lines.
        if (orientation == HORIZONTAL && dividerWidth > 0) {
            drawVerticalDividers(canvas);
        } else if (orientation == VERTICAL && dividerHeight > 0) {
            drawHorizontalDividers(canvas);
        }
    }

    /**
     * This only stores the value; it is used from the next draw onward and does not itself request
     * a redraw.
     */
    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
    }
}
