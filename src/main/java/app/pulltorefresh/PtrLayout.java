/*
 * Pull-to-refresh container that builds itself from attributes. The header comes from the
 * ptr_header resource, the theme or a classic default. The content view comes from ptr_content or
 * the subclass's createRefreshableView. After construction, addView sends children into the
 * content view, except one with id view_empty, which stays on this layout as the empty view.
 * Backgrounds go to the content view. A paging handler from createPtrHandler stores the pull mode
 * that isEnabled and the pull checks read.
 */
package app.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.pulltorefresh.LoadMoreHandler.PullMode;
import app.res2.AttrIds;
import app.res2.DimenRes2;
import app.res2.StyleableRes;
import app.res2.ViewIds;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * 下拉刷新页面布局，可通过属性设置头部视图和内容布局。
 */
public abstract class PtrLayout<T extends View> extends PtrFrameLayout implements
        PtrBaseProvider {
    public int headerId = 0;
    public int contentId = 0;
    /**
     * Read with a default of true. When false, the header view is hidden.
     */
    public boolean showRefreshView;
    public boolean showEmptyIgnoreHeader;
    /** 最大下拉距离 */
    public int maxPullScroll;
    /**
     * The content that receives later children and backgrounds. It is null until the constructor
     * sets the content.
     */
    public T refreshableView;
    /**
     * The latest requested background, kept so it can be applied once the content exists.
     */
    public Drawable backgroundDrawable;
    public BaseLoadMoreHandler ptrHandler;

    public PtrLayout(Context context) {
        this(context, null);
    }

    public PtrLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The header must be set up before the content. The base's setHeaderView adds the header
     * through addView, which keeps it on this layout only while refreshableView is null.
     */
    public PtrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableRes.PtrBaseLayout, 0, 0);
        PullMode mode = PullMode.defaultMode();
        if (arr != null) {
            if (arr.hasValue(StyleableRes.PtrBaseLayout_ptrMode)) {
                // Unknown ptrMode values fall back to PULL_FROM_START.
                mode = PullMode.fromValue(arr.getInteger(StyleableRes.PtrBaseLayout_ptrMode, 0));
            }

            this.headerId = arr.getResourceId(StyleableRes.PtrFrameLayout_ptr_header, this.headerId);
            if (headerId == 0) {
                // With no header attribute, the theme's ptrHeadLayoutId is used, and that may also
                // be 0.
                headerId = resolveDefaultHeaderId(context);
            }

            this.contentId = arr.getResourceId(StyleableRes.PtrFrameLayout_ptr_content, this.contentId);
            showRefreshView = arr.getBoolean(StyleableRes.PtrBaseLayout_ptrShowRefreshView, true);
            disableWhenHorizontalMove(arr.getBoolean(StyleableRes.PtrBaseLayout_ptrDisableHorMove, false));
            showEmptyIgnoreHeader = arr.getBoolean(StyleableRes.PtrBaseLayout_showEmptyIgnoreHeader, false);
            // recycle releases the array, so it is not read after this point.
            arr.recycle();
        }

        if (headerId != 0) {
            // Inflated without attaching, so addChildView can set the params and add the header
            // exactly once.
            View header = LayoutInflater.from(getContext()).inflate(headerId, this, false);
            setHeaderView(header);
            addChildView(header, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A header that implements PtrUIHandler is registered as a UI handler of this layout.
            if (header instanceof PtrUIHandler) {
                addPtrUIHandler((PtrUIHandler) header);
            }
        }

        // Fallback when no header was set: the classic header is used, with the
        // header-height-to-refresh ratio set to 1.0.
        if (getHeaderView() == null) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
            setRatioOfHeaderHeightToRefresh(1.0f);
            setHeaderView(header);
            addChildView(header, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addPtrUIHandler((PtrUIHandler) header);
        }

        if (getHeaderView() != null) {
            getHeaderView().setVisibility(showRefreshView ? VISIBLE : GONE);
        }

        if (contentId != 0) {
            final View content = LayoutInflater.from(getContext()).inflate(contentId, this, false);
            // Subclasses can reject inflated content through isValidContent. The fallback below
            // then builds the content instead.
            if (isValidContent(content)) {
                addChildView(content, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                this.mContent = content;
                // Unchecked cast: the layout named by ptr_content must be a T.
                this.refreshableView = (T) this.mContent;
            }
        }
        if (mContent == null) {
            T view = createRefreshableView(context, attrs);
            // A view that already has a parent is not added, and the content stays unset.
            if (view != null && view.getParent() == null) {
                addChildView(view, generateDefaultLayoutParams());
                this.mContent = view;
                refreshableView = view;
            }
        }
        // A background set before the content existed was only stored. It is applied to the
        // content here.
        if (backgroundDrawable != null) {
            setBackgroundDrawable(backgroundDrawable);
        }
        // Built last. The default handler registers itself as this layout's PtrHandler and is then
        // given the mode read above.
        ptrHandler = createPtrHandler();
        if (ptrHandler != null) {
            ptrHandler.setPtrMode(mode);
        }
    }

    /**
     * Returns 0 when the theme does not resolve the attribute, because a new TypedValue starts
     * with resourceId 0.
     */
    public final int resolveDefaultHeaderId(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(AttrIds.ptrHeadLayoutId, typedValue, true);
        return typedValue.resourceId;
    }

    public abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 子类添加视图方法，防止调用父子类的addView方法
     */
    public final void addChildView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public final void addChildView(View child, ViewGroup.LayoutParams params) {
        // The served base's setHeaderView adds the header itself: it is then only given these params.
        if (child.getParent() == this) {
            child.setLayoutParams(params);
            return;
        }
        super.addView(child, -1, params);
    }

    public boolean isValidContent(View view) {
        return view != null;
    }

    /** 添加子布局视图，category为空视图时特殊处理 */
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (DEBUG) {
            String detail = "addView: " + child.getClass().getSimpleName();
        }

        if (getRefreshableView() == null) {
            // Still being built: the header that the served base's setHeaderView adds goes to this layout.
            addChildView(child, index, params);
        } else if (child.getId() == ViewIds.view_empty) {
            addChildView(child, index, params);
            setEmptyView(child);
            onEmptyViewAdded(child);
        } else {
            // All other children go into the content, including those declared inside this layout
            // in XML, since they are added after construction. If the content view is not a
            // ViewGroup, this throws.
            View refreshView = getRefreshableView();
            if (refreshView instanceof ViewGroup) {
                ((ViewGroup) refreshView).addView(child, index, params);
            } else {
                throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
            }
        }
    }

    public void onEmptyViewAdded(View emptyView) {}

    /** The view (id view_empty) shown in place of empty content. */
    public View emptyView;

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Reads the default dimension once while the value is 0 or less, then caches it.
     */
    public int getMaximumPullScroll() {
        if (maxPullScroll <= 0) {
            maxPullScroll = getResources().getDimensionPixelSize(DimenRes2.maximum_default_pull_scroll);
        }
        return maxPullScroll;
    }

    public LoadMoreHandler getPtrBase() {
        return ptrHandler;
    }

    public PullMode getPtrMode() {
        return ptrHandler != null ? ptrHandler.getMode() : null;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Pull-down works only in PULL_FROM_START or BOTH mode. With no handler, the mode is null and
     * this returns false.
     */
    public boolean isEnabled() {
        return isPullFromStartEnabled() && super.isEnabled();
    }

    @TargetApi(16)
    public void setBackground(Drawable background) {
        backgroundDrawable = background;
        if (refreshableView != null) {
            refreshableView.setBackground(background);
        }
    }

    public void setBackgroundColor(int color) {
        // The color is wrapped in a ColorDrawable so it can be stored and applied again like any
        // drawable.
        backgroundDrawable = new ColorDrawable(color);
        if (refreshableView != null) {
            refreshableView.setBackgroundDrawable(backgroundDrawable);
        }
    }

    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = background;
        if (refreshableView != null) {
            refreshableView.setBackgroundDrawable(background);
        }
    }

    public boolean isPullFromEndEnabled() {
        return getPtrMode() == PullMode.BOTH || getPtrMode() == PullMode.PULL_FROM_END;
    }

    public boolean isPullFromStartEnabled() {
        return getPtrMode() == PullMode.BOTH || getPtrMode() == PullMode.PULL_FROM_START;
    }

    public boolean isHandlerTokenChanged() {
        return ptrHandler != null && ptrHandler.isTokenChanged();
    }

    /**
     * Subclasses can override this to supply another handler. If it returns null, the layout has
     * no paging and the handler checks fall back: loaded true, token changed false, refreshing
     * false.
     */
    public BaseLoadMoreHandler createPtrHandler() {
        return LoadMoreFactory.create(this);
    }

    public boolean isHandlerLoaded() {
        return ptrHandler == null || ptrHandler.isLoaded();
    }

    public boolean isHandlerRefreshingFromStart() {
        return ptrHandler != null && ptrHandler.isRefreshingFromStart();
    }
}
