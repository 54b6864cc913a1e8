package app.pickerview;

import android.view.View;

import app.pickerconfig.PickerParams;

import com.velrator.base.view.wheelview.view.WheelView;

/**
 * A picker of up to three linked option lists of T; confirm reports the index on each wheel.
 */
public class OptionsPicker<T> extends PickerContainer {

    public final WheelView options1;
    public final WheelView options2;
    public final WheelView options3;

    public OptionsPicker(PickerParams params) {
        super(params);
        options1 = addWheel(null);
        options2 = addWheel(null);
        options3 = addWheel(null);
    }

    @Override
    protected void onConfirm(View confirmButton) {
        if (params.optionsSelectListener != null) {
            params.optionsSelectListener.onOptionsSelect(options1.getCurrentItem(),
                    options2.getCurrentItem(), options3.getCurrentItem(), confirmButton);
        }
    }
}
