package ce.host;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;

/**
 * Activity that hosts one page fragment (initContainer, fragmentHelper) under the title bar.
 */
public class HostActivity extends BaseActivity {

    public void hideTitleBar() {
        ActionBar bar = getSupportActionBar();
        // getSupportActionBar is null when the activity has no action bar; then nothing is hidden.
        if (bar != null) {
            bar.hide();
        }
    }
}
