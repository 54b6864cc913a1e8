/*
 * Shows the header of a class-hour package: a title, an expiry line and a list of course-hour
 * rows, each with a price type, an hour count and a price. The list is wired once in initList,
 * where a TitleAdapter gets itemList. setTitle and setExpireDay each store their value and write
 * it straight into the matching TextView.
 */
package com.velrator.qingqingbase.view.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.info.DensityUtil;
import app.recycler.ClickableListAdapter;
import app.recycler.DividerDecoration;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.ViewIds;
import app.endpoint.DisplayFormat;

import com.velrator.base.view.recycler.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上课时间的标头
 */
public final class ClassHourTitleView extends FrameLayout {
    /**
     * Being a non-static inner class, each instance needs an enclosing ClassHourTitleView;
     * TitleViewHolder reads its public fields directly.
     */
    public final class ClassHourItem {
        /** 价格类型：0-正价，1-享体验课，2-享活动优惠 */
        public int type;
        /** 课时数量 */
        public double courseTimeValue;
        /** 对应课时价格 */
        public double price;

        public final double getPrice() {
            return price;
        }

        public final double getCourseTimeValue() {
            return courseTimeValue;
        }

        public final int getType() {
            return type;
        }
    }

    // 课时包
    public List<ClassHourItem> itemList;
    /**
     * Holds the same list object as itemList, passed in initList, so its rows come from that
     * list's contents.
     */
    public TitleAdapter itemAdapter;
    // 标头
    public String title;
    /**
     * Day count shown through the text_class_hour_v2_expire_time format string.
     */
    public int expireDay;
    public HashMap viewCache;

    public ClassHourTitleView(Context context) {
        this(context, null, 0);
    }

    public ClassHourTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassHourTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes.view_class_hour_title, this);
        initList();
    }

    /**
     * Finds a child once with findViewById and then serves it from viewCache; a null result reads
     * back as null, so a missing id is searched again each call.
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

    // 初始化列表
    public void initList() {
        // 1. 单次课时/免费体验课/活动优惠
        RecyclerView rvCourseTime = (RecyclerView) findCachedView(ViewIds.rl_course_time);
        itemList = new ArrayList<ClassHourItem>();
        itemAdapter = new TitleAdapter(rvCourseTime.getContext(), itemList);
        DividerDecoration itemDecoration = new DividerDecoration(rvCourseTime.getContext());
        // Puts a 15dp white gap between course-hour rows, wider than the 12dp used between
        // discount rows.
        itemDecoration.setDividerHeight(DensityUtil.dpToPx(15f));
        itemDecoration.setDividerColor(ColorRes2.white);
        rvCourseTime.addItemDecoration(itemDecoration);
        rvCourseTime.setAdapter(itemAdapter);
    }

    /**
     * [标头]设置标题
     */
    public void setTitle(String title) {
        this.title = title;
        ((TextView) findCachedView(ViewIds.tv_title)).setText(title);
    }

    public String getTitle() {
        return title;
    }

    /**
     * [标头]设置过期时间
     */
    public void setExpireDay(int expireDay) {
        // The value is boxed and passed as the format argument of text_class_hour_v2_expire_time.
        this.expireDay = expireDay;
        ((TextView) findCachedView(ViewIds.tv_expire_day)).setText(getResources().getString(StringRes2.text_class_hour_v2_expire_time, Integer.valueOf(expireDay)));
    }

    public int getExpireDay() {
        return expireDay;
    }

    public final class TitleAdapter extends ClickableListAdapter<ClassHourItem> {

        public TitleAdapter(Context ctx, List<ClassHourItem> list) {
            super(ctx, list);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return LayoutRes.item_class_hour_title_item;
        }

        @Override
        public ClickableViewHolder<ClassHourItem> createViewHolder(View v, int position) {
            return new TitleAdapter.TitleViewHolder(v);
        }

        public final class TitleViewHolder extends ClickableViewHolder<ClassHourItem> {

            public TitleViewHolder(View v) {
                super(v);
            }

            @Override
            public void setupViews(Context context) {
                // 不可以点击
            }

            @Override
            public void bindItem(Context ctx, ClassHourItem data) {
                // A null item leaves the row unchanged. Type 0 maps to text_course_time_normal, 1
                // to text_course_time_free and 2 to text_course_time_activity_free; any other
                // value sets tv_type to an empty string. courseTimeValue goes through
                // String.valueOf before formatNumber, so 2.0 reaches it as "2.0". The price is
                // prefixed "¥ " with a space, unlike the price view.
                if (data != null) {
                    // 根据不同类型的课时数，来修改类型
                    ((TextView) itemView.findViewById(ViewIds.tv_type)).setText(data.type == 0 ? ClassHourTitleView.this.getResources().getString(StringRes2.text_course_time_normal) : (data.type == 1 ? ClassHourTitleView.this.getResources().getString(StringRes2.text_course_time_free) :
                            (data.type == 2 ? ClassHourTitleView.this.getResources().getString(StringRes2.text_course_time_activity_free) : "")));
                    ((TextView) itemView.findViewById(ViewIds.tv_course_time_value)).setText(DisplayFormat.formatNumber(String.valueOf(data.courseTimeValue)));
                    ((TextView) itemView.findViewById(ViewIds.tv_price)).setText("¥ " + DisplayFormat.formatRoundedDecimal(data.price));
                }
            }

        }

    }

}
