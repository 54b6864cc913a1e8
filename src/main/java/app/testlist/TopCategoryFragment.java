/*
 * Shows three setting rows that each open a different page through the fragment's listener. Views
 * are looked up once by id and then kept in a map, and that map is emptied when the view is
 * destroyed so no old views are reused. Each tap is throttled for 500 ms, then passed on only if
 * the listener implements the navigation interface.
 */
package app.testlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.info.FastClickGuard;
import app.base.BaseFragment;
import app.base.BaseFragment;

import com.velrator.base.view.setting.SimpleSettingItem;

import java.util.HashMap;

public final class TopCategoryFragment extends BaseFragment {

    /**
     * The host must implement this as its fragment listener for the rows to do anything; any other
     * listener makes the taps no-ops.
     */
    public interface CategoryNavigator extends BaseFragment.FragmentListener {
        void openDevPage();

        void openTestPage();

        void openUiStandardPage();
    }

    /**
     * Maps a view id to the looked-up view; it is created on first use and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Static accessor used from the anonymous click listeners to read the fragment's listener
     * field.
     */
    public static final BaseFragment.FragmentListener getListener(TopCategoryFragment topCategoryFragment) {
        return topCategoryFragment.listener;
    }

    /**
     * Returns null when the fragment has no view yet, and in that case caches nothing.
     */
    public View findViewCached(int resId) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is boxed to an Integer key, so get and put use the same key for the same id.
        View view2 = (View) this.viewCache.get(resId);
        if (view2 == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view2 = view.findViewById(resId);
            // A null result from findViewById is stored too, but a later get treats it as a miss
            // and looks the id up again.
            this.viewCache.put(resId, view2);
        }
        return view2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated layout to the container to the fragment
        // system rather than doing it here.
        return inflater.inflate(LayoutRes.fragment_top_category, container,
                false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view goes away stops a recreated view from getting stale views from
        // the map.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SimpleSettingItem) findViewCached(ViewIds.ssiTestPage)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The key uses this anonymous listener and the tapped view, so each row
                        // gets its own 500 ms window.
                        if (FastClickGuard.isFastClick((this + view.toString()), 500L)) {
                            return;
                        }
                        BaseFragment.FragmentListener listener = TopCategoryFragment.getListener(
                                TopCategoryFragment.this);
                        // Any listener that is not a CategoryNavigator, null included, becomes
                        // null, so the tap does nothing rather than fail on the cast.
                        if (!(listener instanceof TopCategoryFragment.CategoryNavigator)) {
                            listener = null;
                        }
                        CategoryNavigator navigator = (CategoryNavigator) listener;
                        if (navigator != null) {
                            navigator.openTestPage();
                        }
                    }
                });
        ((SimpleSettingItem) findViewCached(ViewIds.ssiUiStandardPage)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (FastClickGuard.isFastClick((this + view.toString()), 500L)) {
                            return;
                        }
                        BaseFragment.FragmentListener listener = TopCategoryFragment.getListener(
                                TopCategoryFragment.this);
                        if (!(listener instanceof TopCategoryFragment.CategoryNavigator)) {
                            listener = null;
                        }
                        CategoryNavigator navigator = (CategoryNavigator) listener;
                        if (navigator != null) {
                            navigator.openUiStandardPage();
                        }
                    }
                });
        ((SimpleSettingItem) findViewCached(ViewIds.ssiDevPage)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (FastClickGuard.isFastClick((this + view.toString()), 500L)) {
                            return;
                        }
                        BaseFragment.FragmentListener listener = TopCategoryFragment.getListener(
                                TopCategoryFragment.this);
                        if (!(listener instanceof TopCategoryFragment.CategoryNavigator)) {
                            listener = null;
                        }
                        CategoryNavigator navigator = (CategoryNavigator) listener;
                        if (navigator != null) {
                            navigator.openDevPage();
                        }
                    }
                });
    }

    /**
     * Empties the map but keeps the object; a null map, when no lookup has happened yet, is left
     * alone.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
