/*
 * Shows a settings row with a value label, a hint label and a toggle switch, all found inside the
 * inflated value layout. The constructor reads single-line mode, value color, hint color (red by
 * default) and switch color (the app's primary color by default). It then hides the base action
 * view and calls onValueViewCreated, so the three child views are looked up and styled. Text
 * setters and getters check their view for null. The switch methods call switchView directly, so
 * they need the value view to have been created first.
 */
package com.velrator.base.view.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.StyleableRes;
import app.res2.ViewIds;
import app.ui.setting.SettingItemView;
import ce.utils.ImageResolver;

import com.velrator.base.view.SwitchButton;

public class SimpleSwitchItem extends SettingItemView<View> {

    public TextView valueTextView, hintTextView;
    public SwitchButton switchView;
    public boolean valueSingleLine, hasValueColor;
    public int valueColor;
    public int switchColor;

    public SimpleSwitchItem(Context context) {
        this(context, null);
    }

    public SimpleSwitchItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSwitchItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.SettingItem);
        valueSingleLine = a.getBoolean(StyleableRes.SettingItem_valueSingleLine, true);
        if (a.hasValue(StyleableRes.SettingItem_valueStringColor)) {
            hasValueColor = true;
            valueColor = a.getColor(StyleableRes.SettingItem_valueStringColor,
                    getResources().getColor(ColorRes2.black_light));
        }
        // Overwrites the base class's emptyHolderColor, which onValueViewCreated then applies to
        // the hint label's text.
        emptyHolderColor = a.getColor(StyleableRes.SettingItem_emptyHolderColor,
                getResources().getColor(ColorRes2.red));
        // Stored in the field and pushed to the switch as its checked background color.
        switchColor = a.getColor(StyleableRes.SettingItem_switchColor, ImageResolver.getPrimaryColor(getContext()));
        setSwitchColor(switchColor);
        a.recycle();
        setActionVisibility(GONE);
        onValueViewCreated(getValueView());

    }

    @Override
    public int getCustomValueViewLayoutId() {
        return LayoutRes.item_setting_value_switch_view;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onValueViewCreated(View valueView) {
        // The value layout must contain views with these three ids; a missing one leaves its field
        // null.
        valueTextView = valueView.findViewById(ViewIds.tv_switch_value);
        hintTextView = valueView.findViewById(ViewIds.tv_switch_hint);
        switchView = valueView.findViewById(ViewIds.switch_view);
        // The hint goes into a separate label rather than the value label's hint, and that label
        // takes emptyHolderColor as its text color.
        if (!TextUtils.isEmpty(emptyHolderText)) {
            setHintText(emptyHolderText);
            hintTextView.setTextColor(emptyHolderColor);
        }
        if (!TextUtils.isEmpty(valueText)) {
            setText(valueText);
        }
        // Single-line mode ellipsizes the value label at the end and fixes it to one line.
        valueTextView.setSingleLine(valueSingleLine);
        if (valueSingleLine) {
            valueTextView.setEllipsize(TextUtils.TruncateAt.END);
            valueTextView.setLines(1);
        }
        if (hasValueColor) {
            valueTextView.setTextColor(valueColor);
        }
    }

    public SimpleSwitchItem setHintText(CharSequence hintStr) {
        if (hintTextView != null) {
            hintTextView.setText(hintStr);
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
     * Reads the hint label's text, or returns an empty string when the label was not found.
     */
    public CharSequence getHintString() {
        CharSequence sequence = "";
        if (hintTextView != null) {
            sequence = hintTextView.getText();
        }
        return sequence;
    }

    public SimpleSwitchItem setText(CharSequence text) {
        if (valueTextView != null) {
            valueTextView.setText(text);
        }
        return this;
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    /**
     * Keeps the color in the field so it can be read back later, then applies it to the switch's
     * checked state.
     */
    public void setSwitchColor(@ColorInt int switchColor) {
        this.switchColor = switchColor;
        switchView.setCheckedBgColor(switchColor);
    }

}
