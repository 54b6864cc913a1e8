/*
 * Adapter whose holders get the adapter's click and long-click listeners when they are created,
 * have their views set up once, and are bound to an item on each bind. Taps that FastClickGuard
 * reports as fast within a 500 ms window are dropped. Clicks on holders that no longer have an
 * adapter position are ignored.
 */
package app.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.info.FastClickGuard;

import java.util.List;

public abstract class ClickableListAdapter<T> extends BaseListAdapter<T, ClickableListAdapter.ClickableViewHolder> {

    /**
     * Copied into each holder in onCreateViewHolder, so replacing it later does not reach holders
     * that already exist.
     */
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    public ClickableListAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public abstract ClickableViewHolder<T> createViewHolder(View view, int vt);

    @Override
    public void onBindViewHolder(@NonNull ClickableViewHolder holder, int position) {
        // The item is stored on the holder first so later handlers can read it; getItem yields
        // null for a position outside the list.
        holder.item = getItem(position);
        holder.bindItem(context, holder.item);
        holder.bindItemAt(context, holder.item, position);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @NonNull
    @Override
    public ClickableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        View view = createItemView(parent, vt);
        ClickableViewHolder<T> holder = createViewHolder(view, vt);
        holder.clickListener = clickListener;
        holder.longClickListener = longClickListener;
        holder.setupViews(context);
        return holder;
    }

    public abstract static class ClickableViewHolder<T> extends RecyclerView.ViewHolder {

        public T item;

        public OnItemClickListener clickListener;
        public OnItemLongClickListener longClickListener;

        public ClickableViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The guard key is built from this listener's and the view's strings, so each
                    // holder gets its own key.
                    if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                        return;
                    }

                    // NO_POSITION means the holder was removed or a full data change is still
                    // pending layout; the click is dropped in that case.
                    if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(ClickableViewHolder.this, getAdapterPosition());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(ClickableViewHolder.this, getAdapterPosition());
                        // Returning true consumes the long press; with no listener, false lets the
                        // view handle it normally.
                        return true;
                    }

                    return false;
                }
            });
        }

        public abstract void setupViews(Context context);

        public abstract void bindItem(Context context, T item);

        /**
         * Called right after bindItem with the adapter position; it is empty by default, for
         * holders that need the position.
         */
        public void bindItemAt(Context context, T item, int position) {

        }
    }

    public interface OnItemClickListener {
        void onItemClick(ClickableViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(ClickableViewHolder holder, int position);
    }

}
