/*
 * Pull-to-refresh fragment that fixes the provider view id to the shared ptr_layout, so subclasses
 * only implement loadPage.
 */
package app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.res2.ViewIds;

public abstract class PtrListFragment extends PtrHostFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup container = (ViewGroup) getContentView();
    }

    @Override
    public int getLayoutId() {
        return ViewIds.ptr_layout;
    }


}
