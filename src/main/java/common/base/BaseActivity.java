package common.base;

import android.os.Bundle;

/**
 * Activity base of the login screens (also read as common.base.BaseActivity2): the app's base plus a hook
 * that registers the page's event observers before the page's own onCreate goes on.
 */
public class BaseActivity extends app.base.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerEvents runs after the base onCreate, and before the code that follows
        // super.onCreate in a subclass.
        registerEvents();
    }

    /** Hook: set up the page's views (the page calls it when its content is in place). */
    public void initViews() {
    }

    /** Hook: observe the page's events. */
    public void registerEvents() {
    }
}
