/*
 * Adapter that wraps an inner adapter with fixed header views before its items and footer views
 * after them. Positions run from the headers, through the inner items shifted by the header count,
 * to the footers. Each header or footer's key in its SparseArray is its view type, and
 * onCreateViewHolder wraps that view in a holder that is never bound. The inner adapter's change
 * notifications are re-sent with shifted positions, and in grid and staggered layouts headers and
 * footers span the full row.
 */
package app.recycler;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HeaderFooterAdapter extends RecyclerView.Adapter {

    /**
     * Keys serve as view types, so they must not collide with each other or with the inner
     * adapter's types; onCreateViewHolder checks headers, then footers, then the inner adapter.
     */
    public SparseArray<View> headerViews;
    public SparseArray<View> footerViews;
    public final RecyclerView.Adapter innerAdapter;

    /**
     * Shared by every instance built with null headers or footers, so it must stay empty.
     */
    public static final SparseArray<View> EMPTY_VIEWS = new SparseArray<View>();

    public HeaderFooterAdapter(SparseArray<View> headerViews, SparseArray<View> footerViews, RecyclerView.Adapter adapter) {
        innerAdapter = adapter;

        this.headerViews = headerViews == null ? EMPTY_VIEWS : headerViews;
        this.footerViews = footerViews == null ? EMPTY_VIEWS : footerViews;
        if (innerAdapter != null)
            innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                // The inner adapter's changes reach this adapter's observers shifted past the headers.
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Example: with 2 headers, a move from 0 to 3 is reported as a move from 2 to
                    // 5.
                    notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
                }
            });
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public final boolean isFooter(int position) {
        // Example: 2 headers and 5 inner items put the footers at positions 7 and up.
        return position >= getHeaderCount() + innerAdapter.getItemCount();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public final boolean isHeader(int position) {
        return position < getHeaderCount();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public int getItemCount() {
        // With a null inner adapter the list holds only headers and footers.
        if (innerAdapter != null) {
            return getFooterCount() + getHeaderCount() + innerAdapter.getItemCount();
        } else {
            return getFooterCount() + getHeaderCount();
        }
    }

    @Override
    public long getItemId(int position) {
        // Headers and footers have no stable id; only positions inside the inner range ask the
        // inner adapter.
        int numHeaders = getHeaderCount();

        if (innerAdapter != null && position >= numHeaders) {
            int adjPosition = position - numHeaders;
            int adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemId(adjPosition);
            }
        }

        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeaderCount();
        if (isHeader(position)) {
            // keyAt returns keys in ascending order, so headers appear sorted by key, not in the
            // order they were added.
            return headerViews.keyAt(position);
        }

        if (isFooter(position)) {
            // Example: with 2 headers and 5 items, position 8 is footer index 1.
            return footerViews.keyAt(position - numHeaders - innerAdapter.getItemCount());
        }

        return innerAdapter.getItemViewType(position - numHeaders);
    }

    /**
     * The inner adapter is told first, then a grid layout manager's span lookup is replaced; the
     * layout manager must be set before the adapter for the replacement to happen.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Captured before the replacement so inner items can still be sized by it, using
            // positions minus the header count.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            // headers and footers take the full row; inner items keep the original lookup
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position)) {
                        return gridManager.getSpanCount();
                    } else if (isFooter(position)) {
                        return gridManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position - headerViews.size());
                    } else {
                        return 1;
                    }
                }
            });

            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            // Header and footer holders already hold their fixed views and need no binding.
            return;
        }

        // Inner positions start at 0: with 2 headers, position 2 binds inner item 0.
        innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return new FixedViewHolder(headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return new FixedViewHolder(footerViews.get(viewType));
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only the inner adapter's own holders go to it, not the header and footer holders.
        if (!(holder instanceof FixedViewHolder))
            innerAdapter.onViewAttachedToWindow(holder);
        // For staggered grids, a header or footer is marked full-span here so it crosses all
        // columns.
        int position = holder.getLayoutPosition();
        if (isHeader(position) || isFooter(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
            return;
        }

    }

    /**
     * Observers stay on this adapter, which passes on the inner adapter's changes shifted past the
     * headers.
     */
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

}
