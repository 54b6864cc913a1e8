/*
 * Options-picker builder preset with a shared look: sizes, spacing, cyclic scrolling, grey and
 * dark text colors, and the theme's primary color for buttons. applyDefaults must be called
 * explicitly, since the constructor only stores the context and listener. applyLayout reuses the
 * year-month builder's bottom window layout for a picker built from it.
 */
package app.picker2;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.res2.AttrIds;
import app.res2.ColorRes2;
import app.pickerlistener.OnOptionsSelectListener;
import app.pickerview.PickerContainer;

public class DefaultOptionsBuilder extends PickerOptionsBuilder {
    
    public DefaultOptionsBuilder(Context context,
            OnOptionsSelectListener optionsSelectListener) {
        super(context, optionsSelectListener);
    }
    
    public static PickerContainer applyLayout(PickerContainer picker) {
        
        YearMonthPickerBuilder.applyWindowLayout(picker);
        
        return picker;
    }
    
    public PickerOptionsBuilder applyDefaults() {
        // Stored as 9 because the override below adds 2.
        setVisibleItemCount(7);
        setCancelable(true);
        setLineSpacing(2.0f);
        setCyclic(true);
        setTextSize(21);
        setItemSize(15);
        setLabelSize(15);
        
        // Without a context no colors are set, and the params keep their own defaults.
        if (params.context != null) {
            setTitleColor(
                    ContextCompat.getColor(params.context, ColorRes2.gray_999999));
            setTextColorCenter(
                    ContextCompat.getColor(params.context, ColorRes2.black_333333));
            setContentColor(
                    ContextCompat.getColor(params.context, ColorRes2.gray_666666));//666
            setTextColorCenter(
                    ContextCompat.getColor(params.context, ColorRes2.black_333333));//333
            // resolveAttribute with resolveRefs true follows references, so data holds the final
            // value when the attribute resolves to a color.
            TypedValue primaryColor = new TypedValue();
            params.context.getTheme()
                    .resolveAttribute(AttrIds.primaryColor, primaryColor, true);
            setButtonColor(primaryColor.data);
            
        }
        
        return this;
    }
    
    @Override
    public PickerOptionsBuilder setVisibleItemCount(int visibleItemCount) {
        // Every call adds 2, including calls from outside this class; for example,
        // setVisibleItemCount(5) stores 7.
        return super.setVisibleItemCount(visibleItemCount + 2);
    }
    
}
