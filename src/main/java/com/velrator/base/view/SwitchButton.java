/*
 * Holds one checked flag, which both the click listener set in the constructor and outside calls
 * change through setChecked. That method repaints and notifies only on a real change. Drawing
 * derives every shape from the padded bounds, so the switch scales to whatever size layout gives
 * it.
 */
package com.velrator.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch drawn as a rounded track with a round thumb; a tap toggles it and reports the new
 * state to its OnCheckedChangeListener.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private int checkedBgColor = 0xFF51D367;
    private int uncheckedBgColor = 0xFFE5E5E5;
    private int thumbColor = 0xFFFFFFFF;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Setting another OnClickListener on this view replaces this one, and taps would then no
        // longer toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setCheckedBgColor(int color) {
        checkedBgColor = color;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again returns here, so the listener hears no repeated events.
        // Calls from code notify it just as taps do.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 51x31 dp plus padding, which resolveSize trims to the parent's limit. At
        // density 3 that is 153x93 px before padding.
        int width = resolveSize((int) (51 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (31 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Half the height as corner radius makes both ends of the track semicircles.
        float radius = height / 2;
        rect.set(left, top, right, bottom);
        paint.setColor(checked ? checkedBgColor : uncheckedBgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The thumb fills one end's semicircle, shrunk by 7% of the height. With height 93 the
        // radius is 46.5 and the thumb's radius is 46.5 - 6.51 = 39.99.
        float inset = height * 0.07f;
        float cx = checked ? right - radius : left + radius;
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }
}
