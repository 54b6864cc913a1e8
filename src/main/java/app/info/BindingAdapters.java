/*
 * Data-binding adapters that turn layout attributes into view setter calls, each passing its bound
 * value to one method on the view: selected state, page-change listeners, async image loading with
 * a fallback resource, switch state, and a setting item's value text and new-value marker.
 */
package app.info;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrator.base.view.AsyncImageViewV2;
import com.velrator.base.view.SwitchButton;
import com.velrator.base.view.setting.SimpleSettingItem;

/**
 * @brief BindingAdapters
 */
public class BindingAdapters {

    @BindingAdapter("select")
    public static void bindSelected(TextView itemView, boolean isSelected) {
        itemView.setSelected(isSelected);
    }

    @BindingAdapter("onPageChange")
    public static void bindOnPageChange(final ViewPager viewPager,
                                        final ViewPager.OnPageChangeListener onPageChangeListener) {
        // addOnPageChangeListener appends to the pager's listener list, and earlier listeners stay
        // registered.
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Data binding requires both attributes together by default, so this adapter applies only when
     * a layout sets imageUrlV2 and imageDefaultResV2 on the same view.
     */
    @BindingAdapter({"imageUrlV2", "imageDefaultResV2"})
    public static void bindImageUrl(AsyncImageViewV2 asyncImageView, String imageUrl, int defaultRes) {
        asyncImageView.setImageUrl(imageUrl, defaultRes);
    }

    @BindingAdapter("sbChecked")
    public static void bindChecked(SwitchButton switchBtn, boolean isChecked) {
        // A null switch is skipped instead of dereferenced.
        if (switchBtn != null) {
            switchBtn.setChecked(isChecked);
        }
    }

    @BindingAdapter("valueString")
    public static void bindValueString(SimpleSettingItem valueItem, CharSequence value) {
        valueItem.setText(value);
    }

    @BindingAdapter("hasNewValueRightInd")
    public static void bindHasNewValue(SimpleSettingItem valueItem, boolean hasNewValue) {
        valueItem.setValueNewInd(hasNewValue);
    }
}
