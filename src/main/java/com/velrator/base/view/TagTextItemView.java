package com.velrator.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.res2.AttrIds;
import app.res2.ColorRes2;
import app.res2.DimenRes2;
import app.res2.StyleResources;
import app.res2.StyleableRes;
import app.info.ResourceUtils;
import app.info.DensityUtil;
import ce.utils.ImageResolver;

import com.velrator.base.view.text.ColorfulTextView;

/**
 * 有单选/多选及普通模式
 */

public class TagTextItemView extends ColorfulTextView {
    /**
     * Holds the background drawables keyed by the value from toStateAttr (state_selected,
     * -state_enabled or state_empty). setStateDrawableRes and setStateColor create it on first
     * use, and applyBackground turns it into a StateListDrawable.
     */
    public SparseArray<Drawable> stateDrawables;
    //自动大小开关
    public boolean autoSizeEnabled = false;
    // 允许textView文字大小的最大值
    public float defaultTextSize;
    /**
     * Read from the tagStyle attribute with a default of 0. Only 1 to 4 match a case in
     * applyChoiceStyle, so 0 applies no style.
     */
    public int showStyle;
    /**
     * Resolved once here and used in buildColorStateList as the fallback colour and as the marker
     * for "no usable default".
     */
    public int transparentColor;

    public TagTextItemView(Context context) {
        this(context, null);
    }

    public TagTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化值
        defaultTextSize = getTextSize();

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableRes.TagTextItemView);
        if (a != null) {
            try {
                showStyle = a.getInt(StyleableRes.TagTextItemView_tagStyle,
                        0);
            } finally {
                // Recycling in finally releases the TypedArray even if getInt throws.
                a.recycle();
            }
        }

        transparentColor = ContextCompat.getColor(context, ColorRes2.transparent);

        // Runs after showStyle is read, so the style given in XML is applied during inflation.
        applyChoiceStyle(context, showStyle);
    }

    /**
     * 1: 选中, 2: 不可用, 3: 默认状态
     */
    public static int toStateAttr(int style) {
        // Any style outside 1 to 3 returns 0. An entry stored under key 0 is never looked up by
        // buildStateDrawable or buildColorStateList, so it has no effect.
        int rst = 0;
        switch (style) {
            case 1:
                rst = android.R.attr.state_selected;
                break;
            case 2:
                // A negated attribute matches when the view is not enabled, following the state
                // list convention.
                rst = -android.R.attr.state_enabled;
                break;
            case 3:
                rst = android.R.attr.state_empty;
                break;
            default:
                break;
        }
        return rst;
    }

    public final ColorStateList buildColorStateList(SparseIntArray intArray,
            ColorStateList def) {
        // State lists use the first entry that matches, so the order matters. A view that is both
        // selected and disabled gets the selected colour, and the empty set matches every state,
        // so it must come last.
        int[][] states = new int[][] { new int[] { android.R.attr.state_selected },
                new int[] { -android.R.attr.state_enabled }, new int[] {} };
        int[] colors = new int[3];

        // For selected and disabled, a key missing from intArray keeps the colour def already has
        // for that state. If that colour is the transparent one, the slot stays 0.
        if (intArray.indexOfKey(states[0][0]) >= 0) {
            colors[0] = intArray.get(states[0][0]);
        } else {
            if (def != null) {
                //避免默认颜色为透明
                int defColor = def.getColorForState(states[0],
                        transparentColor);
                if (defColor != transparentColor)
                    colors[0] = defColor;
            }
        }

        if (intArray.indexOfKey(states[1][0]) >= 0) {
            colors[1] = intArray.get(states[1][0]);
        } else {
            if (def != null) {
                int defColor = def.getColorForState(states[1],
                        transparentColor);
                if (defColor != transparentColor)
                    colors[1] = defColor;
            }
        }

        // Only style 3 produces the state_empty key.
        if (intArray.indexOfKey(android.R.attr.state_empty) >= 0) {
            colors[2] = intArray.get(android.R.attr.state_empty);
        } else {
            if (def != null) {
                // For the catch-all slot, def's colour for an empty state set is used, or def's
                // default colour if none matches. Example: setTextColorState(1, red), where the
                // current colours have grey for disabled and black by default, gives selected red,
                // disabled grey and black for everything else.
                colors[2] = def.getColorForState(states[2], def.getDefaultColor());
            }
        }

        return new ColorStateList(states, colors);
    }

    public final StateListDrawable buildStateDrawable(SparseArray<Drawable> src) {

        int[][] states = new int[][] { new int[] { android.R.attr.state_selected },
                new int[] { -android.R.attr.state_enabled }, new int[] {} };

        StateListDrawable drawable = new StateListDrawable();

        // Only states present in src get an entry. Without a state_empty entry, an unselected,
        // enabled view draws no background.
        if (src.indexOfKey(states[0][0]) >= 0) {
            drawable.addState(states[0], src.get(states[0][0]));
        }
        if (src.indexOfKey(states[1][0]) >= 0) {
            drawable.addState(states[1], src.get(states[1][0]));
        }

        if (src.indexOfKey(android.R.attr.state_empty) >= 0) {
            drawable.addState(states[2], src.get(android.R.attr.state_empty));
        }

        return drawable;

    }

    /**
     * 基础属性,如最小宽高,padding,状态背景,单行省略等
     */
    public final void applyDefaultStyle(Context context) {

        //最小宽高
        int minWidth = getResources().getDimensionPixelSize(DimenRes2.dimen_68);
        int minHeight = getResources().getDimensionPixelSize(DimenRes2.dimen_30);
        setMinimumHeight(minHeight);
        setMinimumWidth(minWidth);
        setIncludeFontPadding(false);

        int hMargin = getResources().getDimensionPixelSize(DimenRes2.dimen_10);
        setPadding(hMargin, 0, hMargin, 0);
        setGravity(Gravity.CENTER);

        // The selected background comes from a theme attribute, and the default state is
        // transparent. Only ids that ResourceUtils.isValid accepts are stored. The chain works
        // because each setter returns this.
        setStateDrawableRes(1,
                ImageResolver.resolveAttr(context, AttrIds.tagSelectedBgColor))
                .setStateDrawableRes(3, ColorRes2.transparent)
                .applyBackground();

        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void applyStyle(Context context, int redId) {
        // The base layout and background are applied first. Then the ColorfulTextView attributes
        // from the same style are applied, and the text appearance comes last.
        applyDefaultStyle(context);
        TypedArray a = context.obtainStyledAttributes(redId,
                StyleableRes.ColorfulTextView);
        applyAttributes(a);
        a.recycle();
        setTextAppearance(context, redId);
    }

    /**
     * 设置状态背景图
     */
    public TagTextItemView setStateDrawableRes(int style, @DrawableRes int resId) {
        if (stateDrawables == null) {
            stateDrawables = new SparseArray<Drawable>();
        }
        // SparseArray.put replaces an earlier drawable for the same state, including one set by
        // setStateColor.
        if (ResourceUtils.isValid(resId)) {
            stateDrawables.put(toStateAttr(style), getResources().getDrawable(resId));
        }
        return this;
    }

    /**
     * 设定当宽度不够且有省略号时，字体是否要自动调整到合适的大小来适应宽度
     */
    public TagTextItemView setAutoSizeEnabled(boolean autoSizeEnabled) {
        this.autoSizeEnabled = autoSizeEnabled;
        return this;
    }

    /**
     * 旧版样式的基础属性,如padding及状态背景色
     */
    public final void applyBaseStyle(Context context) {
        int contentPadding = getResources().getDimensionPixelSize(DimenRes2.dimen_12);
        int contentVPadding = getResources().getDimensionPixelSize(DimenRes2.dimen_6);
        setPadding(contentPadding, contentVPadding, contentPadding, contentVPadding);
        // Here the state backgrounds are plain ColorDrawables: the primary colour when selected
        // and gray_light by default. No disabled entry is set.
        setStateColor(1,
                ImageResolver.getPrimaryColor(context))
                .setStateColor(3,
                        getResources().getColor(ColorRes2.gray_light))
                .applyBackground();
    }

    /**
     * 应用style，需要与xml其他属性配合
     *
     * @param style
     *            1: 旧版样式<br/>
     *            2: 单选<br/>
     *            3: 多选<br/>
     *            4: 基础样式
     */
    public final void applyChoiceStyle(Context context, int style) {
        // Styles 2 and 3 set the selected stroke colour after applyStyle. Because setStrokeColor
        // keeps the existing stroke list as its default, other states' stroke colours from the
        // style survive.
        switch (style) {
            case 1: {
                // 和applyDefaultStyle略有差别
                applyBaseStyle(context);

                TypedArray a = context.obtainStyledAttributes(
                        StyleResources.DeprecatedChoiceTag,
                        StyleableRes.ColorfulTextView);
                applyAttributes(a);
                a.recycle();

                setTextAppearance(context, StyleResources.DeprecatedChoiceTag);
                break;
            }
            case 4:
                applyStyle(context, StyleResources.BaseChoiceTag);
                break;
            case 2:
                applyStyle(context, StyleResources.SingleChoiceTag);
                setStrokeColorRes(1,
                        ImageResolver.resolveAttr(context, AttrIds.tagSelectedStokeColor));
                break;
            case 3:
                applyStyle(context, StyleResources.MultiChoiceTag);
                setStrokeColorRes(1,
                        ImageResolver.resolveAttr(context, AttrIds.tagSelectedStokeColor));
                break;
            default:
                break;
        }
    }

    /**
     * 应用背景，必须要设置state背景
     */
    public TagTextItemView applyBackground() {
        // The background is rebuilt from the whole stateDrawables map on every call. The state
        // setters only change the map, so call this after the last one to update what is shown.
        setBackground(buildStateDrawable(stateDrawables));
        return this;
    }

    /**
     * 设置状态矩形边框颜色
     *
     * @param style
     *            1: 选中<br/>
     *            2: 不可用<br/>
     *            3: 默认状态
     */
    public void setStrokeColor(int style, @ColorInt int col) {
        SparseIntArray a = new SparseIntArray();
        a.put(toStateAttr(style), col);
        // Passing the current stroke list as the default keeps the other states' colours. Each
        // call therefore changes just one state.
        setStrokeColorList(buildColorStateList(a, getStrokeColorList()));
    }

    /**
     * 设置状态矩形边框颜色
     *
     * @param style
     *            1: 选中<br/>
     *            2: 不可用<br/>
     *            3: 默认状态
     */
    public void setStrokeColorRes(int style, @ColorRes int resId) {
        setStrokeColor(style, ContextCompat.getColor(getContext(), resId));
    }

    /**
     * text状态颜色
     *
     * @param style
     *            1: 选中<br/>
     *            2: 不可用<br/>
     *            3: 默认状态
     */
    public void setTextColorState(int style, @ColorInt int color) {
        SparseIntArray a = new SparseIntArray();
        a.put(toStateAttr(style), color);
        // The current text colours are the default, so only the given state's colour changes and
        // the others are kept.
        setTextColor(buildColorStateList(a, getTextColors()));
    }

    /**
     * text状态颜色
     *
     * @param style
     *            1: 选中<br/>
     *            2: 不可用<br/>
     *            3: 默认状态
     */
    public void setTextColorRes(int style, @ColorRes int resId) {
        setTextColorState(style, ContextCompat.getColor(getContext(), resId));
    }

    /**
     * 状态背景矩形颜色
     *
     * @param style
     *            1: 选中<br/>
     *            2: 不可用<br/>
     *            3: 默认状态
     */
    public TagTextItemView setStateColor(int style, @ColorInt int color) {
        if (stateDrawables == null) {
            stateDrawables = new SparseArray<Drawable>();
        }
        // Stored under the same key as a drawable set by setStateDrawableRes, and replaces it.
        stateDrawables.put(toStateAttr(style), new ColorDrawable(color));
        return this;
    }

    /*
     * 默认开关是关的，必须手动setAutoSizeEnabled(true)
     * 字号不能大于设置过的最小textsize值
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (autoSizeEnabled) {
            // Auto-size is configured in pixels on every measure while enabled, from 1 px up to
            // defaultTextSize in 1 px steps. Turning the switch off later does not undo an earlier
            // configuration here.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this,
                    1,
                    (int) defaultTextSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX);
        }
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
        // applyChoiceStyle adds to or overwrites entries in stateDrawables without clearing it. A
        // state set by an earlier style and not touched by the new one keeps its old drawable.
        applyChoiceStyle(getContext(), showStyle);
    }

    /**
     * setTextSize(float r)默认为sp
     */
    @Override
    public void setTextSize(int unit, float size) {
        //记录允许的最大字号
        if (autoSizeEnabled) {
            // The requested size is converted to pixels, and the cap only ever shrinks. For
            // example, with a cap of 16 px and a scaled density of 2, a 20 sp request gives 40 px
            // and the cap stays 16. A 6 sp request gives 12 px, which lowers the cap to 12.
            defaultTextSize = Math.min(
                    TypedValue.applyDimension(unit, size, DensityUtil.getDisplayMetrics()), defaultTextSize);
        }
        super.setTextSize(unit, size);
        // Requests a new measure so that onMeasure reapplies auto-size with the updated cap.
        requestLayout();
    }

}
