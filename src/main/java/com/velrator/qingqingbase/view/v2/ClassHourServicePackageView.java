/*
 * Inflates view_class_hour_service_package into this frame and adds no behavior of its own, so
 * everything it shows comes from that layout.
 */
package com.velrator.qingqingbase.view.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.res2.LayoutRes;

/**
 * 上课时间的服务套餐
 */
public final class ClassHourServicePackageView extends FrameLayout {

    public ClassHourServicePackageView(Context context) {
        this(context, null, 0);
    }

    public ClassHourServicePackageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassHourServicePackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes.view_class_hour_service_package, this);
    }
}
