package app.pager;

import android.view.View;
import android.view.ViewGroup;

/** One page of an ImagePageAdapter: makes its view when the pager shows it. */
public abstract class PageItem {
    public abstract View createView(ViewGroup container);
}
