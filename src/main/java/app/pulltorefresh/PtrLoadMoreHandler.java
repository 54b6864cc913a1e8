/*
 * Connects paging state to a PtrFrameLayout. A pull-down refresh from the layout calls refresh,
 * and a footer's load-more request calls loadMore. finishLoad records the update time, updates the
 * footer and ends the layout's refresh.
 */
package app.pulltorefresh;

import android.view.View;

import app.keymap.TimeUtils;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PtrLoadMoreHandler extends BaseLoadMoreHandler implements OnLoadMoreListener {
    public PtrFrameLayout ptrLayout;
    public LoadMoreFooter loadMoreView;

    public PtrLoadMoreHandler(PtrFrameLayout ptrLayout) {
        this.ptrLayout = ptrLayout;
        this.ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getLastUpdateText(frame.getContext());
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
                // The library's default check decides whether the content can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, header, content);
            }
        });
    }

    public PtrLoadMoreHandler(PtrFrameLayout ptrLayout, LoadMoreFooter loadMoreView) {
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

    /**
     * The base's finishLoad(ok) also arrives here through finishLoad(ok, ""), so both forms update
     * the footer and call refreshComplete.
     */
    public void finishLoad(boolean ok, String token) {
        super.finishLoad(ok, token);
        if (ok) {
            lastUpdateTime = TimeUtils.now();
        }

        if (loadMoreView != null) {
            loadMoreView.showLoading(ok);
        }
        ptrLayout.refreshComplete();
    }

    public View getContentView() {
        return ptrLayout.getContentView();
    }
}
