/*
 * Base fragment for pull-to-refresh pages. Once its view exists, it finds the provider view whose
 * id getLayoutId() returns, keeps that provider's handler and registers itself as the page-load
 * listener. Refresh and next-page requests both end in the subclass's loadPage. Completion
 * reported through finishLoad or setLoading reaches the handler only while the fragment is active.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.pulltorefresh.LoadMoreHandler;
import app.pulltorefresh.PageLoadListener;
import app.pulltorefresh.PtrBaseProvider;

public abstract class PtrHostFragment extends BaseFragment implements PageLoadListener, LoadMoreHandler {

    public LoadMoreHandler refreshHandler;

    @Override
    public void setListener(PageLoadListener listener) {
        if (refreshHandler != null) {
            refreshHandler.setListener(listener);
        }
    }

    @Override
    public void loadNextPage(String pageCond) {
        loadPage(pageCond);
    }

    @Override
    public void finishLoad(boolean hasMore) {
        if (isActive()) {
            if (refreshHandler != null) {
                refreshHandler.finishLoad(hasMore);
            }
        }
    }

    /** The page's load ended, true when it succeeded: the pull-to-refresh view leaves its loading state. */
    public void setLoading(boolean ok) {
        finishLoad(ok);
    }

    public void initPtr(View rootView) {
        // If no view has that id, refreshHandler becomes null: setListener and finishLoad then do
        // nothing, and getContentView returns null.
        PtrBaseProvider provider = (PtrBaseProvider) rootView.findViewById(getLayoutId());
        refreshHandler = (provider != null) ? provider.getPtrBase() : null;
        setListener(this);
    }

    @Override
    public void refreshPage(String pageCond) {
        loadPage(pageCond);
    }

    @Override
    public View getContentView() {
        return (refreshHandler != null) ? refreshHandler.getContentView() : null;
    }

    public abstract void loadPage(String pageCond);

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPtr(view);
    }

}
