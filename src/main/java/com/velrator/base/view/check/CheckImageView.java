/*
 * Image view with a checked flag that is reflected as state_checked in its drawable state, so a
 * state-list drawable can switch images. Clicks toggle it when the view is clickable at
 * construction. setChecked consults an optional PreCheckListener that can veto the change, then
 * notifies the change listener. setCheckedWithoutCallback changes the state silently, and
 * setTextWithLimit sets the image instead of text.
 */
package com.velrator.base.view.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;

import app.info.FastClickGuard;
import app.widget.CheckableView;

/**
 * ImageView 类似选中的状态
 */
public class CheckImageView extends AppCompatImageView implements CheckableView {
    
    public boolean checked;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public PreCheckListener preCheckListener;
    
    public CheckImageView(Context context) {
        this(context, null);
    }
    
    public CheckImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CheckImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        
        // The click listener is attached only if the view is clickable once its style is applied;
        // making it clickable later does not add toggling.
        if (isClickable()) {
            setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps that FastClickGuard reports as fast within 500 ms, keyed by the
                    // listener and the view's string, are ignored.
                    if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                        return;
                    }
                    toggle();
                }
            });
        }
    }
    
    @Override
    public void setTextWithLimit(CharSequence text, int maxLen) {
        // use maxLen as image res id
        if (maxLen > 0) {
            setImageResource(maxLen);
        } else {
            // Zero or a negative value clears the image.
            setImageDrawable(null);
        }
    }
    
    public CompoundButton.OnCheckedChangeListener getOnCheckedChangedListener() {
        return checkedChangeListener;
    }
    
    @Override
    public boolean isChecked() {
        return checked;
    }
    
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState,
                    new int[] { android.R.attr.state_checked });
        }
        return drawableState;
    }
    
    @Override
    public void setChecked(boolean checked) {
        // No-op when unchanged, so neither the pre-check listener nor the change listener runs.
        if (this.checked == checked)
            return;

        if (preCheckListener != null) {
            // A true result cancels the change, as the interface documents, leaving the flag and
            // drawable state as they were.
            if (preCheckListener.allowCheckChange()) {
                return;
            }
        }
        this.checked = checked;

        refreshDrawableState();
        
        if (checkedChangeListener != null) {
            // The listener receives null as the button, so it must not use its first argument.
            checkedChangeListener.onCheckedChanged(null, this.checked);
        }

    }

    /**
     * 选中状态改变不回调
     */
    public void setCheckedWithoutCallback(boolean checked) {
        // Bypasses both the veto and the change listener.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setOnPreCheckedChangeListener(PreCheckListener listener) {
        this.preCheckListener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public interface PreCheckListener {
        /**
         * @return true 拦截选中状态改变， 返回值为 false 继续完成改变
         */
        boolean allowCheckChange();
    }
}
