/*
 * Builds the default paging handler for a pull layout. It can also wire a footer, whose load-more
 * requests then reach the handler's loadMore.
 */
package app.pulltorefresh;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LoadMoreFactory {
    public static BaseLoadMoreHandler create(PtrFrameLayout ptrLayout) {
        return new PtrLoadMoreHandler(ptrLayout);
    }

    public static BaseLoadMoreHandler createWithFooter(PtrFrameLayout ptrLayout, LoadMoreFooter footerView) {
        return new PtrLoadMoreHandler(ptrLayout, footerView);
    }
}
