/*
 * Relays share callbacks and activity results to the fragment that the inherited fragmentHost
 * reports as current. Each call does nothing when there is no current fragment or when it does not
 * implement ShareResultListener.
 */
package ui.permission;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import app.share.ShareResultListener;
import app.base.BaseActivity;

/**
 * Forwards listener callbacks and activity results to the current fragment
 * when that fragment implements the listener.
 */
public class ForwardingActivity extends BaseActivity implements ShareResultListener {

    @Override
    public void onShareSuccess(int position) {
        Fragment fragment = fragmentHost.getCurrentFragment();
        if ((fragment != null) && (fragment instanceof ShareResultListener)) {
            ((ShareResultListener) fragment).onShareSuccess(position);
        }
    }

    @Override
    public void onShareResult(int shareType, int resultState) {
        Fragment fragment = fragmentHost.getCurrentFragment();
        if ((fragment != null) && (fragment instanceof ShareResultListener)) {
            ((ShareResultListener) fragment).onShareResult(shareType, resultState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base handling always happens. The result reaches the fragment
        // only when that fragment also implements ShareResultListener; other fragments do not get
        // it from here.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = fragmentHost.getCurrentFragment();
        if ((fragment != null) && (fragment instanceof ShareResultListener)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
