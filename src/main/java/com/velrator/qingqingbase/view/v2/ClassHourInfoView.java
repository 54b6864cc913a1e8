/*
 * Shows the order details of a class-hour package as five labelled rows. Each constructor inflates
 * the layout and sets the row titles. Each setter stores its value and writes it into the row's
 * value TextView, formatting times with DateFormats.dateTimeFormat. The effect-time, pay-time and
 * pay-method setters also make their row visible. Lookups go through findViewCached, which
 * remembers each view by id.
 */
package com.velrator.qingqingbase.view.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.ViewIds;
import app.info.DateFormats;
import ce.view.util.ViewUtils;

import java.util.HashMap;

/**
 * 课时包信息界面
 */

public final class ClassHourInfoView extends FrameLayout {

    public ClassHourInfoView(Context context) {
        // The shorter constructors chain down to the three-argument one, so inflation runs however
        // the view is created.
        this(context, null);
    }

    public ClassHourInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassHourInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated rows, which initLabels must be able to
        // find.
        LayoutInflater.from(context).inflate(LayoutRes.view_class_hour_info, this);
        initLabels();

        // No field initializer sets these, so without this line the getters would return null
        // until the setters run.
        orderId = "";
        payMethod = "";
    }

    /**
     * Each row is an ItemClassHourLine with tv_title and tv_value children. Only the titles are
     * set here; the values come from the setters.
     */
    public final void initLabels() {
        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_order_id))
                .findViewCached(ViewIds.tv_title))
                .setText(getResources().getString(StringRes2.text_course_time_order_id));
        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_order_time))
                .findViewCached(ViewIds.tv_title))
                .setText(getResources().getString(StringRes2.text_course_time_order_time));
        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_pay_time))
                .findViewCached(ViewIds.tv_title))
                .setText(getResources().getString(StringRes2.text_course_time_pay_time));
        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_pay_method))
                .findViewCached(ViewIds.tv_title))
                .setText(getResources().getString(StringRes2.text_course_time_pay_method));
        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_effect_time))
                .findViewCached(ViewIds.tv_title))
                .setText(getResources().getString(StringRes2.text_course_time_effect_time));
    }

    // 订单号
    public String orderId;

    public final String getOrderId() {
        return orderId;
    }

    /**
     * Unlike the other setters, this leaves the row's visibility as the layout declared it.
     */
    public final void setOrderId(String orderId) {
        this.orderId = orderId;

        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_order_id))
                .findViewCached(ViewIds.tv_value)).setText(orderId);

    }

    // 生效时间
    public long effectTime;

    public final long getEffectTime() {
        return effectTime;
    }

    public final void setEffectTime(long effectTime) {
        this.effectTime = effectTime;
        // The row is shown only once a value is supplied.
        ViewUtils.show(findViewCached(ViewIds.item_effect_time));

        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_effect_time))
                .findViewCached(ViewIds.tv_value))
                .setText(DateFormats.dateTimeFormat.format(Long.valueOf(effectTime)));
    }

    // 下单时间
    public long orderTime;

    public final long getOrderTime() {
        return orderTime;
    }

    public final void setOrderTime(long orderTime) {
        this.orderTime = orderTime;

        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_order_time))
                .findViewCached(ViewIds.tv_value))
                .setText(DateFormats.dateTimeFormat.format(Long.valueOf(orderTime)));
    }

    // 支付时间
    public long payTime;

    public final long getPayTime() {
        return payTime;
    }

    public final void setPayTime(long payTime) {
        this.payTime = payTime;
        // Same pattern as setEffectTime: reveal the row, then write the formatted time.
        ViewUtils.show(findViewCached(ViewIds.item_pay_time));
        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_pay_time))
                .findViewCached(ViewIds.tv_value))
                .setText(DateFormats.dateTimeFormat.format(Long.valueOf(payTime)));
    }

    // 支付方式
    public String payMethod;

    public final String getPayMethod() {
        return payMethod;
    }

    public final void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
        ViewUtils.show(findViewCached(ViewIds.item_pay_method));
        ((TextView) ((ItemClassHourLine) findViewCached(ViewIds.item_pay_method))
                .findViewCached(ViewIds.tv_value)).setText(payMethod);
    }

    /**
     * A raw map keyed by boxed view id. An id that finds no view is stored as null and looked up
     * again on the next call.
     */
    public HashMap viewCache;

    /**
     * Example: the first call with item_order_id runs findViewById and caches the result, and
     * later calls return the cached view. The row views use the same pattern for their own
     * children.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View views = (View) viewCache.get(id);
        if (views == null) {
            views = ClassHourInfoView.this.findViewById(id);
            viewCache.put(id, views);
        }
        return views;
    }
}
