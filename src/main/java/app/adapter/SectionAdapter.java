package app.adapter;

/**
 * A list adapter whose items fall into sections (A-Z and the like): BladeView asks it which
 * section the first visible item belongs to.
 */
public interface SectionAdapter {

    /** The index of the section the item at this position belongs to. */
    int getSectionForPosition(int position);
}
