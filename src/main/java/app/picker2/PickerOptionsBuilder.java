/*
 * Fluent builder that gathers options-picker settings into one PickerParams object and hands it to
 * OptionsPicker on build. Each setter writes a single field and returns this so calls chain, and
 * no setter validates its value. The constructor fills in the context and the selection listener,
 * which the picker reads from the same params.
 */
package app.picker2;

import android.content.Context;

import app.pickerconfig.PickerParams;
import app.pickerlistener.OnOptionsSelectListener;
import app.pickerview.OptionsPicker;

public class PickerOptionsBuilder {
    
    /**
     * One params object per builder; every setter and build share it, so building twice passes the
     * same object both times.
     */
    public PickerParams params = new PickerParams(1);
    
    public PickerOptionsBuilder(Context context,
            OnOptionsSelectListener optionsSelectListener) {
        this.params.context = context;
        this.params.optionsSelectListener = optionsSelectListener;
    }
    
    public PickerOptionsBuilder setLineSpacing(float lineSpacingMultiplier) {
        this.params.lineSpacing = lineSpacingMultiplier;
        return this;
    }
    
    /**
     * Despite the parameter name, this sets contentColor, not textColorCenter.
     */
    public PickerOptionsBuilder setContentColor(int textColorCenter) {
        this.params.contentColor = textColorCenter;
        return this;
    }
    
    /**
     * Both dimensions are stored together; there is no separate setter for each.
     */
    public PickerOptionsBuilder setSize(int width, int height) {
        this.params.width = width;
        this.params.height = height;
        
        return this;
    }
    
    public PickerOptionsBuilder setTitleText(String titleText) {
        this.params.titleText = titleText;
        return this;
    }
    
    public PickerOptionsBuilder setCyclic(boolean cyclic) {
        this.params.cyclic = cyclic;
        return this;
    }
    
    public <T> OptionsPicker<T> build() {
        // The caller chooses the element type T; nothing here checks it against the options data.
        return new OptionsPicker<>(params);
    }
    
    public PickerOptionsBuilder setTextSize(int textSize) {
        this.params.textSize = textSize;
        return this;
    }
    
    public PickerOptionsBuilder setCancelable(boolean cancelable) {
        this.params.cancelable = cancelable;
        return this;
    }
    
    /**
     * Subclasses may override this; DefaultOptionsBuilder adds 2 before storing.
     */
    public PickerOptionsBuilder setVisibleItemCount(int visibleItemCount) {
        this.params.visibleItemCount = visibleItemCount;
        return this;
    }
    
    public PickerOptionsBuilder setTitleColor(int titleColor) {
        this.params.titleColor = titleColor;
        return this;
    }
    
    public PickerOptionsBuilder setLabelSize(int labelSize) {
        this.params.labelSize = labelSize;
        return this;
    }
    
    public PickerOptionsBuilder setButtonColor(int buttonColor) {
        this.params.buttonColor = buttonColor;
        return this;
    }
    
    public PickerOptionsBuilder setTextColorCenter(int textColorCenter) {
        this.params.textColorCenter = textColorCenter;
        return this;
    }
    
    public PickerOptionsBuilder setItemSize(int itemSize) {
        this.params.itemSize = itemSize;
        return this;
    }
    
}
