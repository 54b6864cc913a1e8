/*
 * Parses the parameter into a top-right menu item, adds it to the menu, then saves the raw
 * parameter.
 */
package app.share.jsapi;

/**
 * 标准的注册右上角按钮的JsApi
 */

public class RegistShareBtnApi extends JsMenuApiBase {

    @Override
    public void invoke(String callback, String param) {
        addMenuItem(env.menuManager.parseItem(param));
        env.menuManager.saveItem(param);
    }

    @Override
    public String getName() {
        return "registShareBtn";
    }
}
