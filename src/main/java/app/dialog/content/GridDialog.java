/*
 * Recycler section laid out as a grid with two columns by default; the span count can be changed
 * after construction.
 */
package app.dialog.content;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 元素展示的网格对话框, only contains a grid layout.
 */
public class GridDialog extends RecyclerDialog {

    public GridDialog(Context context) {
        super(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    public GridDialog setSpanCount2(int spanCount) {
        // Casts the manager set by the constructor; the cast holds only while no other layout
        // manager has been set on the view.
        GridLayoutManager gridManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridManager.setSpanCount(spanCount);
        return this;
    }

}
