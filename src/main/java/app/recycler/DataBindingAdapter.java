/*
 * Adapter like the clickable one, but built on a ViewModelBinder for each holder. The holder's
 * constructor creates the binder and binds it to the item view. onCreateViewHolder then has the
 * binder create a view model and bind it with the context before calling onBindingReady. On each
 * bind, the item is stored on the holder and handed to bindItem with the binder, and the binding's
 * pending updates are executed at once.
 */
package app.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.exit.ViewModelBinder;
import app.info.FastClickGuard;

import java.util.List;

public abstract class DataBindingAdapter<T> extends BaseListAdapter<T, DataBindingAdapter.DataBindingViewHolder> {

    /**
     * Copied into each holder when it is created, so later changes do not reach existing holders.
     */
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    public DataBindingAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public abstract DataBindingViewHolder<T> createViewHolder(View view, int vt);

    @Override
    public void onBindViewHolder(@NonNull DataBindingViewHolder holder, int position) {
        holder.item = getItem(position);
        holder.bindItem(context, DataBindingViewHolder.getBinding(holder), holder.item);
        // Applies the pending updates right after bindItem has set them, within the same bind
        // call.
        DataBindingViewHolder.getBinding(holder).getBinding().executePendingBindings();
    }

    @Override
    public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        View view = createItemView(parent, vt);
        DataBindingViewHolder<T> holder = createViewHolder(view, vt);
        holder.clickListener = clickListener;
        holder.longClickListener = longClickListener;
        // Must come before onBindingReady, so that hook receives a binder whose view model is
        // already bound.
        DataBindingViewHolder.attachContext(holder, context);
        holder.onBindingReady(context, DataBindingViewHolder.getBinding(holder));
        return holder;
    }

    public abstract static class DataBindingViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewModelBinder binding;
        public T item;

        public OnItemClickListener clickListener;
        public OnItemLongClickListener longClickListener;

        public DataBindingViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                        return;
                    }

                    // The listener may receive RecyclerView.NO_POSITION when the holder no longer
                    // maps to an adapter item.
                    if (clickListener != null) {
                        clickListener.onItemClick(DataBindingViewHolder.this, getAdapterPosition());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(DataBindingViewHolder.this, getAdapterPosition());
                        return true;
                    }

                    return false;
                }
            });

            // In a new holder binding is still null here, so a fresh binder is always created and
            // tied to this row's view.
            if (binding == null) {
                binding = new ViewModelBinder();
            }
            binding.bindView(itemView);
        }

        public static ViewModelBinder getBinding(DataBindingViewHolder holder) {
            return holder.binding;
        }

        public static void attachContext(DataBindingViewHolder holder, Context context) {
            holder.prepareBinding(context);
        }

        public final void prepareBinding(Context context) {
            binding.bindViewModel(context, binding.createViewModel(context), null);
        }

        /**
         * Empty hook run once per holder after its view model is bound, for one-time setup.
         */
        public void onBindingReady(Context context, ViewModelBinder binding) {
        }

        public abstract void bindItem(Context context, ViewModelBinder binding, T item);

    }

    public interface OnItemClickListener {
        void onItemClick(DataBindingViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(DataBindingViewHolder holder, int position);
    }

}
