package app.share.jsapi;

/**
 * A JS API that puts buttons into the page's top-right menu (env.menuManager).
 */
public class JsMenuApiBase extends BridgeHandler {

    /** Shows the button in the page's menu; its taps and share results come back to this API. */
    public void addMenuItem(PageMenu.Item item) {
        // Returns without effect before attach gives an env, or when the page has no menu.
        if (item == null || env == null || env.menuManager == null) {
            return;
        }
        item.owner = this;
        env.menuManager.add(item);
    }
}
