/*
 * Keeps one page-creation strategy for setting, UI and dev pages in a static field that any code
 * can set and read.
 */
package app.testlist;

import app.base.BaseFragment;

public final class NavigatorHolder {
    /**
     * Static and shared by every caller; it stays null until setNavigator runs.
     */
    public static PageNavigator navigator;
    public static final NavigatorHolder INSTANCE = new NavigatorHolder();

    public interface PageNavigator {

        BaseFragment createSettingPage();


        BaseFragment createUiPage();


        BaseFragment createDevPage();
    }

    public final PageNavigator getNavigator() {
        return navigator;
    }

    public final void setNavigator(PageNavigator pageNavigator) {
        navigator = pageNavigator;
    }
}
