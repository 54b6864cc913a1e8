/*
 * Page requests: refresh gets an empty token, and the next page gets the held one.
 */
package app.pulltorefresh;

public interface PageLoadListener {
    /** 刷新分页数据 */
    void refreshPage(String token);
    /** 加载下一页数据 */
    void loadNextPage(String token);
}
