/*
 * Builds its view tree in code rather than from a layout: a dimmed full-size overlay, a centred
 * row holding the two text buttons, and a close button in the top end corner. Each button hands
 * its click to the single listener field when one is set. showDefault and showNext differ only in
 * whether the right button is visible, and both make the overlay visible.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pop the replay shows at its splendid moment (its end): watch again (left), the next lesson
 * (right, only when there is one), and close.
 */
public class SplendidPopView extends FrameLayout {

    public interface Listener {
        void onLeftClick();

        void onRightClick();

        void onClose();
    }

    public final TextView leftButton;
    public final TextView rightButton;
    public final TextView closeButton;
    public Listener listener;

    public SplendidPopView(Context context) {
        this(context, null);
    }

    public SplendidPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // As ARGB this is black at alpha 0x99, which is 153 out of 255, or about 60%.
        setBackgroundColor(0x99000000);
        // Being clickable, the overlay takes taps that land outside the buttons, so they do not
        // reach the views beneath it.
        setClickable(true);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        leftButton = button(context, "再看一遍");
        rightButton = button(context, "下一节");
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        // The row fills the view, and its CENTER gravity centres the buttons both ways.
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeButton = button(context, "×");
        // Because it is added after the row, the close button is drawn above it; END follows the
        // layout direction.
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null or set later; a click before it is set is dropped.
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // This converts 12dp to pixels: at density 2.0 the padding is 24 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Watch again only: the replay has no next lesson. */
    public void showDefault() {
        // GONE, unlike INVISIBLE, frees the right button's space, so the left button sits alone in
        // the centre.
        rightButton.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /** Watch again and the next lesson. */
    public void showNext() {
        rightButton.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }
}
