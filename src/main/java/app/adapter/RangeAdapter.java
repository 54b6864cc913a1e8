/*
 * Presents a run of integers from start as an ItemList, where an all-zero range is one empty entry
 * and an inclusive range starts with a fixed label. Size and item lookup share the same rules, so
 * they must change together.
 */
package app.adapter;

import app.Ad.ItemList;

/**
 * 将Range(a, b, bool) 适配为ItemList
 */
public class RangeAdapter implements ItemList {

    public int start;
    public int end;
    public boolean inclusive;

    /**
     * This constructor leaves inclusive false.
     */
    public RangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public RangeAdapter(int start, int end, boolean inclusive) {
        this.start = start;
        this.end = end;
        this.inclusive = inclusive;
    }

    @Override
    public int size() {
        // Without inclusive the size is end-start+1; for example, 2000..2005 gives 6 items, 2000
        // through 2005.
        if (end == 0 && start == 0)
            return 1;
        // With inclusive one extra slot is added; for example, 2000..2005 gives 7 items: the
        // label, then 2001 through 2006.
        return (inclusive ? end - start + 1 : end - start) + 1;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns the integer 0, not an empty string.
        if (position < 0 || position >= size())
            return 0;
        // 空区间
        if (end == 0 && start == 0 && position == 0) {
            return "";
        } else if (position == 0 && inclusive) {
            return "至今";
        } else {
            // For example, start 2000 at position 3 gives 2003.
            return start + position;
        }
    }
}
