package app.dialog.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.dialog.callback.ItemCallback;
import app.info.FastClickGuard;
import app.recycler.ClickableListAdapter;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import com.velrator.base.view.recycler.RecyclerView;

/**
 * Recycler view dialog which only contains one layout: the recycler layout.
 */
public class RecyclerDialog extends PlainDialog {

    public ClickableListAdapter adapter;
    public RecyclerView recyclerView;

    public RecyclerDialog(Context context) {
        super(context);
        recyclerView = (RecyclerView) findViewById(ViewIds.comp_dialog_recycler_content);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutRes.comp_dialog_recycler_view_content, null);
    }

    /**
     * Add an item decoration to the dialog's recycler view.
     *
     * @param decor the item decoration to be added.
     */
    public RecyclerDialog addItemDecoration(androidx.recyclerview.widget.RecyclerView.ItemDecoration decor) {
        if (recyclerView != null) {
            recyclerView.addItemDecoration(decor);
        }
        return this;
    }

    /**
     * Set up an adapter for the contained recycler view.
     *
     * @param adapter the data adapter to be set.
     */
    public RecyclerDialog setAdapter(ClickableListAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setClickListener(new ClickableListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClickableListAdapter.ClickableViewHolder viewHolder, int position) {
                // The position is part of the key, so only quick repeat taps on the same row are
                // dropped.
                String hint = this + viewHolder.toString() + position;
                if (FastClickGuard.isFastClick(hint, 500L)) {
                    return;
                }
                if (listener != null && listener instanceof ItemCallback) {
                    ((ItemCallback) listener).onItemClick(position);
                }
            }
        });
        recyclerView.setAdapter(this.adapter);
        return this;
    }

}
