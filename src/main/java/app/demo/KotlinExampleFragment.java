/*
 * Inflates the example layout as the fragment's view and, when that view is destroyed, empties the
 * cachedViews map if it has been created.
 */
package app.demo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import app.res2.LayoutRes;
import app.base.BaseFragment;

import java.util.HashMap;

public final class KotlinExampleFragment extends BaseFragment {
    
    public HashMap cachedViews;
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutRes.activity_kotlin_example, container, false);
    }
    
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }
    
    public void clearCachedViews() {
        if(this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }
}
