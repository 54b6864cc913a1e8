/*
 * Footer row under a paged list, inflated from a fixed layout. It switches between a loading row,
 * with text and a progress bar, and a no-more-data panel. lagerModel decides whether the loading
 * row shows while loading and after a failed load. showLoading, showLoadResult and showNoMoreData
 * set visibilities and text, then ask the parent to lay out again.
 */
package app.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.ViewIds;

/**
 * 下拉更多显示视图
 */
public class LoadMoreFooterView extends RelativeLayout {
    /** 到底了，没有更多数据 */
    public ViewGroup fullContent;
    public TextView fullText;
    /** 底部在点击加载或者正在加载 */
    public TextView loadMoreText;
    public View loadMoreContent;
    public ProgressBar progressBar;
    /**
     * Only the two-argument constructor sets this. The other constructors leave it false.
     */
    public boolean lagerModel;

    /**
     * Inflation happens in the chained constructor before lagerModel is set, so the flag takes
     * effect from the next showLoading or showLoadResult. The loading row starts hidden.
     */
    public LoadMoreFooterView(Context context, boolean isLagerModel) {
        this(context, null);
        lagerModel = isLagerModel;
        if (loadMoreContent != null) {
            loadMoreContent.setVisibility(View.GONE);
        }
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must provide every id looked up here. showNoMoreData and the first lines of
     * showLoading and showLoadResult use these views without null checks.
     */
    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(LayoutRes.item_load_more_default_foot, this, true);
        loadMoreText = findViewById(ViewIds.tv_load_more);
        progressBar = findViewById(ViewIds.pb_load_more);
        loadMoreContent = findViewById(ViewIds.view_load_more_content);
        fullContent = findViewById(ViewIds.view_load_more_full_content);
        ImageView fullImg = findViewById(ViewIds.iv_load_full);
        fullText = findViewById(ViewIds.tv_load_more_full);

        loadMoreText.setText(StringRes2.foot_loading_more_text);
    }

    public void setmLoadMoreBackRound(@ColorRes int colorId) {
        if (loadMoreContent != null) {
            loadMoreContent.setBackgroundResource(colorId);
        }
    }

    /**
     * 显示没有更多内容
     */
    public void showNoMoreData() {
        loadMoreContent.setVisibility(GONE);
        fullContent.setVisibility(VISIBLE);
        fullText.setText(StringRes2.data_load_no_more_data);
    }

    /**
     * loading shows or hides the progress bar. The row itself shows only when lagerModel is set.
     */
    public void showLoading(boolean loading) {
        fullContent.setVisibility(View.GONE);
        loadMoreText.setText(StringRes2.foot_loading_more_text);
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (loadMoreContent != null) {
            loadMoreContent.setVisibility(lagerModel ? View.VISIBLE : View.GONE);
        }
        requestParentLayout();
    }

    /**
     * @param result 最后一次加载结果，成功或失败。
     */
    public void showLoadResult(boolean result, boolean loadFull) {
        fullContent.setVisibility(View.GONE);
        if (loadMoreText != null) {
            if (result) {
                if (!loadFull) {
                    loadMoreText.setText(StringRes2.foot_have_no_more_text);
                }
            } else {
                loadMoreText.setText(StringRes2.foot_load_more_error_text);
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadMoreContent != null) {
            loadMoreContent.setVisibility(lagerModel && !result ? View.VISIBLE : View.GONE);

        }
        requestParentLayout();
    }

    /**
     * Visibility and text changes can alter the footer's height, so the parent is asked to measure
     * again.
     */
    public final void requestParentLayout() {
        if (this.getParent() != null) {
            this.getParent().requestLayout();
        }
    }
}
