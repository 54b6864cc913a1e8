/*
 * Renders one tab in a RelativeLayout, either as the tab's custom view filling the cell or as an
 * optional icon above an optional label. The constructor only stores the tab; content appears when
 * updateView runs, which the controller triggers through refreshTab when the tab's position or
 * visual properties change. Icon and text views are created lazily when first needed, and after
 * that are only shown, hidden and refilled. Detaching from the window clears the tab's listener
 * and drops the tab, after which updateView does nothing.
 */
package app.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res2.AttrIds;
import app.res2.ViewIds;

public class TabView extends RelativeLayout {
    public View customView;
    public ImageView iconView;
    public Tab tab;
    public TextView textView;
    /**
     * Color state list resource for the label, applied only when the text view is first created.
     */
    public Integer textColorResId = null;

    public TabView(Context context, Tab tab) {
        this(context, tab, null);
    }

    public TabView(Context context, Tab tab, Integer textColorResId) {
        super(context);
        this.textColorResId = textColorResId;
        setTab(tab);
    }

    /**
     * Chooses between custom-view mode and icon/text mode on every call, so repeated calls bring
     * the children in line with the tab's current state.
     */
    public void updateView() {
        if (this.tab != null) {
            View addCustomView = this.tab.getCustomView();
            if (addCustomView != null) {
                setGravity(Gravity.NO_GRAVITY);
                // A view can have only one parent, so the custom view is removed from any other
                // parent before being added here. If it is already a child of this view, it stays
                // in place.
                ViewParent parent = addCustomView.getParent();
                if (parent != this) {
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(addCustomView);
                    }
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            -1, -1);
                    // Rule 13 is CENTER_IN_PARENT.
                    layoutParams.addRule(13);
                    addView(addCustomView, layoutParams);
                }
                this.customView = addCustomView;
                // Code holding only the custom view can read its tab back through getTag.
                this.customView.setTag(this.tab);
                if (this.textView != null) {
                    this.textView.setVisibility(View.GONE);
                }
                if (this.iconView != null) {
                    this.iconView.setVisibility(View.GONE);
                    this.iconView.setImageDrawable(null);
                }
            } else {
                ImageView icon;
                setGravity(Gravity.CENTER);
                // Leaving custom-view mode removes the previous custom view.
                if (this.customView != null) {
                    removeView(this.customView);
                    this.customView = null;
                }
                Drawable mIcon = this.tab.getIcon();
                CharSequence text = this.tab.getText();
                if (mIcon != null) {
                    if (this.iconView == null) {
                        icon = new ImageView(getContext(), null,
                                AttrIds.tabIconStyle);
                        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        icon.setLayoutParams(layoutParams2);
                        icon.setId(ViewIds.tab_icon);
                        // Added at index 0, so the icon precedes the label among the children.
                        addView(icon, 0);
                        this.iconView = icon;
                    }
                    this.iconView.setImageDrawable(mIcon);
                    this.iconView.setVisibility(View.VISIBLE);
                } else if (this.iconView != null) {
                    this.iconView.setVisibility(View.GONE);
                    this.iconView.setImageDrawable(null);
                }
                if (TextUtils.isEmpty(text)) {
                    if (this.textView != null) {
                        this.textView.setVisibility(View.GONE);
                        this.textView.setText(null);
                    }
                } else {
                    if (this.textView == null) {
                        TextView textView = new TextView(getContext(), null, AttrIds.tabTextStyle);
                        if (textColorResId != null) {
                            textView.setTextColor(ContextCompat.getColorStateList(getContext(),
                                    textColorResId));
                        }
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                                -2, -2);
                        // Rule 3 is BELOW, placing the label under the icon. The rule is fixed
                        // when the text view is created, so an icon added later does not move an
                        // existing label.
                        if (mIcon != null) {
                            layoutParams3.addRule(3, ViewIds.tab_icon);
                        }
                        textView.setLayoutParams(layoutParams3);
                        textView.setId(ViewIds.tab_text);
                        addView(textView);
                        this.textView = textView;
                    }
                    this.textView.setText(text);
                    this.textView.setVisibility(View.VISIBLE);
                }
                if (this.iconView != null) {
                    // The content description goes on the icon view only, and only in icon/text
                    // mode.
                    this.iconView.setContentDescription(this.tab.getContentDescription());
                }
            }
        }
    }

    public Tab getTab() {
        return this.tab;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the tab's listener and releases the tab; any later updateView then returns
        // without change.
        if (this.tab != null) {
            this.tab.setTabListener(null);
            this.tab = null;
        }
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }
}
