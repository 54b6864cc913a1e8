package app.pulltorefresh;

import ce.ef.b;

/**
 * Both create methods return a PtrLoadMoreHandler, which registers itself as the layout's pull
 * handler.
 */
public class LoadMoreFactory {
    public static BaseLoadMoreHandler create(b ptrLayout) {
        return new PtrLoadMoreHandler(ptrLayout);
    }

    public static BaseLoadMoreHandler createWithFooter(b ptrLayout, LoadMoreFooter footerView) {
        return new PtrLoadMoreHandler(ptrLayout, footerView);
    }
}
