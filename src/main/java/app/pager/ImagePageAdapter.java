package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of pages (the list is read live: a page removed from it is gone after
 * notifyDataSetChanged).
 */
public class ImagePageAdapter extends PagerAdapter {
    private final List<PageItem> items;

    public ImagePageAdapter(List<PageItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public PageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = items.get(position).createView(container);
        view.setTag(items.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // pages whose item left the list are dropped, the others may have moved
        int index = items.indexOf(((View) object).getTag());
        return index < 0 ? POSITION_NONE : index;
    }
}
