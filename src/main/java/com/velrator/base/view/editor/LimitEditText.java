/*
 * An AppCompatEditText that registers a LimitTextWatcher as soon as it is built and configures it
 * from the maxLength and filterMode XML attributes, mapping the filterMode index to an InputMode.
 * setMaxLength and setFilterMode change that same watcher and return this for chaining. Adding any
 * other text watcher first removes the built-in one.
 */
package com.velrator.base.view.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ce.input.LimitTextWatcher;
import ce.res.R;

/**
 * 提供限制用户输入最大字数和过滤规则的自定义EditText控件
 * 
 * 
 */
public class LimitEditText extends AppCompatEditText {

    /**
     * Created in initFilter by both constructors; the setters rely on it being non-null.
     */
    public LimitTextWatcher inputFilter;

    /**
     * Code-only constructor: with no attributes, the watcher keeps its own defaults.
     */
    public LimitEditText(Context context) {
        super(context);
        initFilter();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilter();

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LimitEditText);
        // -1 marks a missing attribute; only positive values reach the watcher, so 0 also keeps
        // the default.
        int maxLength = arr.getInt(R.styleable.LimitEditText_maxLength, -1);
        if (maxLength > 0) {
            inputFilter.setMaxLength(maxLength);
        }
        // A negative value means unset; any non-negative index goes through getFilterModeByIndex.
        int index = arr.getInt(R.styleable.LimitEditText_filterMode, -1);
        if (index >= 0) {
            inputFilter.setFilterMode(getFilterModeByIndex(index));
        }
        arr.recycle();
    }

    /**
     * Maps indices 0 to 11 in this fixed order; any other index yields NO_EMOJI, the same mode as
     * index 8.
     */
    public LimitTextWatcher.InputMode getFilterModeByIndex(int index) {
        switch (index) {
            case 0:
                return LimitTextWatcher.InputMode.NUMBER;
            case 1:
                return LimitTextWatcher.InputMode.A_Z_NUMBER;
            case 2:
                return LimitTextWatcher.InputMode.EMAIL;
            case 3:
                return LimitTextWatcher.InputMode.PASSWORD;
            case 4:
                return LimitTextWatcher.InputMode.CHINESE_ENGLISH;
            case 5:
                return LimitTextWatcher.InputMode.CHINESE_ENGLISH_NUMBER;
            case 6:
                return LimitTextWatcher.InputMode.CHINESE_ENGLISH_SPACE_DOT;
            case 7:
                return LimitTextWatcher.InputMode.NO_CHINESE;
            case 8:
                return LimitTextWatcher.InputMode.NO_EMOJI;
            case 9:
                return LimitTextWatcher.InputMode.NO_CHINESE_EMOJI;
            case 10:
                return LimitTextWatcher.InputMode.NONE;
            case 11:
                return LimitTextWatcher.InputMode.CITIZEN_CARD;
            default:
                return LimitTextWatcher.InputMode.NO_EMOJI;
        }
    }

    /**
     * 设置过滤模式
     * 
     * @param filterMode 过滤模式
     * @return 当前对象
     */
    public LimitEditText setFilterMode(LimitTextWatcher.InputMode filterMode) {
        inputFilter.setFilterMode(filterMode);
        return this;
    }

    /**
     * 初始化输入过滤器
     */
    public void initFilter() {
        inputFilter = new LimitTextWatcher();
        // Calls the superclass directly, so the overriding addTextChangedListener plays no part in
        // registering the built-in watcher.
        super.addTextChangedListener(inputFilter);
    }

    // any other watcher replaces the built-in input filter
    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Passing null also removes the built-in watcher but registers nothing in its place.
        if (watcher != inputFilter) {
            removeTextChangedListener(inputFilter);
        }
        if (watcher != null) {
            super.addTextChangedListener(watcher);
        }
    }

    /**
     * 设置最大文本长度
     * 
     * @param maxLength 最大长度
     * @return 当前控件
     */
    public LimitEditText setMaxLength(int maxLength) {
        inputFilter.setMaxLength(maxLength);
        return this;
    }

}
