package app.testlist;

import app.exit.ContainerFragment;

/**
 * Process-wide holder for the page factory. The field is static, so every access, INSTANCE
 * included, shares one navigator. It is null until setNavigator is called.
 */
public final class NavigatorHolder {
    public static PageNavigator navigator;
    public static final NavigatorHolder INSTANCE = new NavigatorHolder();

    public interface PageNavigator {

        ContainerFragment createSettingPage();


        ContainerFragment createUiPage();


        ContainerFragment createDevPage();
    }

    public final PageNavigator getNavigator() {
        return navigator;
    }

    public final void setNavigator(PageNavigator pageNavigator) {
        navigator = pageNavigator;
    }
}
