/*
 * Paints a shadow drawable behind a FrameLayout's children, stretched over the whole view. The
 * constructor loads the drawable. onLayout sizes shadowBounds to the view's width and height.
 * dispatchDraw applies those bounds and paints the shadow before the children, so layout has to
 * run before the first draw.
 */
package com.velrator.livestudent.mod_course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.res.CourseDrawableRes;

/**
 * 卡片阴影
 */
public class CardShadowView extends FrameLayout {
    public Drawable shadowDrawable;
    public Rect shadowBounds;

    public CardShadowView(Context context) {
        this(context, null);
    }

    public CardShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadShadowDrawable();
    }

    public final void loadShadowDrawable() {
        shadowDrawable = getResources().getDrawable(CourseDrawableRes.lc_card_shadow_v2);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        shadowDrawable.setBounds(shadowBounds);
        shadowDrawable.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // After the first layout the one Rect is reused rather than reallocated on each pass, and
        // the bounds always start at 0,0 in the view's own coordinates.
        if (shadowBounds == null) {
            shadowBounds = new Rect(0, 0, getWidth(), getHeight());
        } else {
            shadowBounds.set(0, 0, getWidth(), getHeight());
        }
    }
}
