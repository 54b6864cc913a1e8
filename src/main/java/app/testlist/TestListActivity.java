/*
 * Builds a full-screen list screen whose rows come from a subclass and each run a row-specific
 * action.
 */
package app.testlist;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.recycler.DividerDecoration;
import app.base.BaseActivity;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.recycler.ClickableListAdapter;

import com.velrator.base.view.recycler.RecyclerView;
import com.velrator.base.view.setting.SimpleSettingItem;

import java.util.List;

/**
 * Subclasses supply only the rows; onCreate builds the list view, layout manager, divider and
 * adapter around them.
 */
public abstract class TestListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public ItemAdapter adapter;

    /**
     * Called exactly once, from onCreate, after the list view is set up; the same list backs both
     * the adapter and the click handler, so they share row positions.
     */
    public abstract List<ListItem> loadItems();

    public static class ListItem {
        public String text;
        public View.OnClickListener listener;

        public ListItem(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }

        public final String getText() {
            return text;
        }

        public final View.OnClickListener getListener() {
            return listener;
        }
    }

    /**
     * Binding reuses recycled row views, so the title and click listener are overwritten on every
     * bind and never left over from an earlier row.
     */
    private final class ItemHolder extends ClickableListAdapter.ClickableViewHolder<ListItem> {
        public ItemHolder(View view) {
            super(view);
        }

        @Override public void setupViews(Context context) {
        }

        @Override public void bindItem(Context context, ListItem item) {
            View itemView = this.itemView;
            ((SimpleSettingItem) itemView.findViewById(ViewIds.ssi_test_setting)).setTitle(item.getText());
            // Setting the row's own listener on the item view lets a tap run the action directly;
            // a null listener clears any earlier one.
            itemView.setOnClickListener(item.getListener());
        }
    }

    private final class ItemAdapter extends ClickableListAdapter<ListItem> {
        public ItemAdapter(Context context, List<ListItem> collection) {
            super(context, collection);
        }

        @Override public int getLayoutRes(int viewType) {
            return LayoutRes.item_test_list;
        }

        @Override public ClickableViewHolder<ListItem> createViewHolder(View itemView, int viewType) {
            return new ItemHolder(itemView);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            recyclerView = new RecyclerView(this);
            ViewGroup envView = recyclerView;
            // Each -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the list fills the screen in both
            // directions.
            envView.setLayoutParams(new ViewGroup.LayoutParams(
                    -1, -1));
        }
        {
            RecyclerView envView = recyclerView;
            setContentView(envView);
        }
        {
            // The layout manager must be attached before the adapter, or the list has nothing to
            // lay rows out with.
            androidx.recyclerview.widget.RecyclerView envView = recyclerView;
            LinearLayoutManager layoutMgr = new LinearLayoutManager(this);
            envView.setLayoutManager(layoutMgr);
        }
        {
            androidx.recyclerview.widget.RecyclerView envView = recyclerView;
            DividerDecoration decoration = new DividerDecoration(this);
            envView.addItemDecoration(decoration);
        }
        // An empty list just shows no rows; a null list is passed on to the adapter and the click
        // handler as is.
        final List<ListItem> items = loadItems();

        adapter = new ItemAdapter(this, items);
        {
            RecyclerView envView = recyclerView;
            ItemAdapter envAdapter = adapter;
            envView.setAdapter(envAdapter);
        }
        {
            ClickableListAdapter<ListItem> envAdapter = adapter;
            // The click handler gets the same list reference, so a row position it receives
            // matches what the adapter shows.
            envAdapter.setClickListener(new ItemClickListener(items));
        }
    }
}
