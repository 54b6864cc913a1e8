/*
 * Footer contract: the footer reports load-more requests and shows the loading state.
 */
package app.pulltorefresh;

public interface LoadMoreFooter {
    void setOnLoadMoreListener(OnLoadMoreListener listener);
    void showLoading(boolean ok);
}
