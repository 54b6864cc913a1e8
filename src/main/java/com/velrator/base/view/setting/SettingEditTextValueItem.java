/*
 * Presents a settings row whose value is an editable, length-limited text field, and passes hint,
 * text, selection, gravity and text watchers through to that field. The field reference is
 * captured in onValueViewCreated from the view the base class inflates from
 * getCustomValueViewLayoutId. Every setter and getter checks that reference for null, so calls
 * made before it exists are dropped and getValue returns null. Gravity comes from the editGravity
 * attribute, where -1 means none was given.
 */
package com.velrator.base.view.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StyleableRes;
import app.ui.setting.SettingItemView;
import ce.input.LimitTextWatcher;

import com.velrator.base.view.editor.LimitEditText;

import java.lang.reflect.Field;

public class SettingEditTextValueItem extends SettingItemView<LimitEditText> {

    /**
     * Assigned only in onValueViewCreated and null until the base class delivers the value view.
     */
    public LimitEditText editText;
    public int gravity = -1;

    public SettingEditTextValueItem(Context context) {
        this(context, null);
    }

    public SettingEditTextValueItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingEditTextValueItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.SettingItem);
        // Read after the base constructor has returned, so any value-view setup that ran inside it
        // did not see this attribute; the block below applies it when the field already exists.
        gravity = a.getInt(StyleableRes.SettingItem_editGravity, -1);
        a.recycle();
        if (gravity != -1 && editText != null) {
            editText.setGravity(gravity);
            // Only right alignment swaps the cursor drawable, by writing the TextView's private
            // cursor resource field through reflection. Any failure, such as the field being
            // absent, is swallowed and the default cursor stays.
            if (gravity == Gravity.RIGHT) { // 设置右对齐时修改光标的颜色
                try {
                    Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                    f.setAccessible(true);
                    f.set(editText, DrawableRes2.cursor_drawable);
                } catch (Exception ignored) {
                }
            }

        }
    }

    @Override
    public int getCustomValueViewLayoutId() {
        return LayoutRes.item_setting_value_edit_text;
    }

    @Override
    public void onValueViewCreated(LimitEditText valueView) {
        editText = valueView;
        // Copies the base class's hint and initial value into the new field; empty or null strings
        // are skipped so the field is not cleared.
        if (!TextUtils.isEmpty(emptyHolderText)) {
            setHint(emptyHolderText);
        }
        if (!TextUtils.isEmpty(valueText)) {
            setText(valueText);
        }
        setActionVisible(false);
        if (gravity != -1) {
            setActionVisibility(GONE);
            editText.setGravity(gravity);
        }
    }

    public LimitEditText getEditText() {
        return editText;
    }

    public SettingEditTextValueItem setHint(CharSequence hintStr) {
        if (editText != null) {
            editText.setHint(hintStr);
        }
        return this;
    }

    public SettingEditTextValueItem setText(CharSequence text) {
        if (editText != null) {
            editText.setText(text);
        }
        return this;
    }

    public CharSequence getValue() {
        if (editText != null) {
            return editText.getText();
        }
        return null;
    }

    /**
     * Adds rather than replaces, so each call stacks another watcher on the field.
     */
    public void setLimitedTextWatcher(LimitTextWatcher watcher) {
        if (editText != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    public void setSelection(int position) {
        if (editText != null) {
            editText.setSelection(position);
        }
    }

    public void setGravity(int gravity) {
        if (this.editText != null) {
            editText.setGravity(gravity);
        }
    }

}
