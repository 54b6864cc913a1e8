/*
 * Wraps a LimitEditText with a hint row (icon and text) and a character counter, all inflated from
 * one layout. One text watcher drives the view. On each change it hides the hint while there is
 * text, cuts the input down to limit, redraws the counter in red or gray, restores the hint text
 * and color, and then calls the change listener. Attributes read in initView set the counter
 * visibility, limit, minimum length, hint, height and text size. validate() reports an empty or
 * too-short entry by recoloring the hint or the counter, and the next text change resets them.
 */
package com.velrator.base.view.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.info.DensityUtil;
import ce.input.LimitTextWatcher;
import ce.res.R;
import app.info.SpanUtils;

import java.lang.reflect.Field;
import java.util.Objects;

public class EditTextWithLimitIconHint extends FrameLayout {

    public LimitEditText editText;
    public TextView hintTextView;
    public LinearLayout hintLayout;
    public TextView limitTextView;
    /**
     * Maximum length enforced by the watcher and shown as the right part of the counter.
     */
    public int limit;
    public OnChangeListener changeListener;
    public String hint;
    @ColorInt
    public int hintColor = ContextCompat.getColor(getContext(), R.color.gray_CCCCCC);
    /**
     * Shortest accepted length, checked only in validate(); typing below it is not blocked.
     */
    public int minLimit;
    public String emptyErrorText;
    public String limitErrorText;

    public interface OnChangeListener {
        void onChange();
    }

    public EditTextWithLimitIconHint(@NonNull Context context) {
        this(context, null);
    }

    public EditTextWithLimitIconHint(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithLimitIconHint(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public final void initView(Context context,AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.common_edittext_with_limit_icon_hint, this);

        editText = (LimitEditText) findViewById(R.id.et_limit);
        hintLayout = (LinearLayout) findViewById(R.id.ll_hint);
        ImageView hintIcon = (ImageView) findViewById(R.id.iv_hint_icon);
        hintTextView = (TextView) findViewById(R.id.tv_hint_text);
        limitTextView = (TextView) findViewById(R.id.tv_hint);

        // LimitEditText.addTextChangedListener removes its built-in filter when any other watcher
        // is added, so this subclass becomes the LimitTextWatcher acting on the field;
        // super.onAfterTextChanged keeps its base handling.
        editText.addTextChangedListener(new LimitTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                super.onAfterTextChanged(s);
                int size = s.length();
                hintLayout.setVisibility(size > 0 ? GONE : VISIBLE);
                if (size > limit) {
                    // setText re-enters this watcher with exactly limit characters, so the nested
                    // pass does not cut again; the selection is then moved to the end.
                    editText.setText(s.toString().substring(0, limit));
                    editText.setSelection(limit);
                }
                String leftTxt = editText.getText().length() + "/";
                String rightTxt = limit + "";
                SpannableString limitTxt;
                // At or over the limit only the count before the slash is red: with limit 300 and
                // 300 chars the text is "300/300", leftTxt is "300/", and the span from 0 to 3
                // covers "300". Below the limit the whole string, such as "12/300", is gray.
                if (s.length() >= limit) {
                    limitTxt = SpanUtils.getColorSpannable(leftTxt + rightTxt, R.color.red_FF0000, 0,
                            leftTxt.length() - 1);
                } else {
                    limitTxt = SpanUtils.getColorSpannable(leftTxt + rightTxt, R.color.gray_CCCCCC, 0,
                            (leftTxt + rightTxt).length());
                }
                limitTextView.setText(limitTxt);
                refreshHintColor();
                refreshHint();
                if (changeListener != null) {
                    changeListener.onChange();
                }
            }
        });

        // 33dp of the view's minimum height is set aside; only the remainder goes to the edit
        // text, as applied below.
        int maxHeight = DensityUtil.dpToPx(context, 33);
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs,
                    R.styleable.EditTextWithLimit);
            boolean hasLimitText = arr.getBoolean(
                    R.styleable.EditTextWithLimit_show_limit_ind, true);
            // The counter is shown unless the attribute is false. This must run before
            // setEditTextHeight, which reads this visibility.
            limitTextView.setVisibility(hasLimitText ? VISIBLE : GONE);
            // Defaults are a limit of 300, a minimum of 0 and 15sp text, converted to px so it can
            // be passed with COMPLEX_UNIT_PX.
            setLimit(arr.getInteger(R.styleable.EditTextWithLimit_limit, 300));
            setMinLimit(arr.getInteger(R.styleable.EditTextWithLimit_minlimit, 0));
            setHint(arr.getString(R.styleable.EditTextWithLimit_text_hint));
            // The height is 0 when the attribute is absent, and applyEditTextHeight ignores it
            // because it only applies heights above the offset.
            setEditTextHeight(arr.getDimensionPixelSize(
                    R.styleable.EditTextWithLimit_edit_text_height, 0));
            setEditTextSize(TypedValue.COMPLEX_UNIT_PX, arr.getDimensionPixelSize(
                    R.styleable.EditTextWithLimit_text_size, DensityUtil.spToPx(getContext(), 15)));
            if (arr.getBoolean(R.styleable.SettingItem_editGravity, false)) {
                // replace the cursor drawable through the hidden TextView field
                try {
                    Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                    f.setAccessible(true);
                    f.set(editText, R.drawable.cursor_drawable_teacher);
                } catch (Exception ignored) {}
            }
            arr.recycle();
        }
        // Example at density 2: a minHeight of 100px minus 66px gives the edit text a 34px
        // minimum; a minHeight at or below 33dp leaves it unchanged.
        int height = getMinimumHeight();
        if (height > maxHeight) {
            editText.setMinimumHeight(height - maxHeight);
        }
    }

    public void setErrorTexts(String emptyError, String limitError) {
        emptyErrorText = emptyError;
        limitErrorText = limitError;
    }

    public void setEditTextSize(int unit,int size){
        editText.setTextSize(unit,size);
    }

    /**
     * Subtracts the counter's current height when the counter is shown; a height not larger than
     * that offset is ignored. Example: height 200 with a 40px counter gives 160.
     */
    public void applyEditTextHeight(boolean hasLimitText, int height) {
        int offset = hasLimitText ? limitTextView.getHeight() : 0;
        if (height > offset) {
            editText.setHeight(height - offset);
        }
    }

    /**
     * Emptiness is checked first, so an empty field reports emptyErrorText even when minLimit is
     * positive. A too-short entry shows limitErrorText, or the formatted default with minLimit
     * when that is null or empty. Neither error is cleared here; the watcher rewrites the hint and
     * the counter on the next edit.
     */
    public boolean validate() {
        if (Objects.requireNonNull(editText.getText()).length() == 0) {

            hintTextView.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.red_FF0000));
            hintTextView.setText(emptyErrorText);
            return false;
        } else if (Objects.requireNonNull(editText.getText()).length() < minLimit) {
            limitTextView.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.red_FF0000));
            limitTextView.setText(limitErrorText == null || limitErrorText.isEmpty()
                    ? getContext().getString(R.string.text_input_limit_text, minLimit)
                    : limitErrorText);
            return false;
        }
        return true;
    }

    public void refreshHint() {
        hintTextView.setText(hint);
    }

    public void refreshHintColor() {
        // Skips setTextColor when the color already matches, since the watcher calls this on every
        // keystroke.
        if (hintColor != hintTextView.getCurrentTextColor()) {
            hintTextView.setTextColor(hintColor);
        }
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setContent(CharSequence content) {
        editText.setText(content);
    }

    public void setEditTextCanEdit(Boolean canEdit) {
        // canEdit is unboxed, so null throws NullPointerException. Enabling also requests focus.
        if (canEdit) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    public void setEditTextHeight(int editTextHeight) {
        // Counts the counter only if it is visible at this moment, so call this after the
        // counter's visibility is set.
        applyEditTextHeight(limitTextView.getVisibility() == VISIBLE, editTextHeight);
    }

    public void setHint(String s) {
        hint = s;
        hintTextView.setText(hint);
    }

    public void setHintColor(@ColorInt int color) {
        hintColor = color;
        hintTextView.setTextColor(hintColor);
    }

    public void setLimit(int s) {
        limit = s;
        // Rewritten only while visible, as plain "n/limit" without color spans; the colored form
        // comes with the next text change.
        if (limitTextView.getVisibility() == VISIBLE) {
            limitTextView.setText(editText.getText().length() + "/" + limit);
        }
    }

    public void setListener(OnChangeListener listener) {
        changeListener = listener;
    }

    public void setMaxHeight(int maxHeight) {
        // Subtracts 42dp before applying it; if nothing is left, the current max height stays.
        // Example at density 2: 200px becomes 116px.
        maxHeight -= DensityUtil.dpToPx(getContext(), 42);
        if (maxHeight > 0) {
            editText.setMaxHeight(maxHeight);
        }
    }

    public void setMinLimit(int minLimit) {
        this.minLimit = minLimit;
    }
}
