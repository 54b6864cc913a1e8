/*
 * RecyclerView that keeps header and footer views in SparseArrays and wraps the current adapter in
 * a HeaderFooterAdapter once a footer is added. An observer on the adapter records that data has
 * arrived, and on each full data-set change it shows or hides the empty view. Scroll position
 * changes are forwarded to an optional listener.
 */
package com.velrator.base.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;

import app.recycler.HeaderFooterAdapter;

/**
 * 增加内部支持Header和Footer功能的RecyclerView
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    private OnScrollChangedListener scrollChangedListener;

    private SparseArray<View> headerViews = new SparseArray<>();
    private SparseArray<View> footerViews = new SparseArray<>();

    private View emptyView;
    /**
     * Stays false until the observer's first onChanged, and empty checks report not-empty until
     * then.
     */
    public boolean hasData;

    /**
     * Only onChanged is overridden, so only full data-set change notifications update the empty
     * view.
     */
    private AdapterDataObserver dataObserver = new EmptyObserver();
    private Adapter adapter;
    private boolean goneWhenEmpty = true;

    public interface OnScrollChangedListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void addFooterView(View view) {
        // Keys start at 20000 and grow with the count, so the first footer gets 20000 and the
        // second 20001.
        footerViews.put(footerViews.size() + 20000, view);
        wrapAdapterWithHeaders();

    }

    private void showEmptyView(boolean empty) {
        if (empty && emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            // With goneWhenEmpty off, the list stays in its current visibility beside the empty
            // view.
            if (goneWhenEmpty)
                setVisibility(View.GONE);
        } else if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        } else
            setVisibility(View.VISIBLE);
    }

    public boolean isAdapterEmpty() {
        // The count comes from the adapter currently set, which after wrapping is the
        // HeaderFooterAdapter, not the inner adapter.
        if (hasData && (adapter == null || adapter.getItemCount() == 0))
            return true;
        return false;
    }

    private class EmptyObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            hasData = true;
            boolean isAdapterEmpty = isAdapterEmpty();
            showEmptyView(isAdapterEmpty);
        }

    }

    private void wrapAdapterWithHeaders() {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            if (!(adapter instanceof HeaderFooterAdapter)) {
                HeaderFooterAdapter wrapAdapter = new HeaderFooterAdapter(headerViews,
                        footerViews, adapter);
                // Goes through setAdapter, so the data observer moves from the inner adapter to
                // the wrapper.
                setAdapter(wrapAdapter);
            } else {
                ((HeaderFooterAdapter) adapter).getInnerAdapter().notifyDataSetChanged();
            }
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    public int getFooterChildCount() {
        return footerViews.size();
    }

    public int getHeaderChildCount() {
        return headerViews.size();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first keeps the observer attached to at most one adapter at a time.
        if (this.adapter != null)
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        super.setAdapter(adapter);
        this.adapter = adapter;
        if (this.adapter != null)
            this.adapter.registerAdapterDataObserver(dataObserver);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Applies the current empty state straight away instead of waiting for the next data
        // change.
        boolean isAdapterEmpty = isAdapterEmpty();
        showEmptyView(isAdapterEmpty);
    }

    public void setGoneWhenEmpty(boolean got) {
        this.goneWhenEmpty = got;
    }

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

}
