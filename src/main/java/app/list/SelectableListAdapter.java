/*
 * Adds a stored selected index to ClickableListAdapter and fixes the two superclass factory
 * methods so they delegate to simpler abstract ones. Subclasses implement createViewHolder(View)
 * and createItemView2. ListPopupView sets the index and then refreshes the list.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.recycler.ClickableListAdapter;
import app.recycler.ClickableListAdapter.ClickableViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class SelectableListAdapter<T> extends ClickableListAdapter<T> {
    
    /**
     * Plain storage with no range check; negative or out-of-range values are kept as given.
     */
    public int selectedIndex;
    
    public final int getSelectedIndex() {
        return selectedIndex;
    }
    
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    
    public SelectableListAdapter(Context context, List<? extends T> list) {
        // The unchecked cast lets a list of a subtype reach a superclass constructor that takes
        // List<T>.
        super(context, (List<T>) list);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(list, "list");
    }
    
    @Override
    final public ClickableViewHolder<T> createViewHolder(View itemView, int type) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        return createViewHolder(itemView);
    }
    
    public abstract ClickableViewHolder<T> createViewHolder(View itemView);
    
    @Override
    public final View createItemView(ViewGroup parent, int type) {
        return this.createItemView2(parent, type);
    }
    
    public abstract View createItemView2(ViewGroup parent, int type);
}
