/*
 * Base RecyclerView adapter holding a context and a list of items. Subclasses map a view type to a
 * layout id, which createItemView inflates into the parent without attaching it. setItems swaps
 * the list and redraws everything, while getItem and getItemCount treat a null list as empty and
 * an out-of-range position as having no item.
 */
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public int getLayoutRes(int vt) {
        return 0;
    }

    public View createItemView(ViewGroup parent, int vt) {
        int layoutId = getLayoutRes(vt);
        // A subclass that does not override getLayoutRes for this view type gets 0 and therefore
        // the exception.
        if (layoutId == 0)
            throw new IllegalArgumentException("layoutId invalid");

        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(layoutId, parent, false);
    }


    public void setItems(List<T> items) {
        if (this.items != items) {
            // the previous list is let go, not cleared: it may be the caller's own list
            if (this.items != null) {
                this.items = null;
            }

            this.items = items;
        }

        // Runs even when the same list is passed again, so a list changed in place is redisplayed
        // by calling setItems with it.
        notifyDataSetChanged();
    }

    /** Shows the data given (a copy: the caller's list is never cleared by a later setItems). */
    public void setData(List<T> data) {
        setItems(data == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(data));
    }

    @Nullable
    public T getItem(int position) {
        return (items != null && position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
}
