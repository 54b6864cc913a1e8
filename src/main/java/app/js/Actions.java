package app.js;

/**
 * Shared store of the web pages' hooks: the host app registers where its web and home pages are
 * and how values the pages ask for (userinfo, locationinfo ...) are read; pages' JS callbacks are
 * kept as Actions.Action.
 */
public final class Actions {

    /**
     * One shared store. Each register call overwrites the earlier one, so the last registration
     * wins.
     */
    public static final Actions INSTANCE = new Actions();

    /** The app's web page activity, its theme and its home page. */
    public interface Provider {
        Class<?> getWebActivity();

        int getThemeId();

        Class<?> getHomeActivity();
    }

    /** Answers the values a page asks for by key. */
    public interface ValueGetter {
        String getValue(String key);
    }

    /** Receives the page's named callbacks with their JSON parameter. */
    public interface Callback {
        void onCallback(String callback, String param);
    }

    /** The JS function names a page gave for the outcome of one call. */
    public class Action {
        public String name;
        public String successCallback;
        public String failCallback;
    }

    /** The home page and the theme the web pages' dialogs use. */
    public static final class MainInfo {
        private final Provider provider;

        /**
         * Holds the provider it was made with. A provider registered later does not change an
         * existing MainInfo.
         */
        MainInfo(Provider provider) {
            this.provider = provider;
        }

        public Class<?> getActivityClass() {
            return provider.getHomeActivity();
        }

        /**
         * Returns the provider's theme id.
         */
        public int getActivityType() {
            return provider.getThemeId();
        }

        public Class<?> getWebActivityClass() {
            return provider.getWebActivity();
        }
    }

    private Provider provider;
    private ValueGetter valueGetter;

    public void registerWebActivityProvider(Provider provider) {
        this.provider = provider;
    }

    public void registerValueGetter(ValueGetter getter) {
        this.valueGetter = getter;
    }

    /**
     * Null until a provider is registered, so callers must check.
     */
    public MainInfo getMainInfo() {
        return provider != null ? new MainInfo(provider) : null;
    }

    /** The value registered for the key, or "" when nothing answers it. */
    public String get(String key) {
        if (valueGetter == null) {
            return "";
        }
        // A null answer is turned into "" too, so callers cannot tell an unanswered key from an
        // empty value.
        String value = valueGetter.getValue(key);
        return value != null ? value : "";
    }
}
