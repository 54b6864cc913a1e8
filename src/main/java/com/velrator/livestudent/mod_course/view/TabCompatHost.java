/*
 * Gives each tab a background by its position after every insertion: the first child gets the
 * start background, the last child the end background, and every child in between the middle one.
 */
package com.velrator.livestudent.mod_course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.res.CourseDrawableRes;

import com.velrator.base.view.tab.TabLayout;

/**
 * 按位置给每个子标签设置起始、中间、结尾背景
 */

public class TabCompatHost extends TabLayout {

    public TabCompatHost(Context context) {
        super(context);
    }

    public TabCompatHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        int count = getChildCount();
        // All children are repainted because a new child changes which one is last. Three tabs get
        // start, middle and end; a single tab gets start.
        for (int i = 0; i < count; ++ i) {
            getChildAt(i).setBackgroundResource(
                    i == 0 ? CourseDrawableRes.lc_tab_start_bg
                            : (i < count -1 ? CourseDrawableRes.lc_tab_mid_bg : CourseDrawableRes.lc_tab_end_bg));
        }
    }
}
