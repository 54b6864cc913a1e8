package app.pulltorefresh;

import android.view.View;

import app.keymap.TimeUtils;
import ce.ef.a;
import ce.ef.b;
import ce.ef.c;

/**
 * Links the pull layout's refresh callback and the footer's load-more tap to the shared paging
 * state in BaseLoadMoreHandler.
 */
public class PtrLoadMoreHandler extends BaseLoadMoreHandler implements OnLoadMoreListener {
    public b ptrLayout;
    public LoadMoreFooter loadMoreView;

    public PtrLoadMoreHandler(b ptrLayout) {
        this.ptrLayout = ptrLayout;
        this.ptrLayout.setPtrHandler(new c() {
            @Override
            public void a(b frame) {
                // Only formats the update text and discards the result.
                getLastUpdateText(frame.getContext());
                refresh();
            }

            @Override
            public boolean a(b frame, View header, View content) {
                // Passes the can-refresh check to the library's a.b helper.
                return a.b(frame, header, content);
            }
        });
    }

    public PtrLoadMoreHandler(b ptrLayout, LoadMoreFooter loadMoreView) {
        this(ptrLayout);
        this.loadMoreView = loadMoreView;
        if (this.loadMoreView != null) {
            this.loadMoreView.setOnLoadMoreListener(this);
        }
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public void setPtrMode(PullMode mode) {
        super.setPtrMode(mode);
    }

    public void finishLoad(boolean ok, String token) {
        super.finishLoad(ok, token);
        if (ok) {
            // The update time changes only on success, so the label keeps the last successful load
            // time.
            lastUpdateTime = TimeUtils.now();
        }

        if (loadMoreView != null) {
            loadMoreView.showLoading(ok);
        }
        // Always ends the layout's refresh animation, whether the load succeeded or failed.
        ptrLayout.n();
    }

    public View getContentView() {
        return ptrLayout.getContentView();
    }
}
