/*
 * Fits one line of text into the measured width: it steps the size down 1px at a time, never
 * starting below half of baseTextSize, and measures again if the size changed.
 */
package com.velrator.livestudent.logic.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text view that shrinks its text size (down to half of the size it was given) so the
 * whole text fits the width it is laid out in.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private float baseTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each shrink pass starts from this base, so text that later gets shorter grows back.
        baseTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // onMeasure uses super.setTextSize, so shrinking never lowers the base. Only outside
        // callers reset it.
        baseTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || getText() == null) {
            return;
        }
        String text = getText().toString();
        TextPaint paint = new TextPaint(getPaint());
        float size = baseTextSize;
        float minSize = baseTextSize / 2;
        paint.setTextSize(size);
        // Example: a base of 40px gives a floor of 20px. The size steps 40, 39, ... until the text
        // fits or reaches 20, where it stays even if the text is still too wide.
        while (size > minSize && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
