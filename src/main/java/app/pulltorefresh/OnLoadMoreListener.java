/*
 * Callback for a load-more request. PtrLoadMoreHandler answers it with loadMore.
 */
package app.pulltorefresh;

public interface OnLoadMoreListener {
    void onLoadMore();
}
