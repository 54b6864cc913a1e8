package com.velrator.base.view.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import wheel.gesture.WheelFlingListener;
import wheel.scroll.FlingTask;
import wheel.scroll.WheelMessageHandler;

/**
 * A vertical wheel of text items: the item under the middle line is the current one. Dragging
 * scrolls it, a fling runs {@link FlingTask} until it slows down, and each stop settles on the
 * nearest item and reports it.
 */
public class WheelView extends View {

    /** What started a scroll that is to settle on an item. */
    public enum ScrollAction {
        CLICK, FLING, DAGGLE
    }

    /** Told of the item the wheel settled on. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final WheelMessageHandler handler = new WheelMessageHandler(this);
    private final GestureDetector gestureDetector;
    private Timer timer;
    private TimerTask scrollTask;

    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<String> items = new ArrayList<>();
    private String label;
    private boolean loop;
    private int visibleItemCount = 7;
    private float lineSpacing = 1.6f;
    private int initPosition;
    private volatile int totalScrollY;
    private float lastTouchY;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        setTextSize(18);
        setLabelSize(15);
        outPaint.setColor(Color.GRAY);
        centerPaint.setColor(Color.BLACK);
        labelPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<?> values, int position) {
        items = new ArrayList<>();
        for (Object value : values) {
            items.add(String.valueOf(value));
        }
        initPosition = items.isEmpty() ? 0 : Math.max(0, Math.min(position, items.size() - 1));
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    /** Size in sp of the items' text. */
    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        outPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        requestLayout();
    }

    /** Size in sp of the label beside the current item. */
    public void setLabelSize(float sp) {
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        labelPaint.setColor(color);
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
    }

    public void setVisibleItemCount(int count) {
        // An odd count keeps the current item in the middle.
        visibleItemCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public float getItemHeight() {
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        return (metrics.descent - metrics.ascent) * lineSpacing;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** The index of the item under the middle line. */
    public int getCurrentItem() {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        if (loop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Scrolls on by itself with the given vertical velocity, slowing down to a stop. */
    public void fling(float velocityY) {
        cancelScroll();
        if (timer == null) {
            timer = new Timer("wheel", true);
        }
        scrollTask = new FlingTask(this, velocityY);
        timer.schedule(scrollTask, 0, 5);
    }

    public void cancelScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    /** Settles on the nearest item and reports it. */
    public void smoothScroll(ScrollAction action) {
        cancelScroll();
        float itemHeight = getItemHeight();
        int steps = Math.round(totalScrollY / itemHeight);
        if (!loop && !items.isEmpty()) {
            steps = Math.max(-initPosition, Math.min(steps, items.size() - 1 - initPosition));
        }
        totalScrollY = (int) (steps * itemHeight);
        invalidate();
        handler.sendEmptyMessage(WheelMessageHandler.WHAT_ITEM_SELECTED);
    }

    public void onItemSelected() {
        if (listener != null && !items.isEmpty()) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getItemHeight() * visibleItemCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastTouchY - event.getRawY();
                lastTouchY = event.getRawY();
                totalScrollY += (int) dy;
                invalidate();
                break;
            default:
                if (!fling) {
                    smoothScroll(ScrollAction.DAGGLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);

        float exact = initPosition + totalScrollY / itemHeight;
        int first = (int) Math.floor(exact) - visibleItemCount / 2 - 1;
        int last = (int) Math.ceil(exact) + visibleItemCount / 2 + 1;
        int current = getCurrentItem();
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (loop) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + (i - exact) * itemHeight;
            Paint paint = index == current && Math.abs(y - centerY) < itemHeight / 2
                    ? centerPaint : outPaint;
            canvas.drawText(items.get(index), centerX, y + baseline, paint);
            if (paint == centerPaint && label != null) {
                float textWidth = centerPaint.measureText(items.get(index));
                canvas.drawText(label, centerX + textWidth / 2 + 4, y + baseline, labelPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelScroll();
    }
}
