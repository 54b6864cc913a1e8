/*
 * Round or pill-shaped badge that shows a count or short text in one child TextView over a
 * GradientDrawable background with an optional stroke. Colors, stroke, padding and the overflow
 * limit come from XML attributes or from defaults in initAttributes, which both constructors call
 * first. onMeasure sizes the view from the measured text plus stroke and padding according to
 * badgeMode. onDraw paints the background inside the insets with a corner radius of half the
 * shorter side, and the setters update backgroundDrawable in place and invalidate. Mode 3 shows a
 * bare dot and ignores count and text updates.
 */
package com.velrator.base.view.badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Px;

import app.info.DensityUtil;
import app.info.IntParser;
import app.res2.AttrIds;
import app.res2.StyleableRes;

/**
 * 空心红点，类似统一意见的对号的分数
 */
public class StrokeBadgeView extends LinearLayout {

    /**
     * Fallbacks for absent attributes; textSize and maxPlusCount copy these during field
     * initialization.
     */
    public int defaultFillColor = Color.parseColor("#ED524D"); // 默认填充颜色
    public int defaultTextColor = Color.WHITE; // 默认文字颜色
    public int defaultTextSize = DensityUtil.spToPx(8.0F); // 默认文字大小
    public int defaultMaxCount = 99; // 默认增长到99后开始加号

    public int fillColor; // 填充颜色
    public int strokeColor; // 描边颜色
    public int strokeWidth; // 描边宽度
    public int horizontalPadding; // 左右的padding，当字多于个数时
    /**
     * Insets shrink only the painted background in onDraw, not the measured size.
     */
    public int insetLeft; // 左边裁减大小
    public int insetRight; // 右边裁减大小
    public int insetTop; // 上边裁减大小
    public int insetBottom; // 下边裁减大小

    // 1: 正方形, 2: 文字宽于高时左右拉长, 3: 只显示不带文字的小点
    public int badgeMode = 1;

    /**
     * Shared by onDraw and the color and stroke setters, which change it in place rather than
     * rebuilding it.
     */
    public GradientDrawable backgroundDrawable;

    public TextView textView;

    public int textSize = defaultTextSize;

    public ColorStateList textColor;

    /**
     * A value of 0 or less turns off capping in setBadgeCount.
     */
    public int maxPlusCount = defaultMaxCount;

    public StrokeBadgeView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public StrokeBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Creates the child TextView lazily with the current textSize, textColor and 1dp padding when
     * there are no children; otherwise the first child is taken, and a non-TextView there throws
     * ClassCastException. Called from onFinishInflate, onMeasure and the text setters.
     */
    public final void ensureTextView() {
        if (textView == null) {
            if (getChildCount() == 0) {
                textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setTextColor(textColor);
                textView.setGravity(Gravity.CENTER);

                int singleDp = DensityUtil.dpToPx(1.0F); // 1dp
                textView.setPadding(singleDp, singleDp, singleDp, singleDp);

                addView(textView);
            } else {
                // 界面加载情况第一个就是TextView
                textView = (TextView) getChildAt(0);
            }
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // 注意 attrs 为 null 的情况
        setWillNotDraw(false);
        // LinearLayout skips onDraw by default; disabling willNotDraw lets the background be
        // painted.
        setGravity(Gravity.CENTER);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    StyleableRes.StrokeBadgeView, AttrIds.strokeBadgeView, 0);

            fillColor = ta.getColor(StyleableRes.StrokeBadgeView_badgeFillColor,
                    defaultFillColor);

            // Stroke color falls back to the fill color, so an unset stroke blends into the fill.
            strokeColor = ta.getColor(StyleableRes.StrokeBadgeView_badgeStokeColor,
                    defaultFillColor);

            strokeWidth = ta.getDimensionPixelSize(
                    StyleableRes.StrokeBadgeView_badgeStokeWidth, 0);

            horizontalPadding = ta.getDimensionPixelSize(
                    StyleableRes.StrokeBadgeView_badgeRightLeftPadding, 0);

            textColor = ta.getColorStateList(StyleableRes.StrokeBadgeView_textColor);

            maxPlusCount = ta.getInt(StyleableRes.StrokeBadgeView_badgeStokeMaxCount,
                    defaultMaxCount);

            if (textColor == null) {
                textColor = ColorStateList.valueOf(defaultTextColor);
            }
            // Recycled only after every read, since the TypedArray must not be used afterwards.
            ta.recycle();
        } else {
            // Without attributes, maxPlusCount and textSize keep their field defaults.
            fillColor = strokeColor = defaultFillColor;
            textColor = ColorStateList.valueOf(defaultTextColor);
            strokeWidth = 0;
            horizontalPadding = 0;
        }

        // Corner radius and bounds are left for onDraw because they depend on the laid-out size.
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(fillColor);
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
    }

    public int getBadgeCount() {
        // Parses the shown text, so a capped value such as "99+" reaches IntParser as is.
        return IntParser.parseInt(textView.getText().toString());
    }

    @SuppressWarnings("unused")
    public int getFillColor() {
        return fillColor;
    }

    @SuppressWarnings("unused")
    public int getMaxTextWidth() {
        // 当前配置下文字最大宽度
        float maxTextWidth = textView.getPaint().measureText(textView.getText().toString());
        // Example: text 12px wide, stroke 1 and left and right padding 2 each give 12 + 2 + 4 =
        // 18.
        return (int) (maxTextWidth + strokeWidth * 2 + getPaddingLeft() + getPaddingRight());
    }

    @SuppressWarnings("unused")
    public int getStrokeColor() {
        return strokeColor;
    }

    @SuppressWarnings("unused")
    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = (getHeight() - insetTop - insetBottom);
        int width = (getWidth() - insetLeft - insetRight);
        // Example: a 40x20 area gives radius 10, a pill; a square area gives a circle.
        float radius = 1.0f * Math.min(height, width) / 2;
        backgroundDrawable.setCornerRadius(radius);
        backgroundDrawable.setBounds(insetLeft, insetTop, getWidth() - insetRight,
                getHeight() - insetBottom);
        backgroundDrawable.draw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ensureTextView();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTextView();
        // Text size is read from the measure super.onMeasure just gave the child.
        int textWidth = textView.getMeasuredWidth();
        int textHeight = textView.getMeasuredHeight();

        int leftRightPadding = getPaddingLeft() + getPaddingRight();
        int topBottomPadding = getPaddingTop() + getPaddingBottom();

        // Mode 2 widens only when the text is wider than tall, adding horizontalPadding on both
        // sides; text 30x14, stroke 1, no padding and horizontalPadding 4 give 40x16.
        if (textWidth > textHeight && badgeMode == 2) {
            setMeasuredDimension(
                    textWidth + 2 * strokeWidth + horizontalPadding * 2 + leftRightPadding,
                    textHeight + 2 * strokeWidth + topBottomPadding);

        } else {
            // Otherwise a square of the larger side: text 10x14 with stroke 1 gives 16x16.
            int max = Math.max(
                    textWidth + 2 * strokeWidth + leftRightPadding,
                    textHeight + 2 * strokeWidth + topBottomPadding);
            setMeasuredDimension(max, max);
        }
        // Mode 3 replaces the size computed above with a square dot of 8dp plus stroke and
        // padding.
        if (badgeMode == 3) {
            int max = Math.max(
                    DensityUtil.dpToPx(8.0F) + 2 * strokeWidth
                            + leftRightPadding,
                    DensityUtil.dpToPx(8.0F) + 2 * strokeWidth
                            + topBottomPadding);
            setMeasuredDimension(max, max);
        }
    }

    public void setBadgeCount(int count) {
        if (badgeMode == 3) {
            return;
        }
        // Zero hides the badge; negative values are shown as they are.
        if (count == 0) {
            setVisibility(GONE);
        } else {
            boolean plus = false;
            // 达到最大个数，显示number+
            if (maxPlusCount > 0 && count > maxPlusCount) {
                plus = true;
            }
            if (maxPlusCount > 0) {
                count = Math.min(maxPlusCount, count);
            }
            setVisibility(VISIBLE);
            // The count can arrive before inflation or measuring, so the TextView is made sure to
            // exist.
            ensureTextView();
            textView.setText(plus ? count + "+" : String.valueOf(count));
        }
    }

    @SuppressWarnings("unused")
    public void setBadgeText(String text) {
        if (badgeMode == 3) {
            return;
        }
        // Null or empty text hides the badge rather than showing an empty shape.
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            ensureTextView();
            textView.setText(text);
        }
    }

    public void setFillColor(int color) {
        if (color != fillColor) {
            this.fillColor = color;
            // Nothing is redrawn when the color is unchanged.
            backgroundDrawable.setColor(fillColor);
            invalidate();
        }
    }

    public void setMaxPlusCount(int count) {
        // Takes effect on the next setBadgeCount; the text already shown is not reformatted.
        maxPlusCount = count;
    }

    public void setMeasureMode(int mode) {
        if (badgeMode != mode) {
            this.badgeMode = mode;
            // Entering dot mode clears the text; leaving mode 3 does not restore it. requestLayout
            // follows because onMeasure depends on the mode.
            if (badgeMode == 3 && textView != null) {
                textView.setText("");
            }
            requestLayout();
        }
    }

    public void setStrokeColor(int color) {
        if (color != strokeColor) {
            this.strokeColor = color;
            backgroundDrawable.setStroke(strokeWidth, strokeColor);
            invalidate();
        }
    }

    public void setStrokeColorId(int colorId) {
        setStrokeColor(getResources().getColor(colorId));
    }

    public void setStrokeWidth(int w) {
        if (w != strokeWidth) {
            this.strokeWidth = w;
            backgroundDrawable.setStroke(strokeWidth, strokeColor);
            invalidate();
        }
    }

    /**
     *
     * @param px
     *            提供像素值
     */
    public void setTextSize(@Px int px) {
        // Stored so a TextView created later by ensureTextView also uses it; the size is in
        // pixels, not sp.
        this.textSize = px;
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
