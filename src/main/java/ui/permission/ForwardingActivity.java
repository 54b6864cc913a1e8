package ui.permission;

import android.content.Intent;

import app.base.BaseFragment;
import app.share.ShareResultListener;
import app.base.BaseActivity;

/**
 * Forwards listener callbacks and activity results to the current fragment
 * when that fragment implements the listener.
 */
public class ForwardingActivity extends BaseActivity implements ShareResultListener {

    @Override
    public void onPageSelected(int position) {
        BaseFragment fragment = fragmentHost.getCurrentFragment();
        // Only a fragment that implements ShareResultListener receives the callback. Any other
        // fragment, or none, drops it.
        if ((fragment != null) && (fragment instanceof ShareResultListener)) {
            ((ShareResultListener) fragment).onPageSelected(position);
        }
    }

    @Override
    public void onRangeSelected(int startPos, int endPos) {
        BaseFragment fragment = fragmentHost.getCurrentFragment();
        if ((fragment != null) && (fragment instanceof ShareResultListener)) {
            ((ShareResultListener) fragment).onRangeSelected(startPos, endPos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. The result reaches the fragment only when it implements
        // ShareResultListener, so other fragments get no result from here.
        BaseFragment fragment = fragmentHost.getCurrentFragment();
        if ((fragment != null) && (fragment instanceof ShareResultListener)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
