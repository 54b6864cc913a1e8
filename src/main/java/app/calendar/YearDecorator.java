package app.calendar;

import android.widget.TextView;

/**
 * Look of one year cell: its text and background colors.
 */
public final class YearDecorator {
    public final int textColor;
    public final int backgroundColor;

    public YearDecorator(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public void apply(TextView view) {
        // Both colours are set on every call, replacing what the view had.
        view.setTextColor(textColor);
        view.setBackgroundColor(backgroundColor);
    }
}
