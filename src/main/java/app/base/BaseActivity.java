package app.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.exit.FragmentSwitcher;

/**
 * The one activity base of the app (also read as ce.base.BaseActivity and ce.ui.BaseActivity): a fragment
 * host for one container view (fragmentHost, fragmentHelper, exitController and fragmentSwitcher are the
 * same object), a main-thread message handler, runtime permissions, window, title and loading helpers.
 */
public class BaseActivity extends AppCompatActivity implements Handler.Callback, app.exit.SystemUiHost {

    /**
     * Request code of requestPermissionArray; it fits the 16 bits request codes are limited to.
     */
    private static final int REQUEST_PERMISSIONS = 0x7f01;

    protected FragmentSwitcher fragmentHost;
    protected FragmentSwitcher fragmentHelper;
    protected FragmentSwitcher exitController;
    protected FragmentSwitcher fragmentSwitcher;
    /**
     * Main looper with this activity as callback, so messages reach onHandlerUIMsg on the UI
     * thread; onDestroy clears it.
     */
    protected final Handler uiHandler = new Handler(Looper.getMainLooper(), this);

    private boolean ready;
    private final List<Runnable> pendingOnReady = new ArrayList<>();
    private ProgressDialog loadingDialog;
    /** Sends the page to the login screen on a forced logout (a push, LogoutReceiver.sendLogoutBroadcast). */
    private final app.mqtt.LogoutReceiver logoutReceiver = new app.mqtt.LogoutReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host exists before a subclass's onCreate goes on to name a container.
        initBase();
        logoutReceiver.register();
    }

    /** Creates the fragment host; it may be called again by a subclass, which keeps the host. */
    protected void initBase() {
        // Guarded so a second call keeps the host and the container already set.
        if (fragmentHost == null) {
            // The container of the full-screen fragment layout until the page names its own.
            fragmentHost = new FragmentSwitcher(getSupportFragmentManager(),
                    com.velrator.livestudent.R.id.full_screen_fragment_container);
            // All four names share one object, so a container set through one holds for all.
            fragmentHelper = fragmentHost;
            exitController = fragmentHost;
            fragmentSwitcher = fragmentHost;
        }
    }

    /** The extras of the starting intent, never null. */
    public Bundle getExtras() {
        // With no extras a fresh Bundle is returned each time; what is put into it is lost.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    public FragmentSwitcher getFragmentHost() {
        return fragmentHost;
    }

    public FragmentSwitcher getFragmentHelper() {
        return fragmentHelper;
    }

    public FragmentSwitcher getExitController() {
        return exitController;
    }

    public FragmentSwitcher getFragmentSwitcher() {
        return fragmentSwitcher;
    }

    /** The container view that takes the fragments. */
    public void initContainer(int containerId) {
        initBase();
        // initBase first, so a call before onCreate still finds a host.
        fragmentHost.setContainerId(containerId);
    }

    public void initFragmentContainer(int containerId) {
        initContainer(containerId);
    }

    public void setFragmentContainer(int containerId) {
        initContainer(containerId);
    }

    public void initFragmentHost(int containerId) {
        initContainer(containerId);
    }

    public void setContainerId(int containerId) {
        initContainer(containerId);
    }

    public void addFragment(androidx.fragment.app.Fragment f) {
        fragmentHost.addFragment(f);
    }

    /** Window of a plain page: no full screen, content resized above the keyboard. */
    public void setupWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    /** Hook: the status bar style of the page. */
    public void setStatusBar() {
    }

    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The page's title bar: the back arrow on; the title comes with setPageTitle. */
    public void initTitleBar() {
        setBackVisible(true);
    }

    public void setPageTitle(String title) {
        setTitle(title);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (!ready) {
            // ready is set before the runs, so a runnable that calls runWhenReady runs at once;
            // the list is copied and cleared first so no runnable runs twice.
            ready = true;
            List<Runnable> list = new ArrayList<>(pendingOnReady);
            pendingOnReady.clear();
            for (Runnable r : list) {
                r.run();
            }
        }
    }

    /** Runs r once the page has resumed for the first time (at once when it already has). */
    public void runWhenReady(Runnable r) {
        // The queue is an unsynchronized list drained on the main thread, so call this from the
        // main thread.
        if (ready) {
            r.run();
        } else {
            pendingOnReady.add(r);
        }
    }

    public void runDelayed(long delayMillis, Runnable r) {
        uiHandler.postDelayed(r, delayMillis);
    }

    public void postOnUi(Runnable r) {
        uiHandler.post(r);
    }

    public boolean isActivityValid() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isAlive() {
        return isActivityValid();
    }

    public boolean isActive() {
        return isActivityValid();
    }

    /** Asks for the permissions not yet granted; the answer is not waited for. */
    public void requestPermissionArray(String[] permissions) {
        List<String> missing = new ArrayList<>();
        // An empty array, or all granted, sends no request, and then no result and no
        // onPermissionsGranted follow.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    public void requestRuntimePermissions(String[] permissions) {
        requestPermissionArray(permissions);
    }

    /** Hook: the permissions step is over and the page may load. */
    protected void onPermissionsGranted() {
    }

    /** Hook: the user asked to load the page again. */
    protected void onRetry() {
    }

    /** Hooks: a video of the page turned to portrait / landscape. */
    public void onPortraitMode() {
    }

    public void onLandscapeMode() {
    }

    public void showLoading(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                // Not cancelable: only showLoading(false) or onDestroy closes it.
                loadingDialog.setCancelable(false);
            }
            // Not shown on a finishing or destroyed page, whose window can no longer take a
            // dialog.
            if (isActivityValid() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(boolean show, String text) {
        showLoading(show);
        // The text is set only when showing; with show false it is ignored.
        if (show && loadingDialog != null) {
            loadingDialog.setMessage(text);
        }
    }

    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public void hideLoading() {
        showLoading(false);
    }

    /** The back arrow of the title bar. */
    public void setBackVisible(boolean visible) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(visible);
        }
    }

    /** A request bound to this page (its callbacks are dropped once the page is gone). */
    public app.api.ApiRequest2<Object> createRequest(app.http.client.RequestParams params) {
        app.api.ApiRequest2<Object> request = new app.api.ApiRequest2<>(params);
        request.setActivity(this);
        return request;
    }

    // ---- main-thread messages ----

    @Override
    public boolean handleMessage(Message msg) {
        return onHandlerUIMsg(msg);
    }

    /** Hook: a message sent through sendMessage / sendUIMessage arrived. */
    public boolean onHandlerUIMsg(Message msg) {
        return false;
    }

    public void sendMessage(int what) {
        uiHandler.sendEmptyMessage(what);
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        uiHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void sendUIMessage(Message msg) {
        uiHandler.sendMessage(msg);
    }

    public void sendUIMessageDelayed(Message msg, long delayMillis) {
        uiHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void sendEmptyUIMessage(int what) {
        uiHandler.sendEmptyMessage(what);
    }

    public void sendEmptyUIMessageDelayed(int what, long delayMillis) {
        uiHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeUIMessages(int what) {
        uiHandler.removeMessages(what);
    }

    public void removeMessages(int what) {
        uiHandler.removeMessages(what);
    }

    @Override
    protected void onDestroy() {
        logoutReceiver.unregister();
        // Pending posts and messages are dropped so none runs after the page is gone.
        uiHandler.removeCallbacksAndMessages(null);
        // Dismissed so the dialog's window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
