/*
 * Item decoration that gives each grid item horizontal offsets chosen so every column gets the
 * same total offset, and adds vertical spacing between rows. With includeEdge, the outer edges and
 * the first row's top also get spacing.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount;
    public int edgeSpacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this(spanCount, spacing, false);
    }

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int idx = parent.getChildAdapterPosition(view);
        int column = idx % spanCount;
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right offsets of
            // 30/10, 20/20 and 10/30, so each column totals 40.
            outRect.left = edgeSpacing - column * edgeSpacing / spanCount;
            outRect.right = (column + 1) * edgeSpacing / spanCount;
            if (idx < spanCount)
                outRect.top = spacing;

            outRect.bottom = spacing;
        } else {
            // The same numbers give 0/20, 10/10 and 20/0, so each gap between columns is 30 and
            // the outer sides get nothing.
            outRect.left = column * edgeSpacing / spanCount;
            outRect.right = edgeSpacing - (column + 1) * edgeSpacing / spanCount;
            if (idx >= spanCount) {
                outRect.top = spacing;
            }
        }

        String log = "getItemOffsets : " + "idx=" + idx + "  out=" + outRect.toShortString();
    }
}
