/*
 * Turns the pen-list row layout into a RenradorItemDeviceBinding when the view carries that
 * layout's tag, and maps the tag back to the layout id. Everything else gives null, or 0 for an
 * unknown tag.
 */
package app.renrador.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrator.livestudent.R;

/**
 * Data-binding mapper of the pen module (what the build tools would generate): its one binding
 * layout is the pen list row.
 */
public class RenraDorBinderMapper extends DataBinderMapper {
    private static final String ITEM_DEVICE_TAG = "layout/renrador_item_device_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Both the layout id and the tag must match; a wrong tag yields null, not an exception.
        if (layoutId == R.layout.renrador_item_device && ITEM_DEVICE_TAG.equals(view.getTag())) {
            return new RenradorItemDeviceBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return ITEM_DEVICE_TAG.equals(tag) ? R.layout.renrador_item_device : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
