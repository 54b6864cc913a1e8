/*
 * Switches gravity during measurement: text that fits on one line and contains no newline is
 * centered, anything else is left-aligned, replacing any gravity set in XML.
 */
package com.velrator.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 居中 和 靠左显示 由Gravity决定
 *
 * 但是，在文本只有一行的时候，希望居中显示，当文本有两行或以上的时候，希望居左显示。
 */
public class AutoCenterLeftTextView extends AppCompatTextView {

    public AutoCenterLeftTextView(Context context) {
        super(context);
    }

    public AutoCenterLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCenterLeftTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure, once the text layout exists for the measured width.
        int lineCount = getLineCount();
        // The newline check sends text such as "a\nb" left even when the layout reports one line,
        // for example under maxLines 1.
        boolean isHasNewLineCharacter = getText() != null && getText().length() > 0
                && getText().toString().contains("\n");
        boolean isSingleLine = lineCount <= 1 && !isHasNewLineCharacter;
        if (isSingleLine) {
            // Exact comparison, so combined flags such as LEFT|CENTER_VERTICAL count as different
            // and are replaced.
            if (getGravity() != Gravity.CENTER) {
                setGravity(Gravity.CENTER);
            }
        } else {
            if (getGravity() != Gravity.LEFT) {
                setGravity(Gravity.LEFT);
            }
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
