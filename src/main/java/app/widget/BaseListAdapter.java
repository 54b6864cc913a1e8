package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over a list the caller keeps (changes show after notifyDataSetChanged): each row's view comes
 * from createView, and a ViewHolder, made once per row view by createViewHolder, finds its views (init) and shows
 * the item of its position (bind).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> data;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract View createView(Context context, ViewGroup parent);

    public abstract ViewHolder<T> createViewHolder();

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder<T> holder;
        if (view == null) {
            view = createView(context, parent);
            holder = createViewHolder();
            holder.init(context, view);
            // The holder rides on the row view's tag, so a recycled convertView reuses it instead
            // of looking up its views again.
            view.setTag(holder);
        } else {
            holder = (ViewHolder<T>) view.getTag();
        }
        // Set before bind, so bind and anything it installs see the row this recycled view shows
        // now.
        holder.position = position;
        holder.bind(context, getItem(position));
        return view;
    }

    /** Holds a row's views; position is the row it shows now. */
    public abstract static class ViewHolder<T> {
        public int position;

        public abstract void init(Context context, View view);

        public abstract void bind(Context context, T item);
    }
}
