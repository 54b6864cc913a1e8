/*
 * Acts as one tab view holding a label, an icon and an unread badge, which onFinishInflate binds
 * by id. setTag with a Tab copies its text and icon into those views and hides either one when it
 * is empty. The badge methods use unreadBadge without a null check, so they need inflation to have
 * finished. A positive count or non-empty text shows the badge; anything else hides it.
 */
package com.velrator.base.view.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res2.ViewIds;
import app.tabs.Tab;

import com.velrator.base.view.badge.StrokeBadgeView;

public class TabRemainView extends RelativeLayout {

    public StrokeBadgeView unreadBadge;
    public TextView textView;
    public ImageView iconView;

    public TabRemainView(Context context) {
        this(context, null);
    }

    public TabRemainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabRemainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Zero or negative counts hide the badge; positive ones switch it to measure mode 1 and show
     * the number.
     */
    public void setUnreadCount(int count) {
        if (count > 0){
            unreadBadge.setMeasureMode(1);
            unreadBadge.setVisibility(VISIBLE);
            unreadBadge.setBadgeCount(count);
        } else {
            unreadBadge.setVisibility(GONE);
        }
    }

    public void setUnreadText(String text) {
        if (!TextUtils.isEmpty(text)){
            unreadBadge.setMeasureMode(1);
            unreadBadge.setVisibility(VISIBLE);
            unreadBadge.setBadgeText(text);
        } else {
            unreadBadge.setVisibility(GONE);
        }
    }

    /**
     * 设置角标是否显示为一个小红点
     */
    public void setBadgeVisible(boolean visible) {
        // 小红点
        if (visible) {
            // Mode 3 is used for the dot form, which sets no count or text.
            unreadBadge.setMeasureMode(3);
            unreadBadge.setVisibility(VISIBLE);
        } else {
            unreadBadge.setVisibility(GONE);
        }
    }

    public ImageView getIconImg() {
        return iconView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        ImageView remainView = findViewById(ViewIds.tab_remain);

        textView = findViewById(ViewIds.tab_text);
        iconView = findViewById(ViewIds.tab_icon);
        unreadBadge = findViewById(ViewIds.tv_unread_numbers);
    }

    /**
     * Zero or negative values are ignored, so the badge keeps its current limit.
     */
    public void setMaxCount(int maxCount) {
        if (maxCount > 0) {
            unreadBadge.setMaxPlusCount(maxCount);
        }
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // Tags of any other type are stored without touching the views; before inflation, the null
        // checks skip both views.
        if (tag instanceof Tab) {
            Tab tab = (Tab) tag;
            if (textView != null) {
                if (!TextUtils.isEmpty(tab.getText())) {
                    textView.setText(tab.getText());
                    textView.setVisibility(VISIBLE);
                } else {
                    textView.setVisibility(GONE);
                }
            }

            if (iconView != null) {
                if (tab.getIcon() != null) {
                    iconView.setImageDrawable(tab.getIcon());
                    iconView.setVisibility(VISIBLE);
                } else {
                    iconView.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Uses textView directly, so it must only be called after onFinishInflate.
     */
    public void setTextColor(ColorStateList colorStateList) {
        textView.setTextColor(colorStateList);
    }
}
