/*
 * A text view whose own touch listener makes ClickableSpan links respond to taps without a
 * movement method. A press or release over a span is consumed, and the release calls that span's
 * onClick; touches elsewhere return false and fall through to normal handling. The listener is
 * installed in every constructor and setOnTouchListener is overridden, so it cannot be replaced.
 */
package com.velrator.base.view.text;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TextView extends AppCompatTextView {

    public View.OnTouchListener touchListener;

    public TextView(Context context) {
        super(context);
        initTouchListener();
    }

    public TextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public TextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public final void initTouchListener() {
        touchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CharSequence text = getText();
                // Spans are looked up on a Spannable built from the current text, so plain text
                // without spans finds none.
                Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
                android.widget.TextView widget = (TextView) v;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Maps view coordinates to layout coordinates: a touch at x 50 with 16px total
                    // left padding and no scroll becomes 34.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();
                    x += widget.getScrollX();
                    y += widget.getScrollY();
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);
                    // Equal start and end return the spans covering that character offset.
                    ClickableSpan[] links = stext.getSpans(off, off, ClickableSpan.class);
                    if (links.length != 0) {
                        // The press is consumed too, so the release of the same gesture also comes
                        // to this listener.
                        if (action == MotionEvent.ACTION_UP) {
                            links[0].onClick(widget);
                        }
                        return true;
                    }
                }
                return false;
            }
        };
        super.setOnTouchListener(touchListener);
    }

    // external touch listeners are ignored; the span click listener stays installed
    @Override
    public void setOnTouchListener(OnTouchListener l) {
    }
}
