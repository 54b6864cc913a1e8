/*
 * Wraps an edit text and a delete icon inflated from a layout, applies XML attributes to them, and
 * attaches a LimitTextWatcher that filters input by a chosen mode and length. The delete icon
 * follows focus and text length, and a click on it clears the field. ActionListener receives every
 * text change and every icon visibility change. Subclasses can swap the layout and views through
 * getLayoutId, inflateLayout and bindViews, and can hook in through onInflated and
 * onAttributesApplied.
 */
package ce.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.info.KeyboardUtils;
import app.res2.LayoutRes;
import app.res2.StyleableRes;
import app.res2.ViewIds;
import ce.input.LimitTextWatcher;

import com.velrator.base.view.editor.LimitEditText;

/**
 * 支持文本编辑框，可删除文本框，输出设置格式，输入内容最大长度
 */
public class LimitEditLayout extends FrameLayout {

    public LimitEditLayout(@NonNull Context context) {
        this(context, null);
    }

    public LimitEditLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public LimitEditLayout(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after the field initializers, so limitWatcher, filterMode and focused already exist
        // when the views are bound.
        initAttributes(context, attrs);
    }

    /**
     * Starts at Integer.MAX_VALUE, the value limitWatcher is built with because this initializer
     * runs first. XML or setMaxLength can replace it later.
     */
    public int maxLength = Integer.MAX_VALUE;
    /**
     * Set from android:inputType; it is -1 when the attribute is absent, so no input type is
     * applied.
     */
    public int inputType;
    public LimitEditText editText;
    public ImageView deleteIcon;

    /**
     * Shows the delete icon for non-empty text and hides it for empty text, but only once focused
     * has been set. Every change is forwarded to actionListener.
     */
    public LimitTextWatcher limitWatcher = new LimitTextWatcher(maxLength) {
        @Override
        public void onAfterTextChanged(Editable s) {
            if(focused) {
                setActionVisibility(s.length()>0?VISIBLE:INVISIBLE);
            }
            if(actionListener!=null) {
                actionListener.onTextChanged(s);
            }
        }
    };

    /**
     * NO_EMOJI is the default and also the fallback for unknown XML codes.
     */
    public LimitTextWatcher.InputMode filterMode = LimitTextWatcher.InputMode.NO_EMOJI;

    /**
     * The setters below act on editText, so the views must be bound first. onAttributesApplied
     * runs last, after the attributes and the minimum height are in place.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        View view = inflateLayout(context);
        onInflated(view);

        bindViews();
        bindListeners();

        int stardardHeight = DensityUtil.dpToPx(context, 30);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes
                            .EditTextWithDeleteLimit,
                    0, 0);

            // Size precedence is delete_text_size, then android:textSize, then 13sp, with 0
            // meaning unset at each step.
            int editTextSize = ta.getDimensionPixelSize(
                    StyleableRes.EditTextWithDeleteLimit_delete_text_size, 0);

            if (editTextSize == 0) {
                editTextSize = ta.getDimensionPixelSize(
                        StyleableRes.EditTextWithDeleteLimit_android_textSize, 0);
            }
            if (editTextSize == 0) {
                editTextSize = DensityUtil.spToPx(getContext(), 13);
            }
            // The value is already in pixels, so it is passed with COMPLEX_UNIT_PX.
            setTextSizeSp(TypedValue.COMPLEX_UNIT_PX, editTextSize);
            // 0 is read as unset, so a fully transparent color cannot be set from XML.
            int editTextColor = ta.getColor(
                    StyleableRes.EditTextWithDeleteLimit_delete_text_color, 0);
            int editHintColor = ta.getColor(
                    StyleableRes.EditTextWithDeleteLimit_delete_hint_color, 0);

            inputType = ta.getInt(StyleableRes.EditTextWithDeleteLimit_android_inputType,-1);

            // When the attribute is absent, Integer.MAX_VALUE still passes the check below, so a
            // length filter of that size is installed.
            maxLength = ta.getInt(StyleableRes.EditTextWithDeleteLimit_android_maxLength,Integer.MAX_VALUE);
            String hint = ta.getString(StyleableRes.EditTextWithDeleteLimit_android_hint);
            // -1 when absent, which keeps the default mode.
            int inputMode = ta.getInt(StyleableRes.EditTextWithDeleteLimit_filterMode,-1);
            if(inputMode>=0) {
                setFilterMode(toFilterMode(inputMode));
            }

            if (editTextColor != 0) {
                setTextColor(editTextColor);
            }

            if (editHintColor != 0) {
                setHintColor(editHintColor);
            }

            if (inputType >= 0) {
                setInputType(inputType);
            }

            if (maxLength > 0) {
                setMaxLength(maxLength);
            }

            if (hint != null) {
                setHint(hint);
            }
            ta.recycle();
        }

        // Example: a minimum height of 96 px, on a screen where 30dp is 60 px, gives the edit text
        // a 36 px minimum. At or below 60 px nothing changes.
        int measuredHeight = getMinimumHeight();
        if (measuredHeight > stardardHeight) {
            editText.setMinimumHeight(measuredHeight - stardardHeight);
        }
        onAttributesApplied();

    }

    /**
     * Maps the XML code to a mode, for example 3 gives PASSWORD. Codes outside 0 to 11 fall back
     * to NO_EMOJI, as 8 does.
     */
    public LimitTextWatcher.InputMode toFilterMode(int filterMode) {
        LimitTextWatcher.InputMode mode = LimitTextWatcher.InputMode.NO_EMOJI;
        switch (filterMode) {
            case 0:
                mode = LimitTextWatcher.InputMode.NUMBER;break;
            case 1:
                mode = LimitTextWatcher.InputMode.A_Z_NUMBER;break;
            case 2:
                mode = LimitTextWatcher.InputMode.EMAIL;break;
            case 3:
                mode = LimitTextWatcher.InputMode.PASSWORD;break;
            case 4:
                mode = LimitTextWatcher.InputMode.CHINESE_ENGLISH;break;
            case 5:
                mode = LimitTextWatcher.InputMode.CHINESE_ENGLISH_NUMBER;break;
            case 6:
                mode = LimitTextWatcher.InputMode.CHINESE_ENGLISH_SPACE_DOT;break;
            case 7:
                mode = LimitTextWatcher.InputMode.NO_CHINESE;break;
            case 8:
                mode = LimitTextWatcher.InputMode.NO_EMOJI;break;
            case 9:
                mode = LimitTextWatcher.InputMode.NO_CHINESE_EMOJI;break;
            case 10:
                mode = LimitTextWatcher.InputMode.NONE;break;
            case 11:
                mode = LimitTextWatcher.InputMode.CITIZEN_CARD;break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Hook called with the result of inflateLayout, before the views are bound.
     */
    public void onInflated(@NonNull View view) {

    }

    /**
     * Hook run at the end of initAttributes, after the attributes are applied.
     */
    public void onAttributesApplied() {

    }

    /**
     * Set to true when the edit text gains focus; the watcher toggles the icon only after that.
     */
    public boolean focused = false;

    /**
     * 绑定事件
     */
    public void bindListeners() {
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous class, this is the click listener, so the guard key pairs
                // it with the icon's string.
                if (FastClickGuard.isFastClick(this+v.toString(), 500)) {
                    return;
                }
                editText.setText("");
            }
        });
        // The mode is set before the watcher is attached, so filtering applies from the first
        // edit.
        limitWatcher.setInputMode(filterMode);
        setLimitedTextWatcher(limitWatcher);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus with text shows the icon. Losing focus, or gaining it with empty
                // text, hides it.
                if(hasFocus&&v instanceof LimitEditText) {
                    focused = hasFocus;
                    if(editText.getText()!=null&&editText.getText().length()>0) {
                        setActionVisibility(VISIBLE);
                        return;
                    }
                }
                setActionVisibility(INVISIBLE);
            }
        });

    }

    /**
     * 绑定视图
     */
    public void bindViews() {
        // A replacement layout needs both ids with these view types, since bindListeners uses both
        // views.
        editText = (LimitEditText) findViewById(ViewIds.et_content);
        deleteIcon = (ImageView) findViewById(ViewIds.iv_delete);
    }

    public View inflateLayout(Context context) {
        // With attachToRoot set to true, the views are added to this layout and the layout itself
        // is returned.
        return LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    public int getLayoutId() {
        return LayoutRes.view_edit_text_with_icon;
    }


    public void hideKeyboard() {
        if (editText != null) {
            KeyboardUtils.hideKeyboard(editText);
        }
    }


    /**
     * 设置文本字体大小
     */
    public void setTextSizeSp(int unit, int size) {
        if (editText != null) {
            editText.setTextSize(unit, size);
        }
    }

    /**
     * 获取编辑框
     */
    @Nullable
    public LimitEditText getEditView() {
        return editText;
    }

    /**
     * 设置显示删除按钮
     * @see View#setVisibility(int)
     */
    public void setActionVisibility(int visibility) {
        // The listener is notified on every call, even when the visibility is unchanged.
        if (deleteIcon != null) {
            deleteIcon.setVisibility(visibility);
        }
        if(actionListener!=null) {
            actionListener.onActionVisibilityChanged(visibility);
        }
    }

    /**
     * 设置输入过滤模式
     */
    public void setFilterMode(LimitTextWatcher.InputMode mode) {
        filterMode = mode;
        if(limitWatcher!=null) {
            limitWatcher.setInputMode(filterMode);
        }
    }

    /**
     * 设置编辑提示文本
     */
    public void setHint(String hint) {
        if(editText!=null) {
            editText.setHint(hint);
        }
    }

    /**
     * 设置提示文本颜色
     */
    public void setHintColor(int hintColor) {
        if(editText!=null) {
            editText.setHintTextColor(hintColor);
        }
    }

    /**
     * 设置输入类型
     */
    public void setInputType(int inputType) {
        if(editText!=null) {
            editText.setInputType(inputType);
        }
    }


    /**
     * 添加输入格式过滤
     * @param watcher 文本监听器
     */
    public void setLimitedTextWatcher(LimitTextWatcher watcher) {
        // addTextChangedListener adds rather than replaces, so each call attaches another watcher.
        if(editText!=null) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * 设置输入内容最大长度
     */
    public void setMaxLength(int maxLength) {
        // Limits the length in two ways: through the watcher and through a LengthFilter that
        // replaces any filters already set on the edit text.
        if(limitWatcher!=null) {
            limitWatcher.setMaxLength(maxLength);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * 设置编辑器默认文本
     */
    public void setText(String text) {
        if(editText!=null) {
            editText.setText(text);
        }
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int textColor) {
        if(editText!=null) {
            editText.setTextColor(textColor);
        }
    }

    public ActionListener actionListener;
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        /**
         * 文本输出监听器
         */
        void onTextChanged(Editable s);

        /**
         * 文本操作控制按钮显示变化
         * @see View#getVisibility()
         */
        void onActionVisibilityChanged(int visibility);

    }
}
