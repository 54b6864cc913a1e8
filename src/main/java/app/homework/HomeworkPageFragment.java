/*
 * A full-page, title-less web fragment that enables JavaScript, passes a child's RESULT_OK on to
 * its host activity, and empties its cache map when its view is destroyed.
 */
package app.homework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.web.JsBridgeFragment;

import java.util.HashMap;

public final class HomeworkPageFragment extends JsBridgeFragment {

    @Override public boolean isTitleBarEnabled() {
        return false;
    }

    @Override public boolean isFullPage() {
        return true;
    }

    @Override public void initViews(View parent) {
        super.initViews(parent);
        setJsEnabled(true);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity;
        if (resultCode == Activity.RESULT_OK && (activity = getActivity()) != null) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Raw map that may be null; clearCache checks for null and empties the map without dropping
     * the reference.
     */
    public HashMap cache;
}
