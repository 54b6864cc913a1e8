/*
 * Selection lives in each child's own selected flag, and the caller's tag object is stored on the
 * child under TAG_KEY. Clicks go through onTagViewClick and code goes through setTagSelected; both
 * end in changeSelected, the only place that flips a flag and notifies the two change listeners.
 * Measuring and layout walk the visible children with the same row-breaking rule. So onMeasure and
 * onLayout must change together, or children land in rows other than the ones measured. In
 * fixed-column mode the available width is split evenly and each child is measured to exactly that
 * width.
 */
package com.velrator.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tag views out in rows (wrapping like text, or in a fixed number of equal columns) and
 * keeps which of them are selected. Each tag view is added with a tag object (for instance its
 * position); clicks on selectable tags toggle them, single choice clears the others first, and the
 * listeners get the tag objects.
 */
public class TagLayout extends ViewGroup {

    /** Data side of a tag layout. */
    public interface Adapter {
        void onTagsReset();
    }

    /** Asked before a click changes a tag (true vetoes the change), told after it changed. */
    public interface OnTagSelectListener {
        boolean onTagClick(Object tag, boolean selected);

        void onTagSelectChanged(Object tag, boolean selected);
    }

    /** Told when a tag was selected or unselected, and when all tags were removed. */
    public interface OnTagSelectedListener {
        void onTagCleared();

        void onTagSelected(Object tag, boolean selected);
    }

    public int horizontalSpacing;
    public int verticalSpacing;
    /** Number of equal columns; 0 lays the tags out by their own width. */
    public int fixedColumns;
    public boolean singleChoice = true;
    /**
     * Only this listener's onTagClick is called, before a click's change. The selectListener below
     * is only told through onTagSelectChanged.
     */
    public OnTagSelectListener preSelectListener;
    public OnTagSelectListener selectListener;
    public OnTagSelectedListener selectedListener;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    public void setTagModeFixed(int columns) {
        this.fixedColumns = columns;
        requestLayout();
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void enableMultiSelect() {
        setSingleChoice(false);
    }

    public void setOnTagSelectedListener(OnTagSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnTagPreSelectListener(OnTagSelectListener listener) {
        this.preSelectListener = listener;
    }

    public void addTag(Object tag, View view) {
        addTag(tag, view, true);
    }

    /**
     * The tag object goes under a private key, so the view's own setTag stays free. A tag added
     * with selectable false gets no click handling but can still be selected through
     * setTagSelected.
     */
    public void addTag(Object tag, final View view, boolean selectable) {
        view.setTag(TAG_KEY, tag);
        if (selectable) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagViewClick(v);
                }
            });
        }
        addView(view);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Listeners hear one onTagCleared, not an unselect for each removed tag.
        if (selectedListener != null) {
            selectedListener.onTagCleared();
        }
    }

    public List<Object> getSelectedTags() {
        List<Object> tags = new ArrayList<>();
        // Tags come back in child order, so the earliest selected child's tag is first.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.isSelected()) {
                tags.add(child.getTag(TAG_KEY));
            }
        }
        return tags;
    }

    public void setTagSelected(int position, boolean selected) {
        // Position is the child index, counting hidden children, and out-of-range positions are
        // ignored. The pre-select listener is not asked on this path.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        if (selected && singleChoice) {
            clearOthers(child);
        }
        changeSelected(child, selected);
    }

    public void onTagViewClick(View view) {
        boolean selected = !view.isSelected();
        if (singleChoice && !selected) {
            // in single choice a click on the selected tag keeps it selected
            return;
        }
        Object tag = view.getTag(TAG_KEY);
        // The listener sees the state the click would give. Returning true leaves every tag
        // unchanged.
        if (preSelectListener != null && preSelectListener.onTagClick(tag, selected)) {
            return;
        }
        if (selected && singleChoice) {
            // Others are cleared first, so listeners hear the old tag's unselect before the new
            // tag's select.
            clearOthers(view);
        }
        changeSelected(view, selected);
    }

    private void clearOthers(View keep) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != keep && child.isSelected()) {
                changeSelected(child, false);
            }
        }
    }

    private void changeSelected(View view, boolean selected) {
        // An unchanged state returns before any callback, so repeated calls send no events.
        if (view.isSelected() == selected) {
            return;
        }
        view.setSelected(selected);
        Object tag = view.getTag(TAG_KEY);
        if (selectListener != null) {
            selectListener.onTagSelectChanged(tag, selected);
        }
        if (selectedListener != null) {
            selectedListener.onTagSelected(tag, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int columnWidth = columnWidth(available);
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int maxRowWidth = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (columnWidth > 0) {
                child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            int w = child.getMeasuredWidth();
            // Fixed mode breaks after fixedColumns children. Flow mode breaks when a child
            // overflows the width, but never before the first child of a row and never when the
            // width is unspecified, which keeps every tag on one row. With 300 available, spacing
            // 10 and three 100-wide tags, x reaches 220 after two, and 220 + 100 > 300 moves the
            // third down.
            boolean newRow = columnWidth > 0 ? column == fixedColumns
                    : (x > 0 && widthMode != MeasureSpec.UNSPECIFIED && x + w > available);
            if (newRow) {
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
                column = 0;
            }
            // x holds the next child's start with spacing included, so the row width below takes
            // the trailing spacing off again.
            x += w + horizontalSpacing;
            column++;
            maxRowWidth = Math.max(maxRowWidth, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the parent's width. AT_MOST takes the widest row plus padding, capped at
        // the limit. UNSPECIFIED takes the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxRowWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int columnWidth = columnWidth(available);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Must give the same breaks as onMeasure. Here x starts at the left padding, so both
            // tests are offset by it.
            boolean newRow = columnWidth > 0 ? column == fixedColumns
                    : (x > getPaddingLeft() && x + w > getPaddingLeft() + available);
            if (newRow) {
                y += rowHeight + verticalSpacing;
                x = getPaddingLeft();
                rowHeight = 0;
                column = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            column++;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int columnWidth(int available) {
        if (fixedColumns <= 0 || available <= 0) {
            return 0;
        }
        // Spacing sits only between columns. With 300 available, spacing 10 and 3 columns, each
        // column is (300 - 20) / 3 = 93, and integer division leaves 1 px unused at the right.
        return (available - horizontalSpacing * (fixedColumns - 1)) / fixedColumns;
    }

    /**
     * View.setTag with a key needs an application resource id, which this is.
     */
    private static final int TAG_KEY = com.velrator.livestudent.R.id.ui_tag_layout_tag;
}
