/*
 * Handles taps on a list row: it drops repeated taps on the same row within 500 ms, then runs that
 * row's own click listener.
 */
package app.testlist;

import app.info.FastClickGuard;
import app.recycler.ClickableListAdapter;

import java.util.List;

public final class ItemClickListener implements ClickableListAdapter.OnItemClickListener {

    /**
     * Holds the same list the adapter shows; a row position from a click is used as an index into
     * it.
     */
    public final List items;

    public ItemClickListener(List list) {
        items = list;
    }

    @Override
    public final void onItemClick(
            ClickableListAdapter.ClickableViewHolder viewHolder,
            int data) {
        // The guard key joins this listener, the holder's text form and the position, so row 2 and
        // row 3 are throttled separately.
        if (FastClickGuard.isFastClick(
                (this + viewHolder.toString()) + data, 500L)) {
            return;
        }
        TestListActivity.ListItem item = (TestListActivity.ListItem) items.get(data);
        if (item.getListener() != null) {
            // The view argument is always null here, so row listeners must not read it.
            item.getListener().onClick(null);
        }
    }
}
