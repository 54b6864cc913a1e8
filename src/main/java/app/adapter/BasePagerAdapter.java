/*
 * Lets subclasses supply page views: instantiateItem creates and binds a view, adds it to the
 * pager and returns the view itself as the page key, so isViewFromObject is an identity check and
 * destroyItem removes that same view; getCount stays for subclasses.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/** A pager of views: each page is created by createItem and filled by bindItem. */
public abstract class BasePagerAdapter<V extends View> extends PagerAdapter {
    protected final Context context;

    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    public abstract V createItem(ViewGroup container, int position);

    public abstract void bindItem(V view, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        V view = createItem(container, position);
        // Binding before addView fills the page before it is attached.
        bindItem(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
