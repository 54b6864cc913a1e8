/*
 * Layout that acts as one checkable unit. Its own checked flag drives the state_checked drawable
 * state, and setting the flag or the text pushes the same value down to the CheckableView
 * descendants. On each branch the walk stops at the first CheckableView, which handles its own
 * children. Change listeners are not supported.
 */
package com.velrator.base.view.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import app.widget.CheckableView;

public class CheckGroup extends RelativeLayout implements CheckableView {
    
    public boolean checked;

    public CheckGroup(Context context) {
        super(context);
    }
    
    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CheckGroup(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Depth-first walk: a CheckableView child receives the call and is not descended into, while
     * other ViewGroups are searched further.
     */
    public static void setTextRecursively(ViewGroup viewGroup,
            CharSequence charSequence, int maxLen) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof CheckableView) {
                ((CheckableView) child).setTextWithLimit(charSequence, maxLen);
            } else if (child instanceof ViewGroup) {
                setTextRecursively((ViewGroup) child, charSequence, maxLen);
            }
        }
    }
    
    public static void setCheckedRecursively(ViewGroup viewGroup,
            boolean checked) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof CheckableView) {
                ((CheckableView) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                setCheckedRecursively((ViewGroup) child, checked);
            }
        }
    }
    
    @Override
    public void setTextWithLimit(CharSequence text, int maxLen) {
        setTextRecursively(this, text, maxLen);
    }
    
    @Override
    public boolean isChecked() {
        return checked;
    }
    
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked can be merged into the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, new int[] { android.R.attr.state_checked });
        }
        return drawableState;
    }
    
    @Override
    public void setChecked(boolean checked) {
        // The drawable state refreshes only on a change, but children are updated on every call,
        // which brings them back in line even when the group's flag already matched.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
        setCheckedRecursively(this,checked);
    }
    
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    }
    
    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
