package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

/**
 * The one fragment base of the app (also read as app.exit.ContainerFragment, app.fragment.BaseFragment and ce.base.BaseFragment):
 * a FragmentListener told of start/stop, a main-thread handler, title and loading helpers of the host
 * activity, the page-selection state of pagers and back handling.
 */
public class BaseFragment extends Fragment implements Handler.Callback {

    /** Told when the fragment starts and stops; screens extend it with their own callbacks. */
    public interface FragmentListener {
        void onStart();

        void onStop();
    }

    protected FragmentListener fragListener;
    /**
     * Both fields hold the same listener; setListener sets them together.
     */
    protected FragmentListener listener;
    /**
     * Main looper; onDestroy drops what is still pending.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this);

    /** Index of the page selected in the host's pager (setPageSelected). */
    public final MutableLiveData<Integer> selectedPageIndex = new MutableLiveData<>();
    /** Set when the host reports the page is ready to show data. */
    public final MutableLiveData<Integer> pendingReady = new MutableLiveData<>();

    private String pageName;
    /**
     * True from the start, like the user-visible hint.
     */
    private boolean visibleToUser = true;

    public void setListener(FragmentListener l) {
        this.fragListener = l;
        this.listener = l;
    }

    public void setFragmentListener(FragmentListener l) {
        setListener(l);
    }

    public FragmentListener getListener() {
        return listener;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending posts and messages so none runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The arguments, never null. */
    public Bundle getBundle() {
        Bundle args = getArguments();
        if (args == null) {
            // A fresh Bundle is not attached as arguments; what is put into it is lost.
            args = new Bundle();
        }
        return args;
    }

    public boolean isActive() {
        // False once the fragment is detached or its activity is finishing.
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    public boolean isAlive() {
        return isActive();
    }

    public boolean isFragmentActive() {
        return isActive();
    }

    public boolean isViewAlive() {
        return isActive() && getView() != null;
    }

    /** Shown to the user unless its host hid it (as the user-visible hint, true from the start). */
    public boolean isVisibleToUser() {
        // Both must hold: hidden by the host, or unselected through setPageSelected(boolean),
        // counts as not visible.
        return visibleToUser && !isHidden();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Overwrites what setPageSelected(boolean) last set.
        visibleToUser = !hidden;
        onHiddenStateChanged(hidden);
    }

    /** Hook: the fragment was hidden or shown by its host. */
    public void onHiddenStateChanged(boolean hidden) {
    }

    public void setPageSelected(int index) {
        selectedPageIndex.setValue(index);
    }

    /** This page became (or stopped being) the one its host shows: it counts as visible to the user. */
    public void setPageSelected(boolean selected) {
        // Unlike onHiddenChanged, this does not call onHiddenStateChanged.
        visibleToUser = selected;
    }

    public View getContentView() {
        return getView();
    }

    /** Hook: the page named by the key is to be loaded again (app.base.HostActivity). */
    public void onPageKey(String key) {
    }

    /** Back pressed in the host; true when the fragment consumed it. */
    public boolean onBackPressed() {
        return false;
    }

    public void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }

    public void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void setPageName(String name) {
        this.pageName = name;
    }

    public String getPageName() {
        return pageName;
    }

    public void setTitle(CharSequence title) {
        Activity a = getActivity();
        if (a != null) {
            a.setTitle(title);
        }
    }

    public void setTitle(int titleRes) {
        Activity a = getActivity();
        if (a != null) {
            a.setTitle(titleRes);
        }
    }

    public void setTitleColor(int color) {
        Activity a = getActivity();
        if (a != null) {
            a.setTitleColor(color);
        }
    }

    /** Shows or hides the host's up button. */
    public void setBackEnabled(boolean enabled) {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /** Shows the host's action bar (true) or hides it. */
    public void setBarState(boolean shown) {
        ActionBar bar = getActionBar();
        if (bar != null) {
            if (shown) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }

    private ActionBar getActionBar() {
        Activity a = getActivity();
        // Null when the host is not an AppCompatActivity or has no action bar.
        return a instanceof AppCompatActivity ? ((AppCompatActivity) a).getSupportActionBar() : null;
    }

    public void showLoading(boolean show) {
        Activity a = getActivity();
        // Does nothing unless the host is a BaseActivity.
        if (a instanceof BaseActivity) {
            ((BaseActivity) a).showLoading(show);
        }
    }

    public void showLoading() {
        showLoading(true);
    }

    /** The message to show for a failed request (the server's text, "" when none). */
    public String getErrorMessage(String msg) {
        // Null becomes "", so callers need no null check.
        return msg == null ? "" : msg;
    }

    /** A request bound to the host page. */
    public <T> app.api.ApiRequest2<T> createRequest(app.http.client.RequestParams params) {
        app.api.ApiRequest2<T> request = new app.api.ApiRequest2<>(params);
        // Without a host the request is not bound to a page.
        if (getActivity() != null) {
            request.setActivity(getActivity());
        }
        return request;
    }

    public void finish() {
        Activity a = getActivity();
        if (a != null) {
            a.finish();
        }
    }

    /** True while the fragment is attached to a live activity, so its views may be touched. */
    public boolean couldOperateUI() {
        Activity a = getActivity();
        return isAdded() && a != null && !a.isFinishing() && !isDetached();
    }
}
