/*
 * A tab item with a title, an icon and an unread-count badge, whose child views are found by id in
 * onFinishInflate. The setters write to those views. setTag fills the title and icon from a Tab
 * object and hides whichever of them the tab leaves empty.
 */
package com.velrator.livestudent.mod_course.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.me.ResourceIds;
import app.tabs.Tab;

import com.velrator.base.view.badge.StrokeBadgeView;

/**
 * 带未读角标的标签视图
 */
public class TagCountView extends FrameLayout {

    public TextView titleView;
    public ImageView iconView;
    public StrokeBadgeView badgeView;


    public TagCountView(Context context) {
        super(context);
    }

    public TagCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置最大数量
     */
    public void setMaxCount(int count) {
        // Counts of zero or less are ignored, so the badge keeps its previous maximum.
        if (count > 0){
            badgeView.setMaxPlusCount(count);
        }
    }

    /**
     * 设置角标的测量模式
     */
    public void setRemainMode(final int mode) {
        if (badgeView != null) {
            badgeView.setMeasureMode(mode);
        }
    }


    public void setUnreadCount(int count) {
        // Needs onFinishInflate to have found the badge. A count of 3 shows the badge with 3; a
        // count of 0 or less removes the badge from layout.
        if (count > 0) {
            badgeView.setVisibility(VISIBLE);
            badgeView.setBadgeCount(count);
        } else {
            badgeView.setVisibility(GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(ResourceIds.tab_text);
        iconView = (ImageView) findViewById(ResourceIds.tab_icon);
        badgeView = (StrokeBadgeView) findViewById(ResourceIds.tv_unread_numbers);
    }

    public void setTagName(String name) {
        titleView.setText(name);
    }

    public void setTagIcon(int id) {
        // Sets the icon as the view's background, whereas setTag sets it as the image drawable.
        iconView.setBackgroundResource(id);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    @Override
    public void setTag(Object obj) {
        super.setTag(obj);
        if (obj instanceof Tab) {
            Tab tabObj = (Tab) obj;
            // These null checks cover a setTag call that arrives before onFinishInflate has looked
            // up the views. An empty or null text hides the title, and a null icon hides the icon.
            if (titleView != null) {
                if(! TextUtils.isEmpty(tabObj.getText())) {
                    titleView.setText(tabObj.getText());
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }

            if (iconView != null) {
                if(null != tabObj.getIcon()) {
                    iconView.setImageDrawable(tabObj.getIcon());
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }
            }
        }
    }
}
