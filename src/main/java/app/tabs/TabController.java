/*
 * Keeps a list of tabs in step with a LinearLayout that holds one TabView per tab, and optionally
 * with a ViewPager; the code relies on list index i matching container child i. Tabs come from
 * createTab and are placed by addTab or addTabView, which add the view first and then record
 * positions, and recording positions is what fills each TabView. Clicks, selectTabAt,
 * selectTabByTag and pager page changes all reach selectTab, which updates the views' selected
 * flags, fires the per-tab and controller listeners, and moves the pager. When the container is a
 * TabLayout, clicks and programmatic selection also animate its indicator.
 */
package app.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.info.FastClickGuard;

import com.velrator.base.view.tab.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TabController implements View.OnClickListener {
    /**
     * Ordered tabs; a tab's index equals the container child index of its TabView.
     */
    public List<Tab> tabs = new ArrayList<>();
    public ViewPager viewPager;
    /**
     * Can veto a selection: when it returns false, selectTab changes nothing and fires no
     * listener.
     */
    public TabInterceptor interceptor;
    /**
     * Told the selected index after every selection that passes the interceptor, reselections
     * included.
     */
    public OnTabSelectedListener selectedListener;
    /**
     * Called on each click that passes the fast-click check, before selection is attempted.
     */
    public TabClickListener clickListener;

    public interface OnTabSelectedListener {
        void onTabSelected(int i);
    }

    public interface TabClickListener {
        void onTabClick(Tab tab);
    }

    public interface TabInterceptor {
        boolean shouldSelect(Tab tab);
    }

    /**
     * The only Tab implementation the controller handles, and several methods cast tabs to it, so
     * tabs must come from createTab. Position -1 means the tab is not placed yet; setters that
     * affect the view refresh the TabView only once a position is set.
     */
    private class TabImpl extends Tab {
        public CharSequence contentDescription;
        public View customView;
        public Drawable icon;
        public TabListener listener;
        public int position;
        public Object tag;
        public CharSequence text;

        public TabImpl() {
            this.position = -1;
        }

        public Tab setIconDrawable(Drawable drawable) {
            this.icon = drawable;
            if (this.position >= 0) {
                refreshTab(this.position);
            }
            return this;
        }

        @Override
        public Tab setCustomView(View view) {
            this.customView = view;
            if (this.position >= 0) {
                refreshTab(this.position);
            }
            return this;
        }

        @Override
        public Tab setTabListener(TabListener listener) {
            // No refresh here, because the listener does not affect what the view shows.
            this.listener = listener;
            return this;
        }

        public Tab setLabel(CharSequence text) {
            this.text = text;
            if (this.position >= 0) {
                refreshTab(this.position);
            }
            return this;
        }

        @Override
        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public CharSequence getContentDescription() {
            return this.contentDescription;
        }

        @Override
        public View getCustomView() {
            return this.customView;
        }

        @Override
        public Drawable getIcon() {
            return this.icon;
        }

        @Override
        public int getPosition() {
            return this.position;
        }

        /**
         * insertTab calls this after the view is already in the container, so this refresh is what
         * first fills a new TabView.
         */
        public Tab setPosition(int position) {
            this.position = position;
            if (this.position >= 0) {
                refreshTab(this.position);
            }
            return this;
        }

        @Override
        public Object getTag() {
            return this.tag;
        }

        @Override
        public CharSequence getText() {
            return this.text;
        }

        @Override
        public Tab setText(int resId) {
            // Resolves the string resource through the controller's context and passes it to
            // setLabel, so the view refreshes.
            setLabel(TabController.this.context.getText(resId));
            return this;
        }

        @Override
        public Tab setCustomView(int layoutResId) {
            // Inflates with the container as parent only to get layout params. attachToRoot false
            // leaves the actual adding to TabView.updateView.
            setCustomView(LayoutInflater.from(TabController.this.context).inflate(layoutResId,
                    TabController.this.container, false));
            return this;
        }

        @Override
        public Tab setIcon(int resId) {
            setIconDrawable(TabController.this.context.getResources().getDrawable(resId));
            return this;
        }

        public TabListener getTabListener() {
            return this.listener;
        }
    }

    /**
     * Bridges ViewPager callbacks back to the controller and forwards scroll progress to the
     * TabLayout. The layout is held weakly, so the pager's listener does not keep it alive.
     */
    public class PageListener implements ViewPager.OnPageChangeListener {
        /**
         * The last two scroll states, updated in onPageScrollStateChanged and read by
         * onPageScrolled.
         */
        public int previousState;
        public int state;
        public final WeakReference<TabLayout> tabLayoutRef;

        public PageListener(TabLayout tabLayout) {
            this.tabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            String str = "--onPageScrolled--";
            String message = str + position + "--" + positionOffset
                    + "--" + positionOffsetPixels;
            
            TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
            if (tabLayout != null) {
                // State values follow ViewPager: 0 is idle, 1 dragging, 2 settling. Both flags are
                // true except while settling. A swipe (dragging then settling) keeps both true,
                // while setCurrentItem from idle (idle then settling) makes both false.
                tabLayout.onPageScrolled(position, positionOffset,
                        this.state != 2 || this.previousState == 1,
                        this.state != 2 || this.previousState != 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            String str = "--onPageSelected--";
            String message = str + position;
            
            // Skips selection when the page already matches the selected tab. selectTab itself
            // calls setCurrentItem, so this check stops the two from calling each other again.
            if (TabController.this.tabs.indexOf(TabController.this.selectedTab) != position) {
                TabController.this.selectTab((Tab) TabController.this.tabs.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The old state is shifted before the new one is stored, so onPageScrolled reads the
            // pair as previous and current.
            this.previousState = this.state;
            this.state = state;
            String str = "--onPageScrollStateChanged--";
            String message = str + state;
            
        }
    }

    /**
     * Null until the first selection, and again after removeAllTabs.
     */
    public Tab selectedTab;
    public LinearLayout container;
    public Context context;

    public TabController(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    public Tab getSelectedTab() {
        return this.selectedTab;
    }

    /**
     * Each call registers another PageListener and moves the pager to the selected tab. With
     * nothing selected, indexOf gives -1, which is passed to setCurrentItem as is.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Scroll progress is forwarded only when the container is a TabLayout; otherwise the
        // listener holds null.
        TabLayout tabLayout = this.container instanceof TabLayout ? (TabLayout) this.container
                : null;
        PageListener pageListener = new PageListener(tabLayout);
        pager.addOnPageChangeListener(pageListener);
        int indexOf = this.tabs.indexOf(this.selectedTab);
        pager.setCurrentItem(indexOf);
    }

    /**
     * Appends the tab without selecting it, using equal weighted sizes.
     */
    public void addTab(Tab tab) {
        addTabView(tab, getTabCount(), false, true, null);
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, setSelected, true);
    }

    public void addTab(Tab tab, boolean setSelected, boolean setWeightSum) {
        addTabView(tab, getTabCount(), setSelected, setWeightSum, null);
    }

    /**
     * Precondition: the TabView for this tab already sits at index position in the container,
     * since setPosition refreshes that child. Example: inserting X at 1 into [A, B, C] gives [A,
     * X, B, C] and renumbers B to 2 and C to 3, refreshing each.
     */
    public void insertTab(Tab tab, int position) {
        ((TabImpl) tab).setPosition(position);
        this.tabs.add(position, tab);
        int size = this.tabs.size();
        // shift the positions of the tabs after the inserted one
        int position2 = position + 1;
        while (position2 < size) {
            ((TabImpl) this.tabs.get(position2)).setPosition(position2);
            position2++;
        }
    }

    /**
     * Builds the TabView, routes its clicks to this controller, adds it to the container at
     * position, then records the tab. tabTextColor is a color resource id for the label, or null
     * for the style default.
     */
    public void addTabView(Tab tab, int position, boolean setSelected, boolean setWeightSum, Integer tabTextColor) {
        TabView tabView =  tabTextColor == null? new TabView(this.context, tab) : new TabView(this.context,
                                              tab, tabTextColor);
        tabView.setOnClickListener(this);
        // Orientation 0 is horizontal. With weights, each tab gets size 0 along the axis and
        // weight 1, so tabs share the length equally and fill the cross axis (-1 is MATCH_PARENT).
        // Without weights they wrap content along the axis (-2 is WRAP_CONTENT).
        if (setWeightSum) {
            if (this.container.getOrientation() == 0) {
                LinearLayout linearLayout = this.container;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                        -1, 1.0f);
                linearLayout.addView(tabView, position, layoutParams);
            } else {
                LinearLayout linearLayout = this.container;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
                        0, 1.0f);
                linearLayout.addView(tabView, position, layoutParams);
            }
        } else if (this.container.getOrientation() == 0) {
            LinearLayout linearLayout = this.container;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2,
                    -1);
            linearLayout.addView(tabView, position, layoutParams);
        } else {
            LinearLayout linearLayout = this.container;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1,
                    -2);
            linearLayout.addView(tabView, position, layoutParams);
        }
        // Must come after addView, because insertTab's refresh reads the child at position and
        // casts it to TabView.
        insertTab(tab, position);
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.selectedListener = onTabSelectedListener;
    }

    public void setOnTabClickListener(TabClickListener listener) {
        this.clickListener = listener;
    }

    public void setTabInterceptor(TabInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Selects the first tab whose tag equals the given one; a null tag or no match does nothing.
     */
    public void selectTabByTag(Object tag) {
        if (tag != null) {
            for (Tab tab : this.tabs) {
                if (tag.equals(tab.getTag())) {
                    selectTab(tab);
                    if (this.container instanceof TabLayout) {
                        TabLayout tabLayout = (TabLayout) this.container;
                        if (tabLayout.hasIndicator()) {
                            tabLayout.animateIndicatorTo(this.tabs.indexOf(tab));
                        }
                    }
                    return;
                }
            }
        }
    }

    public int getTabCount() {
        return this.tabs.size();
    }

    @Nullable
    public Tab getTab(int position) {
        // Out-of-range positions, including any position on an empty controller, return null
        // rather than throwing.
        if (position < 0 || position >= getTabCount()) {
            return null;
        }
        return (Tab) this.tabs.get(position);
    }

    /**
     * Out-of-range positions are ignored. Unlike calling selectTab directly, this also moves a
     * TabLayout indicator.
     */
    public void selectTabAt(int position) {
        if (position >= 0 && position < getTabCount()) {
            selectTab((Tab) this.tabs.get(position));
            if (this.container instanceof TabLayout) {
                TabLayout tabLayout = (TabLayout) this.container;
                if (tabLayout.hasIndicator()) {
                    tabLayout.animateIndicatorTo(position);
                }
            }
        }
    }

    /**
     * A null tab or an interceptor veto returns before any callback. Selecting the current tab
     * only fires onTabReselected. A new tab first updates the views' selected flags, then notifies
     * the old tab, switches selectedTab, notifies the new tab and moves the pager. The controller
     * listener receives the index in both cases.
     */
    public final void selectTab(Tab tab) {
        if (tab != null) {
            if (this.interceptor != null) {
                if (!this.interceptor.shouldSelect(tab)) {
                    return;
                }
            }
            if (this.selectedTab == tab) {
                Tab.TabListener listener = ((TabImpl) this.selectedTab).getTabListener();
                if (listener != null) {
                    listener.onTabReselected(this.selectedTab);
                }
            } else {
                // Runs before selectedTab changes. For a tab not in the list, indexOf returns -1,
                // which leaves every view unselected.
                updateSelectedState(this.tabs.indexOf(tab));
                Tab.TabListener listener;
                if (this.selectedTab != null) {
                    listener = ((TabImpl) this.selectedTab).getTabListener();
                    if (listener != null) {
                        listener.onTabUnselected(this.selectedTab);
                    }
                }
                // Set before setCurrentItem so that onPageSelected finds the pager already
                // matching and does not call selectTab again.
                this.selectedTab = tab;
                listener = ((TabImpl) this.selectedTab).getTabListener();
                if (listener != null) {
                    listener.onTabSelected(this.selectedTab);
                }
                if (this.viewPager != null) {
                    this.viewPager.setCurrentItem(this.tabs.indexOf(this.selectedTab));
                }
            }
            if (this.selectedListener != null) {
                this.selectedListener.onTabSelected(this.tabs.indexOf(this.selectedTab));
            }
        }
    }

    /**
     * New tabs start unplaced, with position -1, and can be configured before or after they are
     * added.
     */
    public Tab createTab() {
        return new TabImpl();
    }

    /**
     * Marks only child selectedPos as selected; the container must hold at least getTabCount
     * children.
     */
    public final void updateSelectedState(int selectedPos) {
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            this.container.getChildAt(i).setSelected(i == selectedPos);
        }
    }

    /**
     * Detaches per-tab listeners so dropped tabs get no further callbacks, then clears both the
     * list and the views, keeping them aligned.
     */
    public void removeAllTabs() {
        this.selectedTab = null;
        for (Tab tab : this.tabs) {
            tab.setTabListener(null);
        }
        this.tabs.clear();
        this.container.removeAllViews();
    }

    /**
     * The child at pos must be a TabView, which holds as long as the container only gets views
     * from addTabView.
     */
    public final void refreshTab(int pos) {
        ((TabView) this.container.getChildAt(pos)).updateView();
    }

    @Override
    public void onClick(View view) {
        // ignore repeated clicks on the same view within 500 ms
        if (!FastClickGuard.isFastClick(this + view.toString(),
                500L)) {
            // Maps the clicked view back to its tab through the alignment of list index and child
            // index.
            int position = this.container.indexOfChild(view);
            // Runs before selectTab, so it fires even when the interceptor then refuses the
            // selection.
            if (this.clickListener != null) {
                this.clickListener.onTabClick((Tab) this.tabs.get(position));
            }
            selectTab((Tab) this.tabs.get(position));

            if (this.container instanceof TabLayout) {
                TabLayout tabLayout = (TabLayout) this.container;
                if (tabLayout.hasIndicator()) {
                    tabLayout.animateIndicatorTo(position);
                }
            }
        }
    }
}
