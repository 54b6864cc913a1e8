/*
 * Fluent builder that collects date-time picker settings into one PickerParams object and passes
 * it to TimePicker on build. Each setter writes one field and returns this for chaining, without
 * checking values. Besides the shared look settings, it holds the selected date, the allowed date
 * range, which columns appear through a boolean array, and a lunar-mode flag.
 * YearMonthPickerBuilder extends it with presets and a bottom window layout.
 */
package app.picker2;

import android.content.Context;

import androidx.annotation.ColorInt;

import app.pickerconfig.PickerParams;
import app.pickerlistener.OnTimeSelectListener;
import app.pickerview.TimePicker;

import java.util.Calendar;

public class TimePickerBuilder {
    
    /**
     * Shared by every setter and by build; the params exist before the constructor stores the
     * context and listener.
     */
    public PickerParams params = new PickerParams(2);
    
    public TimePickerBuilder(Context context, OnTimeSelectListener timeSelectListener) {
        this.params.context = context;
        this.params.timeSelectListener = timeSelectListener;
    }
    
    public TimePickerBuilder setLineSpacing(float lineSpacingMultiplier) {
        this.params.lineSpacing = lineSpacingMultiplier;
        return this;
    }
    
    /**
     * The value lands in contentColor, whatever the parameter name suggests.
     */
    public TimePickerBuilder setContentColor(int textColorCenter) {
        this.params.contentColor = textColorCenter;
        return this;
    }
    
    public TimePickerBuilder setTitleText(String titleText) {
        this.params.titleText = titleText;
        return this;
    }
    
    public TimePickerBuilder setDate(Calendar date) {
        // The Calendar reference itself is stored, so later changes the caller makes to that
        // object are seen through params.
        this.params.date = date;
        return this;
        
    }
    
    public TimePickerBuilder setDateRange(Calendar startDate, Calendar endDate) {
        // Both bounds are stored as given; this method does not compare them.
        params.dateStart = startDate;
        params.dateEnd = endDate;
        return this;
    }
    
    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.params.cyclic = cyclic;
        return this;
    }
    
    public TimePickerBuilder setType(boolean[] type) {
        // The array reference itself is kept, so editing the caller's array afterwards changes
        // these params too.
        this.params.type = type;
        return this;
    }
    
    public TimePicker build() {
        // Passes this builder's params object; calling build again passes the same one.
        return new TimePicker(params);
    }
    
    public TimePickerBuilder setTextSize(int textSize) {
        this.params.textSize = textSize;
        return this;
    }
    
    public TimePickerBuilder setLunarMode(boolean lunarMode) {
        this.params.lunarMode = lunarMode;
        return this;
    }
    
    public TimePickerBuilder setCancelable(boolean cancelable) {
        this.params.cancelable = cancelable;
        return this;
    }
    
    /**
     * YearMonthPickerBuilder overrides this to add 2 before storing.
     */
    public TimePickerBuilder setVisibleItemCount(int visibleItemCount) {
        this.params.visibleItemCount = visibleItemCount;
        return this;
    }
    
    /**
     * Expects a packed color value, as the annotation marks, not a resource id.
     */
    public TimePickerBuilder setTitleColor(@ColorInt int titleColor) {
        this.params.titleColor = titleColor;
        return this;
    }
    
    public TimePickerBuilder setLabelSize(int labelSize) {
        this.params.labelSize = labelSize;
        return this;
    }
    
    public TimePickerBuilder setButtonColor(int buttonColor) {
        this.params.buttonColor = buttonColor;
        return this;
    }
    
    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        this.params.textColorCenter = textColorCenter;
        return this;
    }
    
    public TimePickerBuilder setItemSize(int itemSize) {
        this.params.itemSize = itemSize;
        return this;
    }
    
}
