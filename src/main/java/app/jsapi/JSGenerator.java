package app.jsapi;

import app.share.jsapi.PageController;

/**
 * Adds the JS handlers declared by a host class to a page. An implementation is named after the
 * host class with the suffix "_JSGenerator" and found by JsApiRegistry.
 */
public interface JSGenerator<T> {
    /**
     * host is the instance whose class this generator is named after, and the handlers are added
     * to pc.
     */
    void addJSHandlers(T host, PageController pc);
}
