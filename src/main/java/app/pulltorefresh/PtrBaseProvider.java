/*
 * Exposes a view's paging handler. PtrLayout returns its ptrHandler.
 */
package app.pulltorefresh;

public interface PtrBaseProvider {
    /** 获取当前页面数据加载基类 */
    LoadMoreHandler getPtrBase();
}
