/*
 * Presents a List as an ItemList: the size comes from the list, and an index outside 0..size-1
 * yields an empty string instead of throwing.
 */
package app.adapter;

import app.Ad.ItemList;

import java.util.List;

/**
 * 将`List<T>`适配为ItemList。
 */
public class ListAdapter<T> implements ItemList {

    public List<T> items;

    public ListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return (position < 0 || position >= items.size()) ? "" : items.get(position);
    }
}
