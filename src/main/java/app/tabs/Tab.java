/*
 * Abstract description of one tab: its label, icon, custom view, tag and position, plus a listener
 * for selection changes. Each setter returns a Tab, so calls can be chained.
 */
package app.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class Tab {

    /**
     * Receives the select, unselect and reselect callbacks for the tab it is attached to.
     */
    public interface TabListener {
        void onTabReselected(Tab tab);

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);
    }

    public abstract CharSequence getContentDescription();

    public abstract View getCustomView();

    public abstract Drawable getIcon();

    public abstract int getPosition();

    public abstract Object getTag();

    public abstract CharSequence getText();

    public abstract Tab setCustomView(int layoutResId);

    public abstract Tab setCustomView(View view);

    public abstract Tab setIcon(int resId);

    public abstract Tab setTabListener(TabListener listener);

    public abstract Tab setTag(Object obj);

    public abstract Tab setText(int resId);
}
