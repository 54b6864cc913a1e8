/*
 * Shows the price breakdown for a class-hour purchase. It has rows for unit price, hours bought,
 * total and amount payable, a list of discounts and one voucher row, and each row is an
 * ItemClassHourLine inflated from view_class_hour_price. Callers push values through the setters,
 * which store each value in a public field and write formatted text into the row's tv_title and
 * tv_value. Three setters share the voucher row: setDetailValueVoucherReduce shows it read-only,
 * while setSelectedValueVoucher and setNoValidValueVoucher show its select icon, which lets a
 * click post evt_select_value_voucher. Those two show the row only while waitToPay is true, so
 * setWaitToPay belongs before them.
 */
package com.velrator.qingqingbase.view.v2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.endpoint.DisplayFormat;
import app.eventbus.LiveEventHub;
import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.recycler.ClickableListAdapter;
import app.recycler.DividerDecoration;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.ViewIds;
import kotlin.Pair;
import app.ui.ColorUtils;
import ce.view.util.ViewUtils;

import com.velrator.base.view.recycler.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 上课时间的价格+优惠相关
 */
public final class ClassHourPriceView extends FrameLayout {
    // 单次课费用
    public double singlePrice;
    // 购买课时
    public double payCount;
    // 总费用
    public double totalPrice;
    // 应付费用
    public double shouldPay;
    // 学币优惠
    public Pair<String, String> detailValueVoucherReduce;
    /**
     * Read by setSelectedValueVoucher and setNoValidValueVoucher to decide whether the voucher row
     * is visible; it starts true, so the row shows unless setWaitToPay(false) comes first.
     */
    public boolean waitToPay = true;

    // 选中的课时优惠券/学券：first-标题，second-显示的值
    public Pair<String, String> selectedValueVoucher;
    // 有课时优惠券/学券，但是不可用
    public boolean noValidValueVoucher;

    // 优惠列表
    public DiscountAdapter discountAdapter;

    /**
     * Raw map from Integer view id to the View found for it, created lazily by findCachedView.
     */
    public HashMap viewCache;

    // 优惠项数据
    public static final class DiscountItem {
        // 优惠项类型
        public enum DiscountType {
            /**
             * setDiscount drops Unknown items; the adapter binds only name and value, so the other
             * three types look the same once shown.
             */
            Unknown,
            Activity,
            Discount,
            Score,
        }

        // 优惠名称
        public String name;
        // 优惠项类型
        public DiscountType type;
        // 优惠项的值
        public String value;

        public DiscountItem() {
            // Leaves type Unknown, so an item built this way and never given a type is filtered
            // out by setDiscount.
            this("", DiscountType.Unknown, 0.0, "");
        }

        public DiscountItem(String name, DiscountType type, double amount, String value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public final String getName() {
            return name;
        }

        public final DiscountType getType() {
            return type;
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * Created once in initViews and handed to discountAdapter; setDiscount refills this same list
     * object in place, which is how the adapter sees new rows.
     */
    public List<DiscountItem> discountList;

    public ClassHourPriceView(Context context) {
        this(context, null, 0);
    }

    public ClassHourPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassHourPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initViews, because initViews looks up child rows that only
        // exist once the layout is inflated.
        LayoutInflater.from(context).inflate(LayoutRes.view_class_hour_price, this);
        initViews();
    }

    /**
     * Finds the child once with findViewById and then serves it from viewCache; a null result is
     * stored but reads back as null, so a missing id is searched again on each call.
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

    // 优惠列表是否显示，会影响value_voucher的上方间距
    public void updateVoucherMargin() {
        // Gives the voucher row a 12dp top margin while the discount list is visible and 0
        // otherwise. Only the voucher setters call this, so the margin reflects the list's
        // visibility at the moment of the last voucher call.
        ViewUtils.setMargins(findCachedView(ViewIds.item_value_voucher),
                0, DensityUtil.dpToPx(ViewUtils.isVisible(findCachedView(ViewIds.rl_discount)) ? 12f : 0f),
                0, 0);
    }

    // 初始化子view
    public void initViews() {

        // 1. 单价 - 不可以点击
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_single_price)).findCachedView(ViewIds.tv_title)).setText(getResources().getString(StringRes2.text_course_time_single_price));

        // 2. 购买课时 - 不可以点击
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_pay_count)).findCachedView(ViewIds.tv_title)).setText(getResources().getString(StringRes2.text_course_time_pay_count));

        // 3. 总价 - 不可以点击
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_total_price)).findCachedView(ViewIds.tv_title)).setText(getResources().getString(StringRes2.text_course_time_total_price));

        // 4. 应付金额 - 加粗着重显示
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_should_pay)).findCachedView(ViewIds.tv_title)).setText(getResources().getString(StringRes2.text_to_pay_amount));
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_should_pay)).findCachedView(ViewIds.tv_title)).setTextColor(ColorUtils.getColor(ColorRes2.black_light));
        // Only the payable row's value is restyled (19sp, bold, orange), and its title takes
        // black_light, so the amount due stands out from the other rows.
        TextView moneyText = (TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_should_pay)).findCachedView(ViewIds.tv_value);
        moneyText.setTextSize(19f);
        moneyText.setTypeface(Typeface.DEFAULT_BOLD);
        moneyText.setTextColor(ColorUtils.getColor(ColorRes2.accent_orange_ff7b35));

        // 5. 优惠列表 - 有优惠才显示；不可以点击
        RecyclerView rvDiscount = (RecyclerView) findCachedView(ViewIds.rl_discount);
        // The list must exist before the adapter, which is given this exact object.
        discountList = new ArrayList<DiscountItem>();
        discountAdapter = new DiscountAdapter(rvDiscount.getContext(), discountList);
        // 添加item间分割
        DividerDecoration itemDecoration = new DividerDecoration(rvDiscount.getContext());
        // Puts a 12dp white gap between discount rows.
        itemDecoration.setDividerHeight(DensityUtil.dpToPx(12f));
        itemDecoration.setDividerColor(ColorRes2.white);
        rvDiscount.addItemDecoration(itemDecoration);
        rvDiscount.setAdapter(discountAdapter);

        // 6. 课时优惠券/学券 - 可以点击；可选时发送选择学券的事件
        findCachedView(ViewIds.item_value_voucher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the click when FastClickGuard reports a repeat within 500 ms for the key
                // built from this listener and the clicked view.
                if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                    return;
                }

                // The select icon is shown by setSelectedValueVoucher and setNoValidValueVoucher
                // and hidden by setDetailValueVoucherReduce, so only the selectable states post
                // the event, with an empty string as payload.
                if (ViewUtils.isVisible(((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.iv_select))) {
                    LiveEventHub.INSTANCE.getEvent("evt_select_value_voucher", String.class).post("");
                }
            }
        });
    }

    /**
     * The divider shows when discounts exist or the voucher row is visible; the list shows only
     * when discounts exist. For example, an empty list with the voucher row shown gives a visible
     * divider and a hidden list. The voucher row is read at call time, so a later voucher setter
     * does not change the divider.
     */
    public void updateDiscountVisibility() {
        // 决定是否显示 Discount 列表项
        ViewUtils.setVisible(findCachedView(ViewIds.divider_discount), !discountList.isEmpty() || ViewUtils.isVisible(findCachedView(ViewIds.item_value_voucher)));
        ViewUtils.setVisible(findCachedView(ViewIds.rl_discount), !discountList.isEmpty());
        // Needed because discountList was changed in place rather than replaced.
        discountAdapter.notifyDataSetChanged();
    }

    /**
     * [课时费用]设置单次课费用
     */
    public void setSinglePrice(double singlePrice) {
        // The value text is "¥" followed by formatRoundedDecimal of the price, the same form used
        // for total and payable.
        this.singlePrice = singlePrice;
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_single_price)).findCachedView(ViewIds.tv_value)).setText("¥" + DisplayFormat.formatRoundedDecimal(singlePrice));
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    /**
     * [课时费用]设置购买课时
     */
    public void setPayCount(double payCount) {
        // The value text is formatTwoDecimals of the count followed by the text_course_time
        // string, with no currency sign.
        this.payCount = payCount;
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_pay_count)).findCachedView(ViewIds.tv_value)).setText(DisplayFormat.formatTwoDecimals(payCount) + getResources().getString(StringRes2.text_course_time));
    }

    public double getPayCount() {
        return payCount;
    }

    /**
     * [课时费用]设置总费用
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_total_price)).findCachedView(ViewIds.tv_value)).setText("¥" + DisplayFormat.formatRoundedDecimal(totalPrice));
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * [课时费用]设置应付费用
     */
    public void setShouldPay(double shouldPay) {
        this.shouldPay = shouldPay;
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_should_pay)).findCachedView(ViewIds.tv_value)).setText("¥" + DisplayFormat.formatRoundedDecimal(shouldPay));
    }

    public double getShouldPay() {
        return shouldPay;
    }

    /**
     * Only stores the flag and changes no view; it takes effect at the next
     * setSelectedValueVoucher or setNoValidValueVoucher call.
     */
    public void setWaitToPay(boolean waitToPay) {
        this.waitToPay = waitToPay;
    }

    public boolean getWaitToPay() {
        return waitToPay;
    }

    /**
     * [优惠]学币优惠
     */
    public void setDetailValueVoucherReduce(Pair<String, String> valueVoucherReduce) {
        this.detailValueVoucherReduce = valueVoucherReduce;
        // A non-null pair shows the row as a read-only line (title from first, value from second)
        // with the select icon hidden, so clicks post nothing. Null hides the whole row, including
        // any state the other voucher setters left.
        if (valueVoucherReduce != null) {
            ViewUtils.show(findCachedView(ViewIds.item_value_voucher));
            ViewUtils.hide(((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.iv_select));
            ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.tv_title)).setText(valueVoucherReduce.getFirst());
            ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.tv_value)).setText(valueVoucherReduce.getSecond());
            ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.tv_value)).setTextColor(findCachedView(ViewIds.item_value_voucher).getResources().getColor(ColorRes2.black_light));
            // Showing the row may change its spacing, so the margin is recomputed here.
            updateVoucherMargin();
        } else {
            ViewUtils.hide(findCachedView(ViewIds.item_value_voucher));
        }
    }

    public Pair<String, String> getDetailValueVoucherReduce() {
        return detailValueVoucherReduce;
    }

    /**
     * [优惠]设置课时优惠券/学券
     */
    public void setSelectedValueVoucher(Pair<String, String> valueVoucher) {
        selectedValueVoucher = valueVoucher;
        // The row is visible only while waitToPay is true, and the icon shown next makes it
        // clickable.
        ViewUtils.setVisible(findCachedView(ViewIds.item_value_voucher), waitToPay);
        ViewUtils.show(((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.iv_select));
        String title;
        // Falls back to text_coupon when the pair or its first is null; a null pair therefore
        // shows text_coupon as title and text_coupon_no_used as value.
        if (valueVoucher == null || (title = valueVoucher.getFirst()) == null) {
            title = findCachedView(ViewIds.item_value_voucher).getResources().getString(StringRes2.text_coupon);
        }
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.tv_title)).setText(title);
        String value;
        if (valueVoucher == null || (value = valueVoucher.getSecond()) == null) {
            value = findCachedView(ViewIds.item_value_voucher).getResources().getString(StringRes2.text_coupon_no_used);
        }
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.tv_value)).setText(value);
        ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.tv_value)).setTextColor(findCachedView(ViewIds.item_value_voucher).getResources().getColor(ColorRes2.black_light));
        updateVoucherMargin();
    }

    public Pair<String, String> getSelectedValueVoucher() {
        return selectedValueVoucher;
    }

    /**
     * [优惠]设置课时优惠券/学券 不可用
     */
    public void setNoValidValueVoucher(boolean valueVoucher) {
        // When false, only the flag is stored and the row keeps whatever the last voucher setter
        // wrote.
        noValidValueVoucher = valueVoucher;
        if (noValidValueVoucher) {
            ViewUtils.setVisible(findCachedView(ViewIds.item_value_voucher), waitToPay);
            ViewUtils.show(((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.iv_select));
            ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.tv_title)).setText(findCachedView(ViewIds.item_value_voucher).getResources().getString(StringRes2.text_coupon));
            ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.tv_value)).setText(findCachedView(ViewIds.item_value_voucher).getResources().getString(StringRes2.text_coupon_no_valid));
            ((TextView) ((ItemClassHourLine) findCachedView(ViewIds.item_value_voucher)).findCachedView(ViewIds.tv_value)).setTextColor(findCachedView(ViewIds.item_value_voucher).getResources().getColor(ColorRes2.gray_dark));
            updateVoucherMargin();
        }
    }

    public boolean getNoValidValueVoucher() {
        return noValidValueVoucher;
    }

    /**
     * [优惠]课时费用的优惠的列表值的变化
     */
    public void setDiscount(List<DiscountItem> discount) {
        // Clears and refills the shared list, keeping every type but Unknown. For example,
        // [Activity, Unknown, Score] gives two rows.
        discountList.clear();
        discountList.addAll(discount.stream()
                .filter(info -> info.type != DiscountItem.DiscountType.Unknown)
                .collect(Collectors.toList()));
        updateDiscountVisibility();
    }

    /**
     * Shows each DiscountItem as a non-clickable row, with name in tv_title and value in tv_value.
     */
    public final class DiscountAdapter extends ClickableListAdapter<DiscountItem> {

        public DiscountAdapter(Context ctx, List<DiscountItem> list) {
            super(ctx, list);
        }

        @Override
        public int getLayoutRes(int viewType) {
            // This is the same layout ItemClassHourLine inflates, so discount rows use the same
            // tv_title and tv_value ids as the fixed rows.
            return LayoutRes.item_class_hour_line;
        }

        @Override
        public ClickableViewHolder<DiscountItem> createViewHolder(View v, int position) {
            return new DiscountViewHolder(v);
        }

        public final class DiscountViewHolder extends ClickableViewHolder<DiscountItem> {

            public DiscountViewHolder(View v) {
                super(v);
            }

            @Override
            public void setupViews(Context context) {
                // 不可以点击
            }

            @Override
            public void bindItem(Context ctx, DiscountItem data) {
                // A null item leaves the row's views as they were.
                if (data != null) {
                    ((TextView) itemView.findViewById(ViewIds.tv_title)).setText(data.name);
                    ((TextView) itemView.findViewById(ViewIds.tv_value)).setText(data.value);
                }
            }

        }

    }

}
