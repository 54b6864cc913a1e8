/*
 * Plain AppCompat checkbox exposed as a CheckableView so CheckGroup can find it and push text and
 * checked state into it.
 */
package com.velrator.base.view.check;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.widget.CheckableView;

public class CheckBoxView extends AppCompatCheckBox implements CheckableView {
    
    public CheckBoxView(Context context) {
        super(context);
    }
    
    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CheckBoxView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public void setTextWithLimit(CharSequence text, int maxLen) {
        // maxLen is ignored; the text is set in full.
        setText(text);
    }
}
