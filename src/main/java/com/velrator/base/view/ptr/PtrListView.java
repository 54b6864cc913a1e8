/*
 * Pull-to-refresh layout whose content is a ListView subclass that adds load-more at the end of
 * the list. PtrListView creates that list, hands it empty views, and when the list is the inner
 * type builds its handler through LoadMoreFactory.createWithFooter. The inner list installs its
 * own scroll and item-click handlers through the super setters, while its public setters only
 * store the caller's listener for those handlers to forward to. Reaching the footer while the list
 * is idle, or tapping it, calls loadMore, which holds loadingMore until showLoading reports the
 * result.
 */
package com.velrator.base.view.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import app.info.FastClickGuard;
import app.pulltorefresh.BaseLoadMoreHandler;
import app.pulltorefresh.LoadMoreFactory;
import app.pulltorefresh.LoadMoreFooter;
import app.pulltorefresh.LoadMoreFooterView;
import app.pulltorefresh.OnLoadMoreListener;
import app.pulltorefresh.PtrLayout;
import app.res2.StyleableRes;
import app.res2.ViewIds;

public class PtrListView extends PtrLayout<ListView> {

    public PtrListView(Context context) {
        this(context, null);
    }

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new PtrLoadMoreListView(context, attrs);
        // The platform list id lets code that looks the list up by that id find it.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public boolean isValidContent(View content) {
        // Content is accepted only if the base check passes and it is a ListView.
        return super.isValidContent(content) && content instanceof ListView;
    }

    @Override
    public void onEmptyViewAdded(View emptyView) {
        if (refreshableView != null) {
            ListView view = (ListView) refreshableView;
            view.setEmptyView(emptyView);
        }
    }

    @Override
    public BaseLoadMoreHandler createPtrHandler() {
        // A plain ListView content falls back to the base handler, without the footer-backed
        // load-more.
        if (refreshableView instanceof PtrLoadMoreListView) {
            return LoadMoreFactory.createWithFooter(this, (PtrLoadMoreListView) refreshableView);
        }
        return super.createPtrHandler();
    }

    /**
     * Besides load-more, each child is tagged with maxHeight as it enters the list, and index
     * errors while drawing or touching are swallowed.
     */
    protected class PtrLoadMoreListView extends ListView implements LoadMoreFooter {

        /**
         * 未处理过的最后一个屏幕内的view position
         */
        public int lastVisibleItem = 0;

        public LoadMoreFooterView footer;
        public boolean loadingMore;
        public OnLoadMoreListener loadMoreListener;
        public AbsListView.OnScrollListener scrollListener;
        public OnItemClickListener itemClickListener;
        /**
         * Largest height seen in measuring, tagged onto each child under key_list_max_height.
         */
        public int maxHeight;

        /**
         * Re-applies the empty-view rule whenever the current adapter reports a data change.
         */
        public DataSetObserver dataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyView();
            }
        };

        public AbsListView.OnScrollListener scrollHandler = new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                            totalItemCount);
                }
                // The adapter includes headers and footers, so when 2 headers, 10 items and 1
                // footer give a count of 13, realTotalCount is 12, the footer's position, and the
                // condition holds once lastVisibleItem reaches 12; loadCount would be 10.
                lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

                int realTotalCount = getAdapter() != null ? getAdapter().getCount()
                        - getFooterViewsCount() : 0;

                int loadCount = getAdapter() != null ? getAdapter().getCount()
                        - getFooterViewsCount()
                        - getHeaderViewsCount() : 0;
                if (lastVisibleItem >= realTotalCount) {
                    if (loadCount > 0) {
                        // return value is not used here
                        canLoadMore();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }

                // Load-more is skipped while a refresh from the start is running.
                boolean canLoadMore = canLoadMore()
                        && !isHandlerRefreshingFromStart();
                String message = "onScrollStateChanged scrollState = " + scrollState
                        + ", canLoadMore = " + canLoadMore;

                int realTotalCount = getAdapter() != null ? getAdapter().getCount()
                        - getFooterViewsCount() : 0;
                // Uses lastVisibleItem from the latest onScroll, so the check fires when scrolling
                // stops with the footer in view.
                if (SCROLL_STATE_IDLE == scrollState) {
                    // 滚动到底部
                    if (lastVisibleItem >= realTotalCount && canLoadMore) {
                        loadMore();
                    }

                }

            }
        };

        public AdapterView.OnItemClickListener itemClickHandler = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The key combines this handler, the clicked view and the position, so a repeat
                // click on the same row within 500 ms is dropped.
                if (FastClickGuard.isFastClick(
                        String.valueOf(this) + view.toString() + position, 500L)) {
                    return;
                }

                // Tapping the footer retries loading instead of reaching the caller's listener.
                if (view == footer) {
                    if (canLoadMore()) {
                        loadMore();
                    }
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        };

        public boolean showLoadFoot;

        public PtrLoadMoreListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The internal handlers go through the super setters because the overridden public
            // setters only store the caller's listener.
            setOnScrollListenerInternal(scrollHandler);
            setOnItemClickListenerInternal(itemClickHandler);
            TypedArray a = context.obtainStyledAttributes(attrs,
                    StyleableRes.PtrBaseLayout,
                    0,
                    0);
            // Read from the layout's attributes, default true, and passed to the footer when it is
            // created.
            showLoadFoot = a.getBoolean(StyleableRes.PtrBaseLayout_ptrShowLoadFoot, true);
            a.recycle();

            // Children can enter through addView, addViewInLayout or attachViewToParent, so all
            // three paths tag them with the current maxHeight.
            setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    child.setTag(ViewIds.key_list_max_height, maxHeight);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
        }

        @Override
        public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
            child.setTag(ViewIds.key_list_max_height, maxHeight);
            return super.addViewInLayout(child, index, params);
        }

        @Override
        public void attachViewToParent(View child, int index,
                ViewGroup.LayoutParams params) {
            super.attachViewToParent(child, index, params);
            child.setTag(ViewIds.key_list_max_height, maxHeight);
        }

        public final boolean canLoadMore() {
            // Both the pull-from-end setting and the handler's token check must pass.
            return isLoadMoreEnabled() && isHandlerTokenChanged();
        }

        public final boolean isLoadMoreEnabled() {
            return isPullFromEndEnabled();
        }

        public void loadMore() {
            String message = "loadMoreImage mLoading = " + loadingMore;
            // The flag stops a second trigger from calling the listener again while a load is
            // still running.
            if (!loadingMore) {
                loadingMore = true;
                if (footer != null) {
                    footer.showLoading(loadingMore);
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }

        }

        @Override
        public void showLoading(boolean isSuccess) {
            String message = "onLoadMoreComplete : " + isSuccess;
            // Acts as the completion callback: clears the loading flag so the next load can start
            // and lets the footer show the result and whether more can load.
            loadingMore = false;
            boolean canLoadMore = canLoadMore();
            if (null != footer) {
                footer.showLoadResult(isSuccess, canLoadMore);
            }
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            // An IndexOutOfBoundsException while drawing children is printed and swallowed, so the
            // list stays on screen instead of crashing.
            try {
                super.dispatchDraw(canvas);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
                return super.dispatchTouchEvent(ev);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // A swallowed exception reports the touch event as not handled.
            return false;
        }

        public void updateEmptyView() {
            if (!isHandlerLoaded() && getEmptyView() != null && getAdapter() != null
                    && getAdapter().isEmpty()) {
                // 要隐藏刷新数据时的一闪而过的提示
                getEmptyView().setVisibility(View.GONE);
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Starts from the spec size and keeps the larger of it and the measured height, so an
            // 800 AT_MOST spec with 600 measured gives 800, and an UNSPECIFIED spec of 0 with 1200
            // measured gives 1200.
            maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            maxHeight = Math.max(maxHeight, getMeasuredHeight());
        }

        @Override
        public void setAdapter(android.widget.ListAdapter adapter) {
            // The data observer is moved off the old adapter first so it never listens to two
            // adapters.
            if (getAdapter() != null) {
                getAdapter().unregisterDataSetObserver(dataObserver);
            }
            // The footer is added before super.setAdapter, so the list wraps the adapter to
            // include it. The footer is added once; the list keeps it for later adapters.
            addFooter();

            super.setAdapter(adapter);

            if (null != adapter) {
                // The observer moves to each adapter passed in, taken off the previous one above.
                adapter.registerDataSetObserver(dataObserver);
            }

            updateEmptyView();
        }

        public final void addFooter() {
            // No footer is created if load-more is off at this point; if creating it fails, footer
            // stays null and loading proceeds without footer updates.
            if (isLoadMoreEnabled() && footer == null) {
                try {
                    footer = new LoadMoreFooterView(getContext(),
                            showLoadFoot);
                    footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));
                    addFooterView(footer, null, true);
                } catch (Exception e) {
                    footer = null;
                }
            }
        }

        @Override
        public void setEmptyView(View v) {
            // The outer layout is told first, then the ListView registers the view, and the hide
            // rule is applied at once.
            PtrListView.this.setEmptyView(v);

            super.setEmptyView(v);
            updateEmptyView();
        }

        @Override
        public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
            // Only stored; scrollHandler forwards to it before its own end-of-list checks.
            scrollListener = onScrollListener;
        }

        @Override
        public void setOnItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public void setOnLoadMoreListener(OnLoadMoreListener listener) {
            loadMoreListener = listener;
        }

        private void setOnItemClickListenerInternal(OnItemClickListener listener) {
            super.setOnItemClickListener(listener);
        }

        private void setOnScrollListenerInternal(AbsListView.OnScrollListener listener) {
            super.setOnScrollListener(listener);
        }

    }
}
