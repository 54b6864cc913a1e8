package app.pickerlistener;

import android.view.View;

/**
 * Told of the options confirmed in an options picker: the index chosen on each wheel.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
