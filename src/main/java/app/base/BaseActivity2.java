package app.base;

import android.content.Intent;

import app.exit.FragmentSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base (also read as ce.base.BaseActivity2) that hands activity results to registered listeners
 * and, for tab pages, runs work once the tabs are loaded.
 */
public class BaseActivity2 extends BaseActivity {

    public interface ActivityResultListener {
        /** True when the listener consumed the result. */
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final List<ActivityResultListener> resultListeners = new ArrayList<>();
    public void addActivityResultListener(ActivityResultListener l) {
        // A listener is kept once, however often it is added.
        if (!resultListeners.contains(l)) {
            resultListeners.add(l);
        }
    }

    public void removeActivityResultListener(ActivityResultListener l) {
        resultListeners.remove(l);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Iterates a copy so a listener may remove itself; the first one to return true stops the
        // others.
        for (ActivityResultListener l : new ArrayList<>(resultListeners)) {
            if (l.onActivityResult(requestCode, resultCode, data)) {
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked: any request's answer counts; one refusal calls onDenied
        // only.
        for (int result : grantResults) {
            if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                onDenied();
                return;
            }
        }
        // Empty results (a cancelled request) call neither hook.
        if (grantResults.length > 0) {
            onPermissionsGranted();
        }
    }

    /** Hook: a permission the page asked for was refused (a plain page goes on without it). */
    public void onDenied() {
    }

    /** Tells the user a permission was refused. */
    public void handleDenied() {
        app.toast.ToastUtil.show(permission.PermissionMessages.getPermissionMessage(""));
    }

    /** Runs r after the tab registration under way has finished (posted to the main thread). */
    public void runOnTabsReady(Runnable r) {
        // Posted, so r runs after the main-thread work under way.
        postOnUi(r);
    }

    /** Hook: reload the tabs. */
    public void refreshTabs() {
        load();
    }

    /** Hook: load the page's content. */
    public void load() {
    }

    /** The page's fragment container (the fragment host of BaseActivity). */
    protected FragmentSwitcher container;

    @Override
    protected void initBase() {
        super.initBase();
        // After super, so fragmentHost exists; container is the same object.
        container = fragmentHost;
    }

    /** Hooks of pages that build their views in steps. */
    public void initView() {
    }

    public void setupViews() {
    }

    public void setupUi() {
    }

    /** Shows the page's progress dialog with the text; it stays until hideProgress. */
    public void setProgressVisible(boolean cancelable, String text) {
        // cancelable is ignored: the dialog is always non-cancelable.
        showLoading(true, text);
    }

    public void hideProgress() {
        showLoading(false);
    }

    public void dismissLoading() {
        hideLoading();
    }
}
