/*
 * Holds the six row views found through sViewsWithIds, observes one DeviceItemViewModel and
 * redraws the row from it. Setting a model, or a change reported by the observed model, marks the
 * binding dirty. invalidateAll also requests a rebind. executeBindings clears the flag and copies
 * the name, the battery and each control's visibility from the model.
 */
package app.renrador.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.DeviceItemViewModel;
import app.res2.BindingId;

import com.velrator.base.view.AsyncGifView;
import com.velrator.livestudent.R;

/**
 * Binding of layout renrador_item_device (what the build tools would generate): the row shows the
 * view model's name and battery, and one of connect button, connecting animation, disconnect button.
 */
public class RenradorItemDeviceBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 6 are used, so
     * the array has 7 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvDeviceName, 1);
        sViewsWithIds.put(R.id.tvBattery, 2);
        sViewsWithIds.put(R.id.tvConnect, 3);
        sViewsWithIds.put(R.id.tvConnecting, 4);
        sViewsWithIds.put(R.id.gifViewLoading, 5);
        sViewsWithIds.put(R.id.tvBreak, 6);
    }

    public final TextView tvDeviceName;
    public final TextView tvBattery;
    public final TextView tvConnect;
    public final TextView tvConnecting;
    public final AsyncGifView gifViewLoading;
    public final TextView tvBreak;

    @Nullable
    public DeviceItemViewModel viewModel;
    private boolean dirty = true;

    public RenradorItemDeviceBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RenradorItemDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the view model, registered as local field
        // 0.
        super(bindingComponent, root, 1);
        tvDeviceName = (TextView) bindings[1];
        tvBattery = (TextView) bindings[2];
        tvConnect = (TextView) bindings[3];
        tvConnecting = (TextView) bindings[4];
        gifViewLoading = (AsyncGifView) bindings[5];
        tvBreak = (TextView) bindings[6];
        // Once the views are mapped, the layout tag is cleared and setRootTag records this binding
        // on the root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BindingId.viewModel) {
            setViewModel((DeviceItemViewModel) variable);
            return true;
        }
        return false;
    }

    public DeviceItemViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable DeviceItemViewModel viewModel) {
        // Observes the new model as field 0 so its change notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirty = true;
            }
            // Returning true tells the base class the change matters, so a rebind follows.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        DeviceItemViewModel vm = viewModel;
        // With no model, the views keep whatever they showed last.
        if (vm == null) return;
        tvDeviceName.setText(vm.getName());
        tvBattery.setText(vm.getBatteryText());
        // With a device present, exactly one of connect, connecting (text plus animation) or
        // disconnect shows. For example, state 2 shows the battery and the disconnect button only.
        tvBattery.setVisibility(vm.isConnected() ? View.VISIBLE : View.GONE);
        tvConnect.setVisibility(vm.isIdle() ? View.VISIBLE : View.GONE);
        tvConnecting.setVisibility(vm.isConnecting() ? View.VISIBLE : View.GONE);
        gifViewLoading.setVisibility(vm.isConnecting() ? View.VISIBLE : View.GONE);
        tvBreak.setVisibility(vm.isConnected() ? View.VISIBLE : View.GONE);
    }
}
