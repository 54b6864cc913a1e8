/*
 * Inflates item_class_hour_line into one frame so a price row can be placed in other layouts, and
 * looks up its children, such as tv_title, tv_value and iv_select, by id through a per-instance
 * cache.
 */
package com.velrator.qingqingbase.view.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.res2.LayoutRes;

import java.util.HashMap;

/**
 * 上课时间的一行租标准化实现
 */
public final class ItemClassHourLine extends FrameLayout {
    public HashMap viewCache;

    public ItemClassHourLine(Context context) {
        this(context, null, 0);
    }

    public ItemClassHourLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemClassHourLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes.item_class_hour_line, this);
    }

    /** The same lookup under the name ClassHourInfoView calls. */
    public View findViewCached(int viewId) {
        // Delegates, so both method names share one viewCache.
        return findCachedView(viewId);
    }

    /**
     * Each id is found once with findViewById and then read from viewCache; a null result is
     * stored but reads back as null, so a missing id is searched again each call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View res = (View) viewCache.get(Integer.valueOf(viewId));
        if (res == null) {
            res = findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), res);
        }
        return res;
    }
}
