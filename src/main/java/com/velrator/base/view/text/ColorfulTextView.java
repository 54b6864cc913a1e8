/*
 * Draws a text view with rounded corners, an optional left-to-right two-color gradient, a border
 * whose color can follow the view's drawable state, and a colored line shown as the left compound
 * drawable. Styled attributes are read once in the constructor into public fields. There the color
 * value 1 means unset, and a line height of -1 means it is derived from the view's height.
 * onMeasure clamps or forces the corner radius to half the measured height and pushes it into the
 * background's gradient drawables, and onLayout builds the left line. draw then paints the
 * gradient, clips the content to the rounded shape in an offscreen layer, and strokes the border
 * on top.
 */
package com.velrator.base.view.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.info.DensityUtil;
import app.info.DeviceInfo;
import app.res2.ColorRes2;
import app.res2.StyleableRes;

public class ColorfulTextView extends AppCompatTextView {

    /**
     * Shared by every instance; below Android P the rounded path is drawn with DST_IN so only
     * content inside it survives.
     */
    public static final PorterDuffXfermode DST_IN_MODE = new PorterDuffXfermode(
            PorterDuff.Mode.DST_IN);

    /**
     * From Android P on, the area outside the rounded path is drawn with DST_OUT, erasing the
     * corners instead.
     */
    public static final PorterDuffXfermode DST_OUT_MODE = new PorterDuffXfermode(
            PorterDuff.Mode.DST_OUT);

    /**************************************** fields start ****************************************/
    public boolean roundRadius;

    // background stroke
    public int radius;
    /**
     * Color actually painted for the border; when strokeColorList is set, drawableStateChanged
     * overwrites this from the list for the current state.
     */
    public int strokeColor;
    /**
     * Border width in pixels; draw only strokes when this is positive.
     */
    public int strokeWidth;
    public ColorStateList strokeColorList;

    // background solid
    public int bgSolidColor;

    // background gradient color
    public int startColor, endColor;

    // left line
    public int leftLineColor;
    /**
     * Pixel height of the left line; -1 means the view height minus 3dp, and drawLeftLine stores
     * the resolved value back here.
     */
    public int lineHeight;
    /**
     * Pixel width of the left line, 3dp when not set in XML.
     */
    public int lineWidth;

    // internal
    public Paint strokePaint, fillPaint, shadowPaint;
    public RectF gradientRect;
    public Path fillPath;
    public Path strokePath;
    /**
     * Reused by draw for both the mask bounds and the stroke bounds, so its contents only hold
     * within one step.
     */
    public RectF rect;
    /**************************************** fields end ****************************************/

    /** Turns the button on or off; an off button is drawn at half opacity. */
    public void updateEnableState(boolean enabled) {
        setEnabled(enabled);
        // Alpha applies to the whole view, including background, gradient and stroke.
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    public void a(boolean enabled) {
        updateEnableState(enabled);
    }

    public ColorfulTextView(Context context) {
        this(context, null);
    }

    public ColorfulTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Paints and paths are created before applyAttributes, which sets the stroke width on
     * strokePaint; attributes are read only when attrs is non-null, so views built in code keep
     * all fields at their zero defaults.
     */
    public ColorfulTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradientRect = new RectF();
        fillPath = new Path();
        strokePath = new Path();
        rect = new RectF();
        shadowPaint = new Paint();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        // Opaque, so the mask path's coverage, not its tint, decides which pixels DST_IN keeps or
        // DST_OUT erases.
        fillPaint.setColor(getResources().getColor(android.R.color.holo_purple));

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    StyleableRes.ColorfulTextView, defStyleAttr, 0);
            try {
                applyAttributes(array);
            } finally {
                // Recycled in finally so the TypedArray is returned even if applying an attribute
                // throws.
                array.recycle();
            }
        }
    }
    
    public void setRadius(int radius) {
        // Zero, negative and unchanged values are ignored; requestLayout lets onMeasure clamp the
        // new radius to half the height and reapply it to the background.
        if (radius > 0 && this.radius != radius) {
            this.radius = radius;
            requestLayout();
        }
    }

    public ColorfulTextView setStartColor(@ColorInt int startColor) {
        this.startColor = startColor;
        return this;
    }

    public ColorfulTextView setEndColor(@ColorInt int endColor) {
        this.endColor = endColor;
        return this;
    }

    /**
     * Field and paint are set together, since draw checks the field but strokes with the paint.
     */
    public ColorfulTextView setStrokeWidth(int width) {
        this.strokeWidth = width;
        strokePaint.setStrokeWidth(width);
        return this;
    }

    public ColorfulTextView setStrokeColor(@ColorInt int strokeColor) {
        return setStrokeColorList(ColorStateList.valueOf(strokeColor));
    }

    public ColorfulTextView setStrokeColorList(ColorStateList stroke) {
        this.strokeColorList = stroke;
        // refreshDrawableState triggers drawableStateChanged, which resolves strokeColor from the
        // new list for the current state.
        refreshDrawableState();
        return this;
    }

    public ColorStateList getStrokeColorList() {
        return strokeColorList;
    }

    /**
     * Enables or disables the view; a disabled view is drawn half transparent.
     */
    public void setEnabledWithAlpha(boolean enabled) {
        setAlpha(enabled ? 1.0f : 0.5f);
        setEnabled(enabled);
    }

    /**
     * Applies the corner radius to the gradient drawables of the current background state.
     */
    public final void updateBackgroundRadius() {
        // Only a StateListDrawable background is handled, and only its current child; other states
        // get the radius when drawableStateChanged calls this again after a state switch.
        Drawable bg = getBackground();
        if (bg instanceof StateListDrawable) {
            StateListDrawable drawable = (StateListDrawable) bg;
            Drawable current = drawable.getCurrent();
            if (current instanceof GradientDrawable) {
                setGradientDrawableRadiusIfNeeded((GradientDrawable) current);
            } else if (current instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) current;
                int layers = layerDrawable.getNumberOfLayers();
                for (int i = 0; i < layers; i++) {
                    Drawable layer = layerDrawable.getDrawable(i);
                    if (layer instanceof GradientDrawable) {
                        setGradientDrawableRadiusIfNeeded((GradientDrawable) layer);
                    }
                }
            }
        }
    }

    private void setGradientDrawableRadiusIfNeeded(GradientDrawable gradientDrawable) {
        if (radius > 0) {
            // mutate gives this view its own drawable state, so the radius change does not leak to
            // other views sharing the same background resource; nothing happens while radius is 0.
            GradientDrawable drawable = (GradientDrawable) gradientDrawable.mutate();
            drawable.setCornerRadius(radius);
            drawable.setGradientRadius(radius);
        }
    }

    /**
     * Draws the horizontal gradient from startColor to endColor behind the content.
     */
    public final void drawGradientBackground(Canvas canvas) {
        // 1 is the unset marker from applyAttributes, so both ends must be set.
        if (startColor != 1 && endColor != 1) {
            int width = getWidth();
            Paint gradientPaint = new Paint();
            // Colors sit at the left and right edges; the gradient is drawn before the offscreen
            // layer, so its corners come from drawRoundRect rather than from the mask.
            gradientPaint.setShader(new LinearGradient(0, 0, width, 0,
                    new int[] { startColor, endColor }, null, Shader.TileMode.CLAMP));
            gradientRect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(gradientRect, radius, radius, gradientPaint);
        }
    }

    /**
     * Shows a colored line as the left compound drawable.
     */
    public final void drawLeftLine() {
        // set bounds before draw
        int height = getHeight();
        // Before the first layout the height is 0 and no line can be sized.
        if (height <= 0)
            return;

        GradientDrawable dot = new GradientDrawable();
        dot.setColor(leftLineColor);
        // Example: a 48px view on a screen where 3dp is 9px gives a 39px line; the result is kept
        // in lineHeight, so later layouts reuse it.
        if (lineHeight == -1) {
            lineHeight = height - DensityUtil.dpToPx(3.0F);
        } else if (lineHeight > height) {
            lineHeight = height;
        }
        dot.setBounds(0, 0, lineWidth, lineHeight);

        // keep the other compound drawables
        Drawable[] drawables = getCompoundDrawables();
        if (drawables.length >= 4) {
            // Only the left slot is replaced, so top, right and bottom drawables set elsewhere
            // survive; setCompoundDrawables uses the bounds set above rather than intrinsic sizes.
            setCompoundDrawables(dot, drawables[1], drawables[2], drawables[3]);
        } else {
            setCompoundDrawables(dot, null, null, null);
        }
    }

    public void setRoundRadius(boolean roundRadius) {
        this.roundRadius = roundRadius;
        // Relayout makes onMeasure set radius to half the height.
        requestLayout();
    }

    /**
     * Called from the constructor after the superclass has applied the XML background, so
     * updateBackgroundRadius at the end can round it.
     */
    public void applyAttributes(TypedArray array) {
        roundRadius = array.getBoolean(StyleableRes.ColorfulTextView_bgRoundRadius, false);

        // solid
        bgSolidColor = array.getColor(StyleableRes.ColorfulTextView_bgSolidColor, 1);

        // gradient
        startColor = array.getColor(StyleableRes.ColorfulTextView_startColor, 1);
        endColor = array.getColor(StyleableRes.ColorfulTextView_endColor, 1);

        // A solid color replaces any XML background.
        if (bgSolidColor != 1) {
            setBackgroundColor(bgSolidColor);
        }

        // stroke
        radius = array.getDimensionPixelSize(StyleableRes.ColorfulTextView_bgRadius, 0);
        strokeWidth = array.getDimensionPixelSize(
                StyleableRes.ColorfulTextView_bgStrokeWidth, 0);
        strokeColorList = array.getColorStateList(
                StyleableRes.ColorfulTextView_bgStrokeColor);
        if (strokeWidth == 0 && (strokeColorList != null || strokeColor != 1)) {
            strokeWidth = 1;
        }
        if (strokeWidth > 0) {
            strokePaint.setStrokeWidth(strokeWidth);
        }

        // left line
        leftLineColor = array.getColor(StyleableRes.ColorfulTextView_leftLineColor, 1);

        // getDimensionPixelOffset truncates, unlike getDimensionPixelSize used for the radius and
        // stroke width, which rounds.
        lineHeight = array.getDimensionPixelOffset(StyleableRes.ColorfulTextView_lineHeight,
                -1);
        lineWidth = array.getDimensionPixelOffset(StyleableRes.ColorfulTextView_lineWidth,
                DensityUtil.dpToPx(3.0F));
        updateBackgroundRadius();
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);

        // A new background has no radius yet; relayout runs onMeasure, which applies the
        // half-height radius to it.
        if (roundRadius) {
            requestLayout();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs before super.onLayout so the left drawable is in place when the text is laid out;
        // getHeight already holds the new size here.
        if (leftLineColor != 1) {
            drawLeftLine();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // the radius is at most half the height
        int halfHeight = getMeasuredHeight() >> 1;
        // Example: measured height 41 gives halfHeight 20, so a radius of 30 becomes 20, and with
        // roundRadius any radius becomes 20, giving pill-shaped ends.
        if (roundRadius || radius > halfHeight) {
            radius = halfHeight;
        }
        // update Gradient radius
        updateBackgroundRadius();
    }

    @Override
    public void draw(Canvas canvas) {
        // draw bg gradient
        drawGradientBackground(canvas);
        // draw mask
        boolean hasStroke = strokeWidth > 0;
        // With a border, the content mask is inset by 1px on each side.
        int strokeOffset = hasStroke ? 1 : 0;
        if (radius > 0) {
            // Content goes into an offscreen layer so the mask only erases the view's own pixels,
            // not what is already on the canvas, including the gradient.
            int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), fillPaint,
                    Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            fillPath.reset();
            rect.left = strokeOffset;
            rect.top = strokeOffset;
            rect.right = getWidth() - strokeOffset;
            rect.bottom = getHeight() - strokeOffset;
            fillPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            Path maskPath;
            // Both branches leave only content inside the rounded rect; from P on the mask is the
            // full rect minus the rounded rect.
            if (DeviceInfo.getSdkInt() < Build.VERSION_CODES.P) {
                fillPaint.setXfermode(DST_IN_MODE);
                maskPath = fillPath;
            } else {
                fillPaint.setXfermode(DST_OUT_MODE);
                maskPath = new Path();
                maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                maskPath.op(fillPath, Path.Op.DIFFERENCE);
            }
            canvas.drawPath(maskPath, fillPaint);
            // Cleared so the next saveLayer using fillPaint does not carry the transfer mode.
            fillPaint.setXfermode(null);
            // Composites the masked layer back onto the canvas.
            canvas.restoreToCount(count);
        } else {
            fillPaint.setShadowLayer(radius, 100, 100, ColorRes2.design_default_color_primary);
            canvas.drawPath(fillPath, shadowPaint);
            super.draw(canvas);
        }

        // draw stroke
        if (strokeWidth > 0) {
            // Half the width rounded up, because a stroke is centered on its path; width 3 gives
            // offset 2, putting the outer edge 0.5px inside the view.
            int offset = (strokeWidth + 1) >> 1;
            strokePaint.setColor(strokeColor);
            strokePath.reset();
            rect.left = offset;
            rect.top = offset;
            rect.right = getWidth() - offset;
            rect.bottom = getHeight() - offset;
            int r = radius;
            // With radius 0 a plain rectangle is stroked.
            if (r > 0) {
                strokePath.addRoundRect(rect, r, r, Path.Direction.CW);
            } else {
                strokePath.addRect(rect, Path.Direction.CW);
            }
            canvas.drawPath(strokePath, strokePaint);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        boolean needUpdate = false;
        if (strokeColorList != null) {
            int[] drawableState = getDrawableState();
            // 0 (transparent) is used when no state in the list matches.
            int color = strokeColorList.getColorForState(drawableState, 0);
            if (color != strokeColor) {
                strokeColor = color;
                needUpdate = true;
            }
        }
        // Redraws only when the resolved color actually changed.
        if (needUpdate) {
            invalidate();
        }
        // A state change can switch the StateListDrawable's current child, which then needs the
        // radius too.
        updateBackgroundRadius();
    }

    public void setBgStrokeColor(@ColorInt int value) {
        setStrokeColor(value);
    }
}
