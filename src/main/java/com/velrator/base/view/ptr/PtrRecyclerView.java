/*
 * Pull-to-refresh layout whose content is a RecyclerView subclass that adds a load-more footer and
 * tracks its own scroll offset. createRefreshableView builds that inner LoadMoreRecyclerView, and
 * createPtrHandler wraps it in a LoadMoreHelper that acts as its footer handler and zeroes its
 * scroll counter after every refresh. When scrolling stops at the bottom, the recycler calls its
 * load-more listener once, then waits until showLoading clears the in-progress flag. The empty
 * view is passed to both this layout and the recycler.
 */
package com.velrator.base.view.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.info.FastClickGuard;
import app.pulltorefresh.BaseLoadMoreHandler;
import app.pulltorefresh.LoadMoreFooter;
import app.pulltorefresh.LoadMoreFooterView;
import app.pulltorefresh.OnLoadMoreListener;
import app.pulltorefresh.PtrLayout;
import app.pulltorefresh.PtrLoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import app.res2.ColorRes2;
import app.res2.StyleableRes;
import app.res2.ViewIds;

import com.velrator.base.view.recycler.RecyclerView;

public class PtrRecyclerView extends PtrLayout<RecyclerView> {

    /**
     * When true, an idle stop at the bottom skips load-more while the adapter holds no rows
     * besides headers and footers.
     */
    private boolean checkEmptyOnLoadMore = false;

    public PtrRecyclerView(Context context) {
        super(context);

    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PtrRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The concrete type matters: getRealScrollY and createPtrHandler only take their load-more
        // paths when the content is a LoadMoreRecyclerView.
        RecyclerView recyclerView = new LoadMoreRecyclerView(context, attrs);
        recyclerView.setId(ViewIds.recyclerview);
        return recyclerView;
    }

    @Override
    public boolean isValidContent(View view) {
        return super.isValidContent(view) && view instanceof RecyclerView;
    }

    @Override
    public void onEmptyViewAdded(View emptyView) {
        super.onEmptyViewAdded(emptyView);
        // The recycler exists only after createRefreshableView has run, so the null check covers
        // an empty view added before then.
        if (refreshableView != null)
            refreshableView.setEmptyView(emptyView);
    }

    /**
     * Returns the vertical offset the list has scrolled since the last refresh, or 0 when the
     * content is not a LoadMoreRecyclerView.
     */
    public int getRealScrollY() {
        if (refreshableView != null && refreshableView instanceof LoadMoreRecyclerView) {
            LoadMoreRecyclerView loadMoreRecyclerView = (LoadMoreRecyclerView) refreshableView;
            return loadMoreRecyclerView.getRealScrollY();
        }
        return 0;
    }

    public void setLoadMoreCheckEmpty(boolean checkEmpty) {
        this.checkEmptyOnLoadMore = checkEmpty;
    }

    @Override
    public BaseLoadMoreHandler createPtrHandler() {
        // A null refreshableView fails the instanceof test too, so the parent's handler is used in
        // that case.
        if (refreshableView instanceof LoadMoreRecyclerView) {
            LoadMoreHelper helper = new LoadMoreHelper(this,
                    (LoadMoreRecyclerView) refreshableView);
            // The same recycler serves as the footer and as the end callback, so each refresh
            // resets its scroll counter.
            helper.setRefreshState((LoadMoreRecyclerView) refreshableView);
            return helper;
        } else {
            return super.createPtrHandler();
        }
    }

    private class LoadMoreHelper extends PtrLoadMoreHandler {

        private EndCallback endCallback;

        public LoadMoreHelper(PtrFrameLayout viewLayout,
                LoadMoreFooter listener) {
            super(viewLayout, listener);
        }

        public void setRefreshState(EndCallback callback) {
            endCallback = callback;
        }

        /**
         * Runs the handler's refresh first and then notifies the callback, so the scroll offset
         * restarts at 0 for the new content.
         */
        @Override
        public void refresh() {
            super.refresh();
            if (endCallback != null)
                endCallback.onEnd();
        }
    }

    public class LoadMoreRecyclerView extends RecyclerView
            implements LoadMoreFooter, EndCallback {

        /**
         * Colour resource for the footer; 0 means the footer's background is left unset.
         */
        private
        @ColorRes
        int footBackground;
        private boolean showLoadFoot;
        private boolean loadingMore;
        private boolean loadMoreEnabled = true;
        private boolean showEndView = false;

        private OnLoadMoreListener loadMoreListener;
        private LoadMoreFooterView loadMoreView;
        private int scrollY;

        /**
         * With null attrs, showLoadFoot stays false and footBackground stays 0; with attrs,
         * missing values fall back to true and white.
         */
        public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);

            if (attrs != null) {
                TypedArray array = context.obtainStyledAttributes(attrs,
                        StyleableRes.PtrBaseLayout, 0, 0);
                showLoadFoot = array.getBoolean(StyleableRes.PtrBaseLayout_ptrShowLoadFoot,
                        true);
                footBackground = array.getResourceId(
                        StyleableRes.PtrBaseLayout_ptrFootBackRound, ColorRes2.white);
                array.recycle();
            }
            // Registered here so scrollY counts every scroll from construction on.
            addOnScrollListener(scrollListener);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PtrRecyclerView.this.setEmptyView(emptyView);
            super.setEmptyView(emptyView);
        }

        @Override
        public void showLoading(boolean show) {
            // Clearing the flag here is what lets the next loadMore call reach the listener again.
            loadingMore = false;

            boolean canLoad = canShowLoadMore();
            if (loadMoreView != null) {
                loadMoreView.showLoadResult(show, canLoad);
            }
        }

        @Override
        public boolean isAdapterEmpty() {
            if (canShowLoadMore()) {
                // 下拉刷新完成，有数据
                if (PtrRecyclerView.this.isHandlerLoaded()) {
                    // An adapter with an item count of 1, one footer and no header subtraction
                    // gives 1 == 1, so it counts as empty.
                    return isAdapterExhausted();
                }
            } else {
                // 下拉刷新初始化，或下拉刷新无数据
                return isAdapterExhausted();
            }
            return false;
        }

        public boolean canShowLoadMore() {
            // Both conditions must hold; either one being false hides load-more.
            if (PtrRecyclerView.this.isPullFromEndEnabled()
                    && PtrRecyclerView.this.isHandlerTokenChanged()) {
                return true;
            }
            return false;
        }

        private void createLoadMoreView() {
            // loadMoreView is assigned before addFooterView, which matters because addFooterView
            // rewraps the adapter and calls setAdapter, which calls this method again; the
            // re-entered call sees a non-null view and adds no second footer.
            if (canShowLoadMore() && loadMoreView == null) {
                try {
                    loadMoreView = new LoadMoreFooterView(getContext(),
                            showLoadFoot);
                    if (footBackground != 0) {
                        loadMoreView.setmLoadMoreBackRound(footBackground);
                    }

                    addFooterView(loadMoreView);
                    loadMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The key combines the listener and the view, so repeated taps on this
                            // footer within 500 ms are dropped.
                            if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                                return;
                            }
                            loadMore();
                        }
                    });
                } catch (Exception e) {
                    // Leaves no footer reference behind, so a later setAdapter or end-view check
                    // can try to create it again.
                    loadMoreView = null;
                }
            }
        }

        private boolean isAdapterExhausted() {
            // Before the observer has seen any change, the list is never treated as exhausted.
            if (!hasData) {
                return false;
            }
            Adapter adapter = getAdapter();
            if (adapter == null)
                return true;

            // Compares the counted rows with the footer count, so the list counts as exhausted
            // when only footer rows remain.
            int realCount = adapter.getItemCount() - (showEmptyIgnoreHeader
                    ? getHeaderChildCount() : 0);
            return realCount == getFooterChildCount();
        }

        public void loadMore() {
            if (!loadMoreEnabled) {
                return;
            }

            // Guards against firing onLoadMore twice while a load is still running.
            if (!loadingMore) {
                loadingMore = true;

                if (loadMoreView != null) {
                    loadMoreView.showLoading(loadingMore);
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }

        @Override
        public void setOnLoadMoreListener(OnLoadMoreListener listener) {
            loadMoreListener = listener;
        }

        public void setShowEndView(boolean show) {
            this.showEndView = show;
        }

        @Override
        public void onEnd() {
            // Called by the helper after each refresh.
            scrollY = 0;
        }

        public int getRealScrollY() {
            return scrollY;
        }

        public boolean isAtBottom() {
            LayoutManager manager = getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                int lastVisibleItemPosition = ((LinearLayoutManager) manager)
                        .findLastVisibleItemPosition();
                int visibleChildCount = manager.getChildCount();
                // Footers are excluded, so the last visible real item decides it; with 11 items
                // and 1 footer the total is 10, and a last visible position of 9 counts as the
                // bottom.
                int totalItemCount = manager.getItemCount() - getFooterChildCount();

                // Layout managers outside the LinearLayoutManager family never report the bottom.
                if (visibleChildCount > 0
                        && lastVisibleItemPosition >= totalItemCount - 1) {
                    return true;
                }
            }
            return false;
        }

        private OnScrollListener scrollListener = new OnScrollListener() {

            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates signed deltas, so scrolling down 30 and up 10 leaves 20.
                scrollY += dy;
            }

            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom()
                        && canShowLoadMore() && !isHandlerRefreshingFromStart()) {
                    // With 1 item, 1 footer and 0 headers the real count is 0, so nothing is
                    // loaded.
                    if (checkEmptyOnLoadMore
                            && getAdapter().getItemCount() - getFooterChildCount()
                                    - getHeaderChildCount() <= 0) {
                        return;
                    }
                    loadMore();
                } else if (showEndView) {
                    createLoadMoreView();
                    if (loadMoreView != null) {
                        loadMoreView.showNoMoreData();
                    }
                }
            }
        };

        @Override
        public void setAdapter(Adapter adapter) {
            super.setAdapter(adapter);
            // Called after super so the footer is added to the newly set adapter.
            createLoadMoreView();
        }
    }

    private interface EndCallback {
        void onEnd();
    }
}
