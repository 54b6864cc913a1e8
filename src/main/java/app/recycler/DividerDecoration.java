/*
 * Item decoration that reserves dividerHeight pixels below each item and paints a divider
 * rectangle in that gap, optionally over a background strip. The last item is skipped unless
 * includeLast is set. With showTopDivider, one more divider is drawn over the first visible
 * child's top edge. startInset and endInset shorten the divider at each side, and alignPadding
 * chooses whether the child's own padding narrows it further.
 */
package app.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The constructor copies this into the paint, so changing it affects only decorations created
     * afterwards.
     */
    public static int DIVIDER_COLOR = Color.parseColor("#ECECEC");
    public static int BACKGROUND_COLOR = Color.parseColor("#FFFFFF");

    public Paint dividerPaint;
    public Paint backgroundPaint;
    public int dividerHeight;
    /**
     * False by default, so the last adapter item gets no gap and no divider.
     */
    public boolean includeLast;

    public boolean showTopDivider;

    /**
     * When true the divider spans the RecyclerView's padded width; when false it is also narrowed
     * by each child's left and right padding.
     */
    public boolean alignPadding = true;
    public boolean drawBackground = false;
    public int startInset;
    public int endInset;

    public Context context;

    public DividerDecoration(Context context) {
        this.context = context;
        dividerPaint = new Paint();
        dividerPaint.setColor(DIVIDER_COLOR);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(BACKGROUND_COLOR);

        dividerHeight = 2;
    }

    public DividerDecoration setDividerColor(@ColorRes int colorId) {
        // Takes a color resource id, not a packed color value; a value that is not a resource id
        // fails the resource lookup.
        dividerPaint.setColor(context.getResources().getColor(colorId));
        return this;
    }

    public DividerDecoration setShowTopDivider(boolean show) {
        showTopDivider = show;
        return this;
    }


    public DividerDecoration setDividerHeight(@Px int height) {
        dividerHeight = height;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = dividerHeight;
        if (!includeLast) {
            int position = parent.getChildAdapterPosition(view);
            // Compares against the adapter's last index, so the gap is removed only for the
            // adapter's final item.
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = 0;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getChildCount();
        int parentLeft = parent.getPaddingLeft();
        int parentRight = parent.getWidth() - parent.getPaddingRight();
        // Counts visible children: with 5 children and includeLast false, dividers are drawn under
        // children 0 to 3 only.
        int count = includeLast ? itemCount : itemCount - 1;

        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            float left;
            float right;
            // The divider fills the gap from the child's bottom edge down by dividerHeight,
            // matching the offset given in getItemOffsets.
            float top = child.getBottom();
            float bottom = child.getBottom() + dividerHeight;
            if (alignPadding) {
                if (drawBackground) {
                    canvas.drawRect(parentLeft, top, parentRight, bottom, backgroundPaint);
                }

                // Example: padding 16 on each side, width 400, startInset 10 and endInset 0 give a
                // divider from x 26 to x 384.
                left = parentLeft + startInset;
                right = parentRight - endInset;
            } else {
                if (drawBackground){
                    canvas.drawRect(parentLeft + child.getPaddingLeft(), top, parentRight - child.getPaddingRight(),
                            bottom, backgroundPaint);
                }

                left = parentLeft + startInset + child.getPaddingLeft();
                right = parentRight - endInset - child.getPaddingRight();
            }

            float dividerLeft = left;
            float dividerRight = right;

            canvas.drawRect(dividerLeft, top, dividerRight, bottom, dividerPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        if (showTopDivider && parent.getChildCount() > 0) {
            int parentLeft = parent.getPaddingLeft();
            // The right edge here is the full width, not reduced by the list's right padding.
            int parentRight = parent.getWidth();

            View child = parent.getChildAt(0);
            float top = child.getTop();
            float bottom = child.getTop() + dividerHeight;

            if (!alignPadding) {
                parentLeft += child.getPaddingLeft();
                parentRight -= child.getPaddingRight();
            }

            if (drawBackground) {
                canvas.drawRect(parentLeft, top, parentRight, bottom, backgroundPaint);
            }

            float dividerLeft = parentLeft + startInset;
            float dividerRight = parentRight - endInset;

            canvas.drawRect(dividerLeft, top, dividerRight, bottom, dividerPaint);
        }
    }

}
