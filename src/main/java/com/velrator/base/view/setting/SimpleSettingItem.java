/*
 * Shows a settings row whose value is a read-only TextView, configured from the SettingItem
 * attributes for line count, single-line mode and value color. The constructor reads those
 * attributes after the base constructor and then runs onValueViewCreated itself so they reach the
 * view. The value's alignment is recomputed on every measure and after each setText. Short
 * single-line text is aligned to END, and text that wraps or spans several lines is aligned to
 * START.
 */
package com.velrator.base.view.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.StyleableRes;
import app.ui.setting.SettingItemView;

public class SimpleSettingItem extends SettingItemView<View> {

    public TextView valueTextView;
    public int lineCount;
    public boolean valueSingleLine, hasValueColor;
    public int valueColor;

    public SimpleSettingItem(Context context) {
        this(context, null);
    }

    public SimpleSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSettingItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.SettingItem);
        // Defaults to 1 line and single-line mode when the attributes are absent.
        lineCount = a.getInt(StyleableRes.SettingItem_line, 1);
        valueSingleLine = a.getBoolean(StyleableRes.SettingItem_valueSingleLine, true);
        // hasValueColor records whether a color was given, so the view's own text color is kept
        // when none was.
        if (a.hasValue(StyleableRes.SettingItem_valueStringColor)) {
            hasValueColor = true;
            valueColor = a.getColor(StyleableRes.SettingItem_valueStringColor,
                    getResources().getColor(ColorRes2.gray_666666));
        }
        a.recycle();
        // The fields above are only set at this point, so the value view is configured again here
        // with them.
        onValueViewCreated(getValueView());
    }

    @Override
    public int getCustomValueViewLayoutId() {
        return LayoutRes.item_setting_value_text_view;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateGravity();
    }

    public void updateGravity() {
        // Does nothing until the value view has a positive width, since the fit test below
        // compares against it.
        if (valueView != null && valueView.getWidth() > 0) {
            if (lineCount <= 1) {
                // In the one-line case, empty text leaves the current gravity untouched.
                if (TextUtils.isEmpty(valueTextView.getText())) {
                    return;
                }
                // Example: in a value view 300 px wide, text measuring 250 px gets END. Text
                // measuring 400 px gets START unless single-line mode is on, in which case it
                // keeps END and is ellipsized at the end.
                if (valueSingleLine
                        || valueTextView.getPaint().measureText(
                                valueTextView.getText().toString()) <= valueView.getWidth()) {
                    valueTextView.setGravity(Gravity.END);
                    return;
                }
            }
            valueTextView.setGravity(Gravity.START);
        }
    }

    @Override
    public void onValueViewCreated(View valueView) {
        valueTextView = (TextView) valueView;
        if (!TextUtils.isEmpty(emptyHolderText)) {
            setHint(emptyHolderText);
            valueTextView.setHintTextColor(emptyHolderColor);
        }
        if (!TextUtils.isEmpty(valueText)) {
            setText(valueText);
        }
        // Single-line mode truncates with an ellipsis at the end and fixes the height at one line.
        valueTextView.setSingleLine(valueSingleLine);
        if (valueSingleLine) {
            valueTextView.setEllipsize(TextUtils.TruncateAt.END);
            valueTextView.setLines(1);
        }
        if (hasValueColor) {
            valueTextView.setTextColor(valueColor);
        }
    }

    public SimpleSettingItem setHint(CharSequence hintStr) {
        if (valueTextView != null) {
            valueTextView.setHint(hintStr);
        }
        return this;
    }

    public View getItemValueTextView() {
        return valueView;
    }

    public String getTitleValue() {
        return titleView.getText().toString();
    }

    public CharSequence getValue() {

        if (valueTextView != null) {
            return valueTextView.getText();
        } else
            return null;
    }

    /**
     * Returns an empty string when there is no text view, but passes on whatever getHint returns,
     * which is null when no hint was set.
     */
    public CharSequence getHintString() {
        CharSequence sequence = "";
        if (valueTextView != null) {
            sequence = valueTextView.getHint();
        }
        return sequence;
    }

    public SimpleSettingItem setText(CharSequence text) {
        if (valueTextView != null) {
            valueTextView.setText(text);
            // Realigns at once because the new text may no longer fit on one line.
            updateGravity();
        }
        return this;
    }
}
