/*
 * Implements the profile screen binding: setters mark changed variables in dirtyFlags and request
 * a rebind, and executeBindings applies pending changes. The item drives the switch and first
 * setting; the activity is only read when a click arrives.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.color.BindingVariables;
import app.color.ViewIds;
import app.callback.ClickListener;
import app.info.BindingAdapters;
import app.profile.model.ProfileItem;

import com.velrator.base.view.SwitchButton;
import com.velrator.base.view.setting.SimpleSettingItem;
import com.velrator.livestudent.mod_profile.ui.profile.ProfileActivity;

public class ProfileActivityBindingImpl extends ProfileActivityBinding implements ClickListener.Listener {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 marks the activity, bit 2 the item and bit 4 a full refresh; the constructor's
     * invalidateAll replaces this initial value with 4.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final View.OnClickListener firstClickListener;
    @Nullable
    public final View.OnClickListener secondClickListener;

    static {
        // Places the views found by id in slots 5 to 8 of the nine-slot array mapBindings fills;
        // the constructor reads each view back by these slot numbers.
        viewIdMap.put(ViewIds.cl_1, 5);
        viewIdMap.put(ViewIds._tv_auto, 6);
        viewIdMap.put(ViewIds._tv_auto_tip, 7);
        viewIdMap.put(ViewIds.view_1, 8);
    }

    public ProfileActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    public ProfileActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[6],
                (TextView) bindings[7],
                (ConstraintLayout) bindings[5],
                (TextView) bindings[4],
                (SwitchButton) bindings[1],
                (SimpleSettingItem) bindings[2],
                (SimpleSettingItem) bindings[3],
                (View) bindings[8]);
        this.actionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchButton.setTag(null);
        this.firstSetting.setTag(null);
        this.secondSetting.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int id, View v) {
        switch (id) {
            case 1:
                ProfileActivity activity = this.activity;
                // The activity is read at click time, so a click before setActivity, or after it
                // is set to null, does nothing.
                if (activity != null) {
                    activity.navigateResetPassword();
                }
                break;
            case 2:
                activity = this.activity;
                if (activity != null) {
                    activity.showLogoutDialog();
                }
                break;
        }
    }

    @Override
    public void setItem(@Nullable ProfileItem profileItem) {
        this.item = profileItem;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable ProfileActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BindingVariables.activity);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing happen in one synchronized block, so a setter running meanwhile
        // either is seen now or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String value = null;
        boolean checked = false;
        ProfileItem profileitem = this.item;
        long dirtyCondition1 = 6L;
        // Mask 6 covers the item and full-refresh bits. Example: setItem gives flags 2, and 2 & 6
        // is nonzero, so the switch and first setting are rebound while 2 & 4 is zero and
        // listeners are left alone; setActivity gives flags 1, which matches neither mask and
        // changes no view. A null item binds false and null.
        if ((dirtyFlags & dirtyCondition1) != 0L) {
            if (profileitem != null) {
                checked = profileitem.isChecked();
                value = profileitem.getValue();
            }
        }
        if ((dirtyFlags & 4L) != 0L) {
            this.actionText.setOnClickListener(this.secondClickListener);
            this.secondSetting.setOnClickListener(this.firstClickListener);
        }

        if ((dirtyFlags & dirtyCondition1) != 0L) {
            BindingAdapters.bindChecked(this.switchButton, checked);
            BindingAdapters.bindValueString(this.firstSetting, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Returns false for ids other than activity and item; a value of the wrong type makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BindingVariables.activity == variableId) {
            setActivity((ProfileActivity) value);
        } else if (BindingVariables.item == variableId) {
            setItem((ProfileItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the zero local field count passed to the
        // superclass.
        return false;
    }
}
