/*
 * Replaces the AppCompat toolbar's title handling with its own child views. These are a horizontal
 * navigation container holding an icon and a text label, a title that is either start-aligned or
 * centered, an extra title beside it, a subtitle below, and caller-supplied views beside the
 * navigation button and just before the action menu. Setters create or inflate these views lazily,
 * add them as children, and store text, appearance and color so that views created later get the
 * same styling. onMeasure lets the superclass measure first and then re-measures these children
 * into the space left by the navigation container and the menu; onLayout then places them, and
 * each step acts only on views that shouldLayout accepts. The constructor always creates the
 * navigation container, and the navigation setters rely on that.
 */
package com.velrator.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.view.GravityCompat;

import app.res2.AttrIds;
import app.res2.LayoutRes;
import app.res2.StyleableRes;

/**
 * Title and subtitle text are kept in this class's own fields and returned by the getTitle and
 * getSubtitle overrides, and the setTitle and setSubtitle overrides never call the superclass
 * versions.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    /** 向上按钮开关 */
    public LinearLayout navContainer;
    /**
     * Added first to navContainer, so it sits left of the label; it is VISIBLE only while a
     * non-null icon is set.
     */
    public android.widget.ImageView navIconView;
    /**
     * Second child of navContainer; it is VISIBLE only while non-empty navigation text is set.
     */
    public TextView navTextView;

    /** 标题显示位置 */
    public int titleGravity = Gravity.CENTER;

    /** 标题 */
    public CharSequence title;
    /**
     * Null until a non-empty title is set; an attached view is removed and the field reset to null
     * on an empty title, so the next title inflates a new view.
     */
    public TextView titleView;
    /**
     * Placed directly right of titleView with the same top edge, and given the same text
     * appearance and color.
     */
    public TextView extendTitleView;

    /** 副标题 */
    public CharSequence subtitle;
    /**
     * Created on the first non-empty subtitle and then kept; an empty subtitle only detaches it,
     * so the same view is re-added later.
     */
    public TextView subtitleView;

    /** 拓展view */
    public View extendView;

    /** 拓展导航栏view */
    public View extendNavigationView;

    /** 字体样式与颜色 */
    public int titleTextAppearance, subtitleTextAppearance, navigationTextAppearance;
    /**
     * A value of 0 means no color is set: views created later receive the color only when it is
     * nonzero.
     */
    public int titleTextColor, subtitleTextColor;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        // Falls back to the theme's toolbarStyle attribute, which both attribute reads below use
        // for style defaults.
        this(context, attrs, AttrIds.toolbarStyle);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A result of 0 means no appearance was given, and the matching setter below is then
        // skipped.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.Toolbar, defStyleAttr,
                0);

        titleTextAppearance = a
                .getResourceId(StyleableRes.Toolbar_titleTextAppearance, 0);
        subtitleTextAppearance = a.getResourceId(StyleableRes.Toolbar_subtitleTextAppearance,
                0);

        a.recycle();

        // The super constructor may already have created the title views through the overridden
        // setters, so the appearances and colors are applied to them here.
        if (titleTextAppearance != 0) {
            setTitleTextAppearance(context, titleTextAppearance);
        }
        if (subtitleTextAppearance != 0) {
            setSubtitleTextAppearance(context, subtitleTextAppearance);
        }
        if (titleTextColor != 0) {
            setTitleTextColor(titleTextColor);
        }
        if (subtitleTextColor != 0) {
            setSubtitleTextColor(subtitleTextColor);
        }

        // Navigation label attributes come from a second styleable, read with the same default
        // style attribute.
        TypedArray t = context.obtainStyledAttributes(attrs, StyleableRes.ToolbarView,
                defStyleAttr, 0);

        navigationTextAppearance = t.getResourceId(StyleableRes.ToolbarView_navigationTextAppearance, 0);

        // Called even when the appearance is 0; because it calls ensureNavButtonView first, the
        // navigation container always exists once construction ends, which
        // setNavigationOnClickListener and updateNavVisibility depend on.
        setNavigationTextAppearance(getContext(), navigationTextAppearance);
        // Missing or empty text hides the label, and updateNavVisibility then collapses the
        // container to GONE unless an icon was already set.
        setNavigationText(t.getText(StyleableRes.ToolbarView_navigationText));

        t.recycle();
    }

    /** 拓展标题view的和默认标题view区分开 */
    public final void ensureExtendTitleView() {
        // Does nothing while the field holds a view, so repeated calls from setExtendTitle reuse
        // one view.
        if (extendTitleView == null) {
            final Context context = getContext();

            // Inflated with attachToRoot false, so getParent is null and the check below adds it
            // as this toolbar's last child.
            extendTitleView = (TextView) LayoutInflater.from(getContext())
                    .inflate(LayoutRes.actionbar_title, this, false);
            extendTitleView.setSingleLine();
            extendTitleView.setEllipsize(TextUtils.TruncateAt.END);
            // The appearance is applied before the color, so a stored nonzero color overrides any
            // color the appearance sets.
            if (titleTextAppearance != 0) {
                extendTitleView.setTextAppearance(context, titleTextAppearance);
            }
            if (titleTextColor != 0) {
                extendTitleView.setTextColor(titleTextColor);
            }
            if (extendTitleView.getParent() == null) {
                addView(extendTitleView);
            }
        }
    }

    public void setNavigationTextAppearance(Context context, int resId) {
        // Ensures the container first so navTextView exists; the stored id is also used by
        // setExtendNavigationView for TextView extension views.
        ensureNavButtonView();
        navigationTextAppearance = resId;
        if (navTextView != null) {
            navTextView.setTextAppearance(context, navigationTextAppearance);
        }
    }

    public final void ensureTitleView() {
        // Same lazy creation as ensureExtendTitleView, for the main title; setTitle calls it for
        // non-empty text.
        if (titleView == null) {
            final Context context = getContext();

            titleView = (TextView) LayoutInflater.from(getContext())
                    .inflate(LayoutRes.actionbar_title, this, false);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            if (titleTextAppearance != 0) {
                titleView.setTextAppearance(context, titleTextAppearance);
            }
            if (titleTextColor != 0) {
                titleView.setTextColor(titleTextColor);
            }
            if (titleView.getParent() == null) {
                addView(titleView);
            }
        }
    }

    public final View findActionMenuView() {
        // Linear scan that returns the first ActionMenuView child, or null when none is attached;
        // its measured width is the space onMeasure and onLayout reserve at the end.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof ActionMenuView) {
                return child;
            }
        }
        return null;
    }

    public final View getNavContainer() {
        return navContainer;
    }

    public final void updateNavVisibility() {
        // The container becomes VISIBLE when either the label or the icon is VISIBLE, otherwise
        // GONE, so an empty navigation button reserves no width. Both child views are
        // dereferenced, so ensureNavButtonView must have run.
        navContainer.setVisibility(navTextView.getVisibility() == View.VISIBLE
                || navIconView.getVisibility() == View.VISIBLE ? View.VISIBLE : GONE);
    }

    public final void ensureNavButtonView() {
        // Built once: a horizontal LinearLayout styled by toolbarNavigationButtonStyle, holding
        // the icon followed by the label.
        if (navContainer == null) {
            navContainer = new LinearLayout(getContext(), null, AttrIds.toolbarNavigationButtonStyle);
            navContainer.setGravity(Gravity.CENTER);
            navContainer.setOrientation(LinearLayout.HORIZONTAL);

            // Toolbar layout params with START gravity, so addView keeps the container at the
            // start side.
            ActionBar.LayoutParams lp = generateDefaultLayoutParams();
            lp.gravity = GravityCompat.START;
            navContainer.setLayoutParams(lp);

            addView(navContainer);

            // New children start VISIBLE; the icon and text setters hide whichever one has no
            // content.
            navIconView = new android.widget.ImageView(getContext());
            navContainer.addView(navIconView);

            navTextView = new TextView(getContext());
            navContainer.addView(navTextView);
        }
    }

    /** 默认导航按钮用来设置图标，如果设置了文字，则导航按钮充当文字容器 */
    public android.widget.ImageView getNaviIconView() {
        ensureNavButtonView();
        return navIconView;
    }

    @Override
    public CharSequence getSubtitle() {
        // Returns the value last stored by setSubtitle, null or empty included, without reading
        // any view.
        return subtitle;
    }

    @Override
    public CharSequence getTitle() {
        // Returns the CharSequence last passed to setTitle, null or empty included, without
        // reading any view.
        return title;
    }

    public TextView getTitleCenterTextView() {
        // Creates and attaches the title view if needed, so the result is never null even when no
        // title has been set.
        ensureTitleView();
        return titleView;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The superclass lays out first; afterwards each managed view that shouldLayout accepts is
        // given the position computed here.
        super.onLayout(changed, l, t, r, b);
        final boolean titleVisible = shouldLayout(titleView);
        final boolean subVisible = shouldLayout(subtitleView);
        final boolean extendTitleVisible = shouldLayout(extendTitleView);
        final boolean extendViewVisible = shouldLayout(extendView);
        final boolean extendNavigationVisible = shouldLayout(extendNavigationView);
        final boolean navContainerVisible = shouldLayout(navContainer);

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int width = this.getMeasuredWidth();
        final int height = getMeasuredHeight();

        final View navigationButtonView = getNavContainer();
        final View menuView = findActionMenuView();
        // A GONE or detached container reserves no width.
        final int navContainerWidth = navContainerVisible ? navigationButtonView
                .getMeasuredWidth() : 0;
        final int menuViewWidth = menuView != null ? menuView.getMeasuredWidth() : 0;

        if (navContainerVisible) {
            // Pinned to the top-left content corner; onMeasure gave it the exact content height,
            // so it spans the full padded height.
            navContainer.layout(paddingLeft, paddingTop, paddingLeft
                    + navContainer.getMeasuredWidth(), paddingTop + navContainer.getMeasuredHeight());
        }

        // Read whenever the view exists, even if it is GONE or detached, so such a view still
        // shifts the title block.
        final int extendNavigationWidth = extendNavigationView != null ? extendNavigationView
                .getMeasuredWidth() : 0;
        final int extendNavigationHeight = extendNavigationView != null ? extendNavigationView
                .getMeasuredHeight() : 0;
        // No view is repositioned when none of the title-area views is laid out.
        if (extendNavigationVisible || titleVisible || subVisible || extendTitleVisible
                || extendViewVisible) {
            final int titleWidth = titleView != null ? titleView.getMeasuredWidth() : 0;
            final int titleHeight = titleView != null ? titleView.getMeasuredHeight() : 0;
            final int extendTitleWidth = extendTitleView != null ? extendTitleView
                    .getMeasuredWidth() : 0;
            final int extendTitleHeight = extendTitleView != null ? extendTitleView
                    .getMeasuredHeight() : 0;
            final int subTitleWidth = subVisible ? subtitleView.getMeasuredWidth() : 0;
            final int subTitleHeight = subVisible ? subtitleView.getMeasuredHeight() : 0;
            final int extendViewWidth = extendView != null ? extendView.getMeasuredWidth() : 0;
            final int extendViewHeight = extendView != null ? extendView.getMeasuredHeight() : 0;

            int startX = 0;
            int endX = 0;
            int startY = 0;
            int endY = 0;

            if (titleGravity == Gravity.LEFT) {
                startX = paddingLeft + navContainerWidth;
                // endX is where extendView starts, just left of the menu: with width 1080, no
                // padding, menu 200 and extendView 120, endX is 760.
                endX = width - paddingRight - extendViewWidth - menuViewWidth;
                // Centers the extension navigation view vertically within the padded height.
                startY = paddingTop + (height - paddingTop - paddingBottom - extendNavigationHeight)
                        / 2;

                if (extendNavigationVisible) {
                    extendNavigationView.layout(startX, startY, startX + extendNavigationWidth,
                            startY + extendNavigationHeight);
                }

                // The title block starts right after the extension navigation view.
                startX = startX + extendNavigationWidth;
                // Centers the title row plus subtitle as one block: with height 168, no padding,
                // title 60 and subtitle 40, startY = (168 - 100) / 2 = 34, so the title spans 34
                // to 94.
                startY = paddingTop
                        + (height - paddingTop - paddingBottom
                                - Math.max(titleHeight, extendTitleHeight)
                                - subTitleHeight) / 2;
                if (titleVisible) {
                    titleView.layout(startX, startY, startX + titleWidth,
                            startY + titleHeight);
                }

                if (extendTitleVisible) {
                    // Uses titleWidth even when titleView is absent, in which case it is 0 and the
                    // extra title starts at startX.
                    extendTitleView.layout(startX + titleWidth, startY, startX + titleWidth
                            + extendTitleWidth, startY + extendTitleHeight);
                }

                // The subtitle starts directly under the taller of the two title rows; in the
                // example above, at 94.
                startY = paddingTop
                        + (height - paddingTop - paddingBottom
                                - Math.max(titleHeight, extendTitleHeight) - subTitleHeight) / 2
                        + Math.max(titleHeight, extendTitleHeight);
                if (subVisible) {
                    subtitleView.layout(startX, startY,
                            startX + subTitleWidth, startY + subTitleHeight);
                }

                startX = endX;
                startY = paddingTop + (height - paddingTop - paddingBottom - extendViewHeight) / 2;
                if (extendViewVisible) {
                    extendView.layout(startX, startY, startX + extendViewWidth, startY + extendViewHeight);
                }
            } else {
                // The extension navigation view keeps the same start position as in the LEFT
                // branch; only the title and subtitle are centered.
                startX = paddingLeft + navContainerWidth;
                endX = width - paddingRight - extendViewWidth - menuViewWidth;
                startY = paddingTop + (height - paddingTop - paddingBottom - extendNavigationHeight)
                        / 2;

                if (extendNavigationVisible) {
                    extendNavigationView.layout(startX, startY, startX + extendNavigationWidth,
                            startY + extendNavigationHeight);
                }

                // The larger of the start side (navigation container plus extension navigation
                // view) and the end side (menu plus extendView) is reserved on both sides, so the
                // title centers on the toolbar itself. With width 1080, no padding, container 150,
                // menu 200, title 300 and no extensions: (1080 - 300 - 400) / 2 + 200 = 390, so
                // the title spans 390 to 690 around the midpoint 540.
                startX = paddingLeft
                        + (width - paddingLeft - paddingRight - titleWidth - extendTitleWidth
                        - 2 * Math.max(
                                navContainerWidth + extendNavigationWidth,
                                menuViewWidth + extendViewWidth))
                        / 2
                        + Math.max(navContainerWidth + extendNavigationWidth, menuViewWidth
                        + extendViewWidth);
                startY = paddingTop
                        + (height - paddingTop - paddingBottom
                                - Math.max(titleHeight, extendTitleHeight)
                                - subTitleHeight) / 2;
                if (titleVisible) {
                    titleView.layout(startX, startY, startX + titleWidth,
                            startY + titleHeight);
                }

                if (extendTitleVisible) {
                    extendTitleView.layout(startX + titleWidth, startY, startX + titleWidth
                            + extendTitleWidth, startY + extendTitleHeight);
                }

                // The subtitle is centered the same way using only its own width, so it stays
                // centered even when it is wider or narrower than the title row.
                startX = paddingLeft
                        + (width - paddingLeft - paddingRight - subTitleWidth - 2 * Math.max(
                                navContainerWidth + extendNavigationWidth,
                                menuViewWidth + extendViewWidth))
                        / 2
                        + Math.max(navContainerWidth + extendNavigationWidth, menuViewWidth
                        + extendViewWidth);
                startY = paddingTop
                        + (height - paddingTop - paddingBottom
                                - Math.max(titleHeight, extendTitleHeight)
                                - subTitleHeight) / 2
                        + Math.max(titleHeight, extendTitleHeight);
                if (subVisible) {
                    subtitleView.layout(startX, startY,
                            startX + subTitleWidth, startY + subTitleHeight);
                }

                startX = endX;
                startY = paddingTop + (height - paddingTop - paddingBottom - extendViewHeight) / 2;
                if (extendViewVisible) {
                    extendView.layout(startX, startY,
                            startX + extendViewWidth, startY + extendViewHeight);
                }
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first; this method then re-measures the managed children and
        // keeps the superclass's measured size for the toolbar itself.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from the spec size and height from the superclass result; subtracting
        // padding from both gives the content box.
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int parentHeight = getMeasuredHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final View navigationButtonView = getNavContainer();
        final View menuView = findActionMenuView();
        final int menuWidth = menuView != null ? menuView.getMeasuredWidth() : 0;

        final int width = parentWidth - paddingLeft - paddingRight;
        final int height = parentHeight - paddingTop - paddingBottom;

        // The container may take at most the width left after the menu, and it is measured to
        // exactly the content height.
        final int navButtonAvailableWidth = Math.max(0, width - menuWidth);
        final int navButtonAvailableHeight = Math.max(0, height);
        if (shouldLayout(navContainer)) {
            navContainer.measure(
                    MeasureSpec.makeMeasureSpec(navButtonAvailableWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(navButtonAvailableHeight, MeasureSpec.EXACTLY));
        }

        final int navButtonWidth = shouldLayout(navContainer) ? navigationButtonView
                .getMeasuredWidth() : 0;
        // Read before the extension navigation view is measured below, so this holds the width
        // from that view's most recent earlier measurement.
        final int extendNavButtonWidth = extendNavigationView != null ? extendNavigationView
                .getMeasuredWidth() : 0;
        final int extendWidth = width - navButtonWidth;
        // The extension navigation view gets what remains after the container and the menu.
        final int extendNavButtonAvailableWidth = Math.max(0, extendWidth - menuWidth);
        final int extendNavButtonAvailableHeight = Math.max(0, height);
        if (shouldLayout(extendNavigationView)) {
            extendNavigationView.measure(
                    MeasureSpec.makeMeasureSpec(extendNavButtonAvailableWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(extendNavButtonAvailableHeight, MeasureSpec.EXACTLY));
        }

        // extendView gets what remains after the extension navigation view as well, with the same
        // exact height.
        final int extendViewAvailableWidth = Math.max(0, extendNavButtonAvailableWidth
                - extendNavButtonWidth);
        if (shouldLayout(extendView)) {
            extendView.measure(
                    MeasureSpec.makeMeasureSpec(extendViewAvailableWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(extendNavButtonAvailableHeight, MeasureSpec.EXACTLY));
        }

        final int extendViewWidth = extendView != null ? extendView.getMeasuredWidth() : 0;
        // The width left for the start-aligned title block: width 1080 with container 150, menu
        // 200 and no extensions gives 730.
        final int contentWidth = width - navButtonWidth - extendNavButtonWidth - menuWidth
                - extendViewWidth;
        int subtitleAvailableWidth = 0;
        int subtitleAvailableHeight = 0;

        if (titleGravity == Gravity.LEFT)
        {
            // Negative leftovers are clamped to 0 so no measure spec gets a negative size.
            final int centerControlContentWidth = Math.max(0, contentWidth);
            final int heightUsed = Math
                    .max(0, extendNavButtonAvailableHeight);

            // The extra title is measured first, and the main title gets the width it leaves: 730
            // minus the extra title's width in the example above.
            if (shouldLayout(extendTitleView)) {
                extendTitleView
                        .measure(MeasureSpec.makeMeasureSpec(centerControlContentWidth,
                                        MeasureSpec.AT_MOST),
                                MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.AT_MOST));
            }

            final int extendTitleWidth = extendTitleView != null ? extendTitleView.getMeasuredWidth() : 0;
            final int extendTitleHeight = extendTitleView != null ? extendTitleView.getMeasuredHeight() : 0;
            if (shouldLayout(titleView)) {
                titleView
                        .measure(MeasureSpec.makeMeasureSpec(
                                        Math.max(0, centerControlContentWidth - extendTitleWidth),
                                        MeasureSpec.AT_MOST),
                                MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.AT_MOST));
            }

            final int titleWidth = titleView != null ? titleView.getMeasuredWidth() : 0;
            final int titleHeight = titleView != null ? titleView.getMeasuredHeight() : 0;

            // The subtitle may use the full block width but only the height left under the taller
            // title row.
            subtitleAvailableWidth = Math.max(0, contentWidth);
            subtitleAvailableHeight = Math
                    .max(0, heightUsed - Math.max(extendTitleHeight, titleHeight));

        }
        else
        {
            // Twice the larger side reservation, matching the centering in onLayout: container 150
            // and menu 200 give 400, which leaves 680 of 1080 for the title row.
            final int expansion = 2 * Math.max(navButtonWidth + extendNavButtonWidth, menuWidth
                    + extendViewWidth);
            final int centerControlContentWidth = Math.max(0, width - expansion);
            final int heightUsed = Math
                    .max(0,
                            extendNavButtonAvailableHeight);

            if (shouldLayout(extendTitleView)) {
                extendTitleView
                        .measure(MeasureSpec.makeMeasureSpec(centerControlContentWidth,
                                        MeasureSpec.AT_MOST),
                                MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.AT_MOST));
            }

            final int extendTitleWidth = extendTitleView != null ? extendTitleView.getMeasuredWidth() : 0;
            final int extendTitleHeight = extendTitleView != null ? extendTitleView.getMeasuredHeight() : 0;
            if (shouldLayout(titleView)) {
                titleView
                        .measure(MeasureSpec.makeMeasureSpec(
                                        Math.max(0, centerControlContentWidth - extendTitleWidth),
                                        MeasureSpec.AT_MOST),
                                MeasureSpec.makeMeasureSpec(heightUsed, MeasureSpec.AT_MOST));
            }

            final int titleWidth = titleView != null ? titleView.getMeasuredWidth() : 0;
            final int titleHeight = titleView != null ? titleView.getMeasuredHeight() : 0;

            // The subtitle gets the same centered width bound as the title row.
            subtitleAvailableWidth = Math.max(0, width - expansion);
            subtitleAvailableHeight = Math
                    .max(0, heightUsed - Math.max(extendTitleHeight, titleHeight));
        }

        // Measured last because its height bound depends on the title rows measured above.
        if (shouldLayout(subtitleView)) {
            subtitleView.measure(
                    MeasureSpec.makeMeasureSpec(subtitleAvailableWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(subtitleAvailableHeight, MeasureSpec.AT_MOST));
        }

    }

    public void setDisplayHomeAsUpEnabled(boolean displayHomeAsUpEnabled) {
        // Sets the container's visibility directly; a later icon or text change runs
        // updateNavVisibility, which recomputes it from the children and can undo this.
        if (navContainer != null) {
            navContainer.setVisibility(displayHomeAsUpEnabled ? View.VISIBLE : GONE);
        }
    }

    public void setExtendNavigationClickListener(View.OnClickListener listener) {
        // Affects only the extension navigation view set at this moment; the listener is not kept
        // for views set later.
        if (extendNavigationView != null) {
            extendNavigationView.setOnClickListener(listener);
        }
    }

    public void setExtendNavigationView(int resId) {
        // Inflated without a parent so that the View overload accepts it and adds it.
        setExtendNavigationView(
                LayoutInflater.from(getContext()).inflate(resId, null));
    }

    public void setExtendNavigationView(View view) {
        // The previous view is removed only while it is still a child of this toolbar.
        if (extendNavigationView != null && extendNavigationView.getParent() == this) {
            removeView(extendNavigationView);
        }
        extendNavigationView = view;

        // TextView extension views take the navigation label's appearance.
        if (extendNavigationView instanceof TextView) {
            ((TextView) extendNavigationView).setTextAppearance(getContext(), navigationTextAppearance);
        }

        // A null view, or one that already has a parent, leaves the field null, so nothing is
        // shown and setExtendNavigationClickListener has no effect.
        if (extendNavigationView != null && extendNavigationView.getParent() == null) {
            addView(extendNavigationView);
        } else {
            extendNavigationView = null;
        }
    }

    public void setExtendTitle(int resId) {
        setExtendTitle(getContext().getText(resId));
    }

    public void setExtendTitle(CharSequence title) {
        // Non-empty text creates the view; empty or null text removes an attached view and clears
        // the field, so setText below only reaches a remaining view.
        if (!TextUtils.isEmpty(title)) {
            ensureExtendTitleView();
        } else {
            if (extendTitleView != null && extendTitleView.getParent() != null) {
                removeView(extendTitleView);
                extendTitleView = null;
            }
        }

        if (extendTitleView != null) {
            extendTitleView.setText(title);
        }
    }

    public void setExtendView(int resId) {
        setExtendView(
                LayoutInflater.from(getContext()).inflate(resId, null));
    }

    public void setExtendView(View view) {
        // Same rule as setExtendNavigationView: the old view is removed only if it is still
        // attached here.
        if (extendView != null && extendView.getParent() == this) {
            removeView(extendView);
        }
        extendView = view;

        // Only a non-null view with no parent is kept; anything else clears the field.
        if (extendView != null && extendView.getParent() == null) {
            addView(extendView);
        } else {
            extendView = null;
        }
    }

    @Override
    public void setNavigationIcon(int resId) {
        // Resolves the drawable and defers to the Drawable overload, which handles all visibility
        // changes.
        setNavigationIcon(getResources().getDrawable(resId));
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        ensureNavButtonView();
        // A null icon only hides the icon view; the previous drawable stays set on it.
        if (icon != null) {
            navIconView.setImageDrawable(icon);
            navIconView.setVisibility(View.VISIBLE);
        } else {
            navIconView.setVisibility(GONE);
        }
        updateNavVisibility();
    }

    @Override
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        // The listener goes on the whole container, so tapping either the icon or the label
        // triggers it.
        navContainer.setOnClickListener(listener);
    }

    public void setNavigationText(int resId) {
        // Resources.getText with a default returns the empty string for id 0 or a missing
        // resource, and that hides the label.
        setNavigationText(getResources().getText(resId, ""));
    }

    public void setNavigationText(CharSequence text) {
        ensureNavButtonView();
        if (!TextUtils.isEmpty(text)) {
            navTextView.setText(text);
            navTextView.setVisibility(View.VISIBLE);
        } else {
            navTextView.setVisibility(GONE);
        }
        updateNavVisibility();
    }

    @Override
    public void setSubtitle(int resId) {
        setSubtitle(getContext().getText(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        // Non-empty text creates the view once, styled from the stored appearance and color, and
        // re-attaches it if it was detached; empty text only detaches it.
        if (!TextUtils.isEmpty(subtitle)) {
            if (subtitleView == null) {
                final Context context = getContext();

                subtitleView = (TextView) LayoutInflater.from(getContext())
                        .inflate(LayoutRes.actionbar_title, this, false);
                subtitleView.setSingleLine();
                subtitleView.setEllipsize(TextUtils.TruncateAt.END);
                if (subtitleTextAppearance != 0) {
                    subtitleView.setTextAppearance(context, subtitleTextAppearance);
                }
                if (subtitleTextColor != 0) {
                    subtitleView.setTextColor(subtitleTextColor);
                }
            }
            if (subtitleView.getParent() == null) {
                addView(subtitleView);
            }
        } else {
            if (subtitleView != null && subtitleView.getParent() != null) {
                removeView(subtitleView);
            }
        }

        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }
        // Stored even when empty, so getSubtitle returns exactly what was passed.
        this.subtitle = subtitle;
    }

    @Override
    public void setSubtitleTextAppearance(Context context, int resId) {
        // Stored so a subtitle view created later gets it; it is applied now only if the view
        // exists.
        subtitleTextAppearance = resId;
        if (subtitleView != null) {
            subtitleView.setTextAppearance(context, resId);
        }
    }

    @Override
    public void setSubtitleTextColor(int color) {
        // Stored for views created later; storing 0 means a later subtitle view gets no explicit
        // color.
        subtitleTextColor = color;
        if (subtitleView != null) {
            subtitleView.setTextColor(color);
        }
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            // Unlike setSubtitle, an empty title discards the view, so a later title inflates and
            // styles a fresh one.
            ensureTitleView();
        } else {
            if (titleView != null && titleView.getParent() != null) {
                removeView(titleView);
                titleView = null;
            }
        }

        if (titleView != null) {
            titleView.setText(title);
        }
        this.title = title;
    }

    public void setTitleGravity(int gravity) {
        // onMeasure and onLayout both branch on this value, so a new layout pass is requested.
        titleGravity = gravity;
        requestLayout();
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        // Applied to both title views so the main and extra titles match, and stored for views
        // created later.
        titleTextAppearance = resId;
        if (titleView != null) {
            titleView.setTextAppearance(context, resId);
        }
        if (extendTitleView != null) {
            extendTitleView.setTextAppearance(context, resId);
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        // Stored for title views created later, and applied to both existing title views so they
        // keep the same color.
        titleTextColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        if (extendTitleView != null) {
            extendTitleView.setTextColor(color);
        }
    }

    public final boolean shouldLayout(View view) {
        // Accepts only non-null, non-GONE direct children of this toolbar; INVISIBLE views still
        // take part in measure and layout.
        return view != null && view.getParent() == this && view.getVisibility() != GONE;
    }

    public interface ToolbarCallback {
        void onTriggered();
    }
}
