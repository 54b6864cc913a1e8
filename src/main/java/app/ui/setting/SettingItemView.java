/*
 * An abstract FrameLayout that lays out a settings row: a title with an optional icon, a value
 * view of type T inflated from a ViewStub, an action arrow, a "new" indicator and an underline
 * drawn over the children. The constructor reads the SettingItem attributes into public fields,
 * then bindViews finds the child views and pushes those fields into them. Changing a field after
 * construction therefore has no visible effect unless a setter is also called. Subclasses supply
 * getCustomValueViewLayoutId and onValueViewCreated, which run inside this constructor, before the
 * subclass's own field initialisers. dispatchDraw adds the underline using linePaint.
 */
package app.ui.setting;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.info.DensityUtil;
import util.log.Logger;
import app.res2.ColorRes2;
import app.res2.DimenRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StyleableRes;
import app.res2.ViewIds;

public abstract class SettingItemView<T extends View> extends FrameLayout {

    public boolean hasSettingAction, hasActionVisibility, showUnderLine,
            underLineStartFromTitleTxt, underLineStartFromIcon, hasNewValueRightInd;
    public int underLineStartMargin, underLineEndMargin, titleIconPosition, actionVisibility,
            titleSize, arrowIconRes, titleMinWidth, titleIconRes, emptyHolderColor, titleColor;
    public String emptyHolderText, titleText, valueText;
    /**
     * Their initial value of 0 is overwritten in the constructor, where -1 means not set;
     * bindViews applies only values of 0 or more.
     */
    public int titlePaddingLeft = 0, titlePaddingTop = 0;
    public Paint linePaint = new Paint();
    public Drawable titleIcon;
    public ViewStub valueStub;
    public ImageView newIndView, actionIndView;
    public TextView titleView;
    public T valueView;

    public SettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int resId = LayoutRes.item_base_simple_setting;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // root is the item itself and later findViewById calls search its children.
        View root = inflater.inflate(resId, this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.SettingItem);

        titleText = a.getString(StyleableRes.SettingItem_titleString);
        titleColor = a.getColor(StyleableRes.SettingItem_titleColor,
                getResources().getColor(ColorRes2.black_light));
        valueText = a.getString(StyleableRes.SettingItem_valueString);
        emptyHolderText = a.getString(StyleableRes.SettingItem_emptyHolder);
        emptyHolderColor = a.getColor(StyleableRes.SettingItem_emptyHolderColor,
                getResources().getColor(ColorRes2.gray_dark));
        hasSettingAction = a.getBoolean(StyleableRes.SettingItem_hasSettingAction, true);
        // hasValue tells an explicit actionVisibility apart from an absent one; an explicit value
        // later overrides hasSettingAction in bindViews.
        if (a.hasValue(StyleableRes.SettingItem_actionVisibility)) {
            hasActionVisibility = true;
            actionVisibility = a.getInt(StyleableRes.SettingItem_actionVisibility, View.VISIBLE);
        }
        // The default of -1 means no icon, since setNewIndIcon ignores ids that are not above 0.
        titleIconRes = a.getResourceId(StyleableRes.SettingItem_titleIcon, -1);
        titleIconPosition = a.getResourceId(StyleableRes.SettingItem_titleIconPosition, 0);
        titleSize = a.getDimensionPixelSize(StyleableRes.SettingItem_titleSize,
                getResources().getDimensionPixelSize(DimenRes2.font_size_15));
        showUnderLine = a.getBoolean(StyleableRes.SettingItem_showUnderLine, true);
        underLineStartFromTitleTxt = a.getBoolean(StyleableRes.SettingItem_underLineStartFromTitleTxt, false);
        underLineStartFromIcon = a.getBoolean(StyleableRes.SettingItem_underLineStartFromTitleIcon, false);
        underLineStartMargin = a.getDimensionPixelSize(StyleableRes.SettingItem_underLineStartMargin, 0);
        underLineEndMargin = a.getDimensionPixelSize(StyleableRes.SettingItem_underLineEndMargin, 0);
        // The default of -1 leaves the title's min width untouched, because bindViews applies only
        // values above 0.
        titleMinWidth = a.getDimensionPixelSize(StyleableRes.SettingItem_titleMinWidth, -1);
        arrowIconRes = a.getResourceId(StyleableRes.SettingItem_arrowIcon, 0);
        titlePaddingLeft = a.getDimensionPixelSize(StyleableRes.SettingItem_titlePaddingLeft, -1);
        titlePaddingTop = a.getDimensionPixelSize(StyleableRes.SettingItem_titlePaddingTop, -1);
        hasNewValueRightInd = a.getBoolean(StyleableRes.SettingItem_hasNewValueRightInd, false);
        // The TypedArray is recycled after the last read and must not be touched afterwards.
        a.recycle();

        // Turns off the ViewGroup default of skipping its own drawing, so the underline pass in
        // dispatchDraw is drawn.
        setWillNotDraw(false);
        linePaint.setColor(getResources().getColor(ColorRes2.gray_light_deep));
        linePaint.setStrokeWidth(1.2f);
        // bindViews must come last because it reads every field assigned above.
        bindViews(root);
    }

    /**
     * Inflates only once: it returns null if there is no stub or valueView is already set.
     * bindViews calls it from the constructor, so a later call returns null while valueView keeps
     * the first view.
     */
    @SuppressWarnings("unchecked")
    public final T inflateValueView(int layoutResId) {
        if (valueStub != null && valueView == null) {
            valueStub.setLayoutResource(layoutResId);
            valueView = (T) valueStub.inflate();
            return valueView;
        } else {
            return null;
        }
    }

    public SettingItemView setTitleIcon(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // minimum size first or the icon could draw with empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            this.titleIcon = drawable;
            // Position 0 puts the icon left of the title text; any other value puts it on the
            // right.
            if (titleIconPosition == 0) {
                titleView.setCompoundDrawables(drawable, null, null, null);
            } else {
                titleView.setCompoundDrawables(null, null, drawable, null);
            }
        }
        return this;
    }

    public SettingItemView setTitle(CharSequence title) {
        if (titleView != null) titleView.setText(title);
        return this;
    }

    @Deprecated
    public SettingItemView setActionVisible(boolean visible) {
        // false maps to INVISIBLE rather than GONE, so the hidden arrow still takes up its space.
        setActionVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public final void drawUnderLine(float startX, float stopX, float y, Canvas canvas) {
        canvas.drawLine(startX, y, stopX, y, linePaint);
    }

    public final void bindViews(View root) {

        titleView = root.findViewById(ViewIds.setting_item_title);
        newIndView = root.findViewById(ViewIds.setting_item_new_ind);
        valueStub = root.findViewById(ViewIds.stub_setting_item_value);
        actionIndView = root.findViewById(ViewIds.setting_item_action_ind);

        root.findViewById(ViewIds.setting_content_layout);
        // An explicit actionVisibility attribute wins; otherwise hasSettingAction, which defaults
        // to true, gives VISIBLE or INVISIBLE.
        if (hasActionVisibility) {
            setActionVisibility(actionVisibility);
        } else {
            setActionVisible(hasSettingAction);
        }
        setArrowIcon(arrowIconRes);
        setTitleColor(titleColor);

        if (titleView != null) {
            // titleSize is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX keeps
            // it from being scaled a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            if (titleMinWidth > 0) {
                titleView.setMinWidth(titleMinWidth);
            }
        }
        setTitle(titleText);
        setNewIndIcon(titleIconRes);
        setShowUnderLine(showUnderLine);

        // The value view is created here, before setValueNewInd, which only acts once valueView
        // exists.
        onValueViewCreated(inflateValueView(getCustomValueViewLayoutId()));
        setValueNewInd(hasNewValueRightInd);

        View titleLayout = root.findViewById(ViewIds.setting_title_layout);
        // Left and top padding are applied separately, each keeping the other three sides. A value
        // of 0 is applied, while -1 leaves the layout's padding.
        if (titlePaddingLeft >= 0) {
            titleLayout.setPadding(titlePaddingLeft, titleLayout.getPaddingTop(), titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());
        }
        if (titlePaddingTop >= 0) {
            titleLayout.setPadding(titleLayout.getPaddingLeft(), titlePaddingTop, titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());
        }
    }

    public SettingItemView setActionVisibility(int visibility) {
        if (actionIndView != null) {
            actionIndView.setVisibility(visibility);
        }
        return this;
    }

    public SettingItemView setValueNewInd(boolean value) {
        // Only a TextView value view gets the indicator; the instanceof check is also false for
        // null, so other views are left unchanged.
        if (valueView != null && valueView instanceof TextView) {
            TextView tv = (TextView) valueView;
            if (value) {
                // Showing the indicator adds 5dp of padding and a 6dp-square drawable at the right
                // end. Hiding it clears all four compound drawables, including any set elsewhere.
                tv.setCompoundDrawablePadding(DensityUtil.dpToPx(5.0F));
                Drawable d = getResources().getDrawable(DrawableRes2.item_new_ind_icon);
                if (d != null) {
                    d.setBounds(0, 0, DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(6.0F));
                    tv.setCompoundDrawables(null, null, d, null);
                }
            } else {
                tv.setCompoundDrawables(null, null, null, null);
            }
        }
        return this;
    }

    public abstract void onValueViewCreated(T valueView);

    public SettingItemView setArrowIcon(int resId) {
        if (actionIndView != null && resId != 0) {
            actionIndView.setImageResource(resId);
        }
        return this;
    }

    public SettingItemView setShowUnderLine(boolean show) {
        this.showUnderLine = show;
        // postInvalidate can be called from any thread. The redraw reruns dispatchDraw, which
        // reads the showUnderLine value set here.
        postInvalidate();
        return this;
    }

    public SettingItemView setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        return this;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showUnderLine) {
            // The start X is chosen by priority: after the title icon, at the title's left edge,
            // or else from the margins. Example: a title left of 48, an icon 24 wide and compound
            // padding 8 give a start of 80. A y of h - 1 keeps the line on the last pixel row
            // inside the view.
            int w = getWidth(), h = getHeight();
            int underlineStartX = 0;
            if (underLineStartFromTitleTxt) {
                int drawableWidth = 0;
                if (titleIcon != null) {
                    drawableWidth = titleIcon.getIntrinsicWidth();
                }
                underlineStartX = titleView.getLeft() + drawableWidth + titleView.getCompoundDrawablePadding();
            } else if (underLineStartFromIcon) {
                underlineStartX = titleView.getLeft();
            } else {
                underlineStartX = underLineStartMargin == 0 ? 0 : underLineStartMargin;
                // Only in margin mode does a non-zero end margin shorten the line from the right;
                // the other two modes always run to the full width.
                if (underLineEndMargin != 0) {
                    underlineStartX = underLineStartMargin;
                    w -= underLineEndMargin;
                }
            }
            drawUnderLine(underlineStartX, w, h - 1, canvas);
        }
    }

    /**
     * resId 不大于零时不做处理
     */
    public SettingItemView setNewIndIcon(int resId) {
        // An id of 0 or below is ignored. A missing resource is logged and the current icon is
        // left in place.
        if (resId > 0) {
            try {
                Drawable drawable = getResources().getDrawable(resId);
                setTitleIcon(drawable);
            } catch (Resources.NotFoundException e) {
                Logger.logException(e);
            }

        }

        return this;
    }

    public SettingItemView setTitleMinWidth(int minWidth) {
        if (titleView != null) {
            titleView.setMinWidth(minWidth);
        }
        return this;
    }

    public int getActionVisibility() {
        if (actionIndView != null) {
            return actionIndView.getVisibility();
        } else {
            // With no arrow view, GONE is reported.
            return View.GONE;
        }
    }

    /**
     * 自定义类型布局
     */
    public abstract int getCustomValueViewLayoutId();

    public int getTitleWidth() {
        if (titleView != null) {
            return titleView.getWidth();
        }
        return 0;
    }

    public T getValueView() {
        return valueView;
    }

    public void setNewIndClickListener(OnClickListener listener) {
        if (newIndView != null) {
            newIndView.setOnClickListener(listener);
        }
    }

    public void setNewIndImageRes(@DrawableRes int resId) {
        if (resId != 0 && newIndView != null) {
            // The cast requires newIndView's parent to be a LinearLayout; any other parent's
            // params throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) newIndView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(DimenRes2.dimen_5);
            // The background is cleared and the view sized to wrap_content with a dimen_5 left
            // margin, so only the given image shows, at its own size.
            newIndView.setBackground(null);
            newIndView.setImageResource(resId);
        }
    }

}
