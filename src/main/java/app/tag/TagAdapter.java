/*
 * Base adapter for a TagLayout. It holds the item list and answers count, text, enabled and
 * selectable queries by position. It turns the layout's click and selection callbacks, which pass
 * the position as an Integer tag, into typed item callbacks. Observers registered here are
 * notified when setItems or notifyDataChanged runs.
 */
package app.tag;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.velrator.base.view.TagLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * tag数据适配基类
 */
public abstract class TagAdapter<T> implements TagLayout.Adapter, TagLayout.OnTagSelectListener {

    public final DataSetObservable observable = new DataSetObservable();
    /**
     * setItems replaces this reference with the caller's list.
     */
    public List<T> items = new ArrayList<>();

    public TagAdapter(T... datas) {
        items.clear();
        Collections.addAll(items, datas);
    }

    @Override
    public void onTagsReset() {

    }

    @Override
    public boolean onTagClick(Object tag, boolean selected) {
        T data = items.get(((Integer) tag).intValue());
        // The position handler runs first; the item handler runs only if it returns false. True
        // marks the click as handled. The tag must be a valid Integer index.
        return handleItemClick(((Integer) tag).intValue(), selected) || handleItemChange(data, selected);
    }

    public boolean isItemEnabled(T data) {
        return true;
    }

    public boolean isPositionEnabled(int position) {
        // Out-of-range positions count as enabled but not selectable, with empty text and a null
        // item.
        return isValidIndex(position) ? isItemEnabled(items.get(position)) : true;
    }

    public boolean canSelectItem(T data) {
        return false;
    }

    public boolean isPositionSelectable(int position) {
        return isValidIndex(position) ? canSelectItem(items.get(position)) : false;
    }

    public String itemToString(T data) {
        return data.toString();
    }

    public String getItemText(int position) {
        return isValidIndex(position) ? itemToString(items.get(position)) : "";
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return isValidIndex(position) ? items.get(position) : null;
    }

    @Override
    public void onTagSelectChanged(Object tag, boolean selected) {
        applyItemState(selected, (Integer) tag);
    }

    public void setItems(List<T> item) {
        items = item;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public boolean handleItemChange(T data, boolean selected) {
        return false;
    }

    public boolean handleItemClick(int position, boolean selected) {
        return false;
    }

    public abstract void onItemStateChanged(boolean selected, int position, T data);

    public final void applyItemState(boolean selected, int position) {
        // No bounds check here, unlike the position queries.
        onItemStateChanged(selected, position, items.get(position));
    }

    public final boolean isValidIndex(int position) {
        return !items.isEmpty() && (position >= 0) && (position < items.size());
    }
}
