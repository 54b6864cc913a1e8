/*
 * Date-picker builder preset for choosing a year and month. It fills a fixed set of sizes, colors,
 * a title prompt and a cleared lunar flag. applyWindowLayout turns a built picker's dialog into a
 * full-width sheet anchored to the bottom of the screen with a slide animation. applyDefaults has
 * to be called explicitly, and it does not choose the columns, which stay as setType leaves them.
 * DefaultOptionsBuilder.applyLayout reuses the window layout.
 */
package app.picker2;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.res2.AttrIds;
import app.res2.ColorRes2;
import app.res2.StyleResources;
import app.pickerlistener.OnTimeSelectListener;
import app.pickerview.PickerContainer;

public class YearMonthPickerBuilder extends TimePickerBuilder {
    
    
    public YearMonthPickerBuilder(Context context,
            OnTimeSelectListener timeSelectListener) {
        super(context, timeSelectListener);
    }
    
    
    public static PickerContainer applyWindowLayout(PickerContainer picker) {
        // A picker without a dialog is returned unchanged.
        Dialog dialog = picker.getDialog();
        if (dialog != null) {
            // The content view is pinned to the bottom, full width with content height and no side
            // margins.
            FrameLayout.LayoutParams pickerParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            pickerParams.leftMargin = 0;
            pickerParams.rightMargin = 0;
            picker.getContentView().setLayoutParams(pickerParams);
            
            // The window is adjusted as well so the dialog itself spans the width and stays at the
            // bottom; with no window, only the content view changes.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(StyleResources.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
        
        return picker;
    }
    
    public TimePickerBuilder applyDefaults() {
        // Stored as 9 because the override below adds 2.
        setVisibleItemCount(7);
        setCancelable(true);
        setLineSpacing(2.0f);
        setCyclic(true);
        setTextSize(21);
        setItemSize(15);
        // A prompt asking the user to choose a year and month; a later setTitleText call replaces
        // it.
        setTitleText("请选择年月");
        setLabelSize(15);
        setLunarMode(false);
        
        
        // Colors are set only when a context is present; otherwise the params keep their defaults.
        if (params.context != null) {
            setTitleColor(
                    ContextCompat.getColor(params.context, ColorRes2.gray_999999));
            setTextColorCenter(
                    ContextCompat.getColor(params.context, ColorRes2.black_333333));
            setContentColor(
                    ContextCompat.getColor(params.context, ColorRes2.gray_666666));//666
            setTextColorCenter(
                    ContextCompat.getColor(params.context, ColorRes2.black_333333));//333
            // The primary color comes from the current theme, with references resolved, and is
            // used for the buttons.
            TypedValue primaryColor = new TypedValue();
            params.context.getTheme()
                    .resolveAttribute(AttrIds.primaryColor, primaryColor, true);
            setButtonColor(primaryColor.data);
            
        }
        return this;
    }
    
    
    @Override
    public TimePickerBuilder setVisibleItemCount(int visibleItemCount) {
        // Adds 2 to every stored count, including direct calls from callers; for example, 3
        // becomes 5.
        return super.setVisibleItemCount(visibleItemCount + 2);
    }
    
}
