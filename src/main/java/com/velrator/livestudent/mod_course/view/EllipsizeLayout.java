/*
 * Keeps one ellipsizing TextView in a horizontal row from pushing its siblings out of view. When
 * the children's total width overflows an exact width, that TextView's max width is cut by the
 * overflow, and then the normal LinearLayout measure runs. Other orientations, non-exact widths,
 * weighted children, rows with no ellipsizing TextView and rows with more than one go straight to
 * the normal measure.
 */
package com.velrator.livestudent.mod_course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 简单的解决 带左右文字的 TextView 内的 ellipsize 省略号问题，不做过于复杂的配置
 */

public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getOrientation() == HORIZONTAL) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode == MeasureSpec.EXACTLY) {

                boolean hasZeroWeightOrMoreThanOneEllipsizeView = false;
                TextView ellipsizeView = null;
                int mWidth = 0;
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    if (hasZeroWeightOrMoreThanOneEllipsizeView) {
                        break;
                    }
                    View child = getChildAt(i);
                    if (child == null || child.getVisibility() == GONE)
                        continue;

                    if (child instanceof TextView
                            && ((TextView) child).getEllipsize() != null) {
                        if (ellipsizeView == null) {
                            ellipsizeView = ((TextView) child);
                            // Lifts any cap left from an earlier pass so the text is measured here
                            // at its full width.
                            ellipsizeView.setMaxWidth(Integer.MAX_VALUE);
                        } else {
                            hasZeroWeightOrMoreThanOneEllipsizeView = true;
                        }
                    }
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    hasZeroWeightOrMoreThanOneEllipsizeView = hasZeroWeightOrMoreThanOneEllipsizeView
                            || lp.weight > 0;

                    // Each child is measured against the whole width with nothing marked as used,
                    // which gives its natural size for the sum.
                    measureChildWithMargins(child, widthMeasureSpec, 0,
                            heightMeasureSpec, 0);

                    mWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
                hasZeroWeightOrMoreThanOneEllipsizeView = hasZeroWeightOrMoreThanOneEllipsizeView
                        || (ellipsizeView == null || mWidth == 0);

                int myWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                if (!hasZeroWeightOrMoreThanOneEllipsizeView && mWidth > myWidth) {
                    // Only the ellipsizing view absorbs the overflow. With 300 px available and
                    // siblings of 80 and 60 next to text of 200, the sum of 340 overflows by 40,
                    // so the cap becomes 160; a negative result is clamped to 0.
                    int maxWidth = ellipsizeView.getMeasuredWidth() - (mWidth - myWidth);
                    ellipsizeView.setMaxWidth(maxWidth < 0 ? 0 : maxWidth);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
