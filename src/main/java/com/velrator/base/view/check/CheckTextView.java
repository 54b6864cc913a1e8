/*
 * Text view with a checked flag that only feeds the state_checked drawable state, letting
 * state-list backgrounds or colors react; it reaches CheckGroup through CheckableView.
 */
package com.velrator.base.view.check;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget.CheckableView;

public class CheckTextView extends AppCompatTextView implements CheckableView {
    public boolean checked;

    public CheckTextView(Context context) {
        super(context);
    }

    public CheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CheckTextView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public void setTextWithLimit(CharSequence text, int maxLen) {
        // maxLen is ignored; the text is set in full.
        setText(text);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one slot for state_checked before merging it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState,
                    new int[] { android.R.attr.state_checked });
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
