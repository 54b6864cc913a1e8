/*
 * Declares the abstract binding for the profile screen layout, with a profile item and the profile
 * activity as variables and four retained views. The static bind methods attach a binding to an
 * already inflated view of that layout.
 */
package app.settings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.color.LayoutRes;
import app.profile.model.ProfileItem;

import com.velrator.base.view.SwitchButton;
import com.velrator.base.view.setting.SimpleSettingItem;
import com.velrator.livestudent.mod_profile.ui.profile.ProfileActivity;

public abstract class ProfileActivityBinding extends ViewDataBinding {

    @Bindable
    public ProfileItem item;

    public abstract void setItem(@Nullable ProfileItem profileItem);

    @Bindable
    public ProfileActivity activity;

    public abstract void setActivity(@Nullable ProfileActivity activity);

    @NonNull
    public final TextView actionText;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final SimpleSettingItem firstSetting;
    @NonNull
    public final SimpleSettingItem secondSetting;


    /**
     * Of the views passed in only four are stored: _actionText as actionText, the SwitchButton
     * _autoText as switchButton, _profileSwitch as firstSetting and _profiletCode as
     * secondSetting.
     */
    public ProfileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView _autoTipText, TextView _autoTVText, ConstraintLayout _clText, TextView _actionText, SwitchButton _autoText, SimpleSettingItem _profileSwitch, SimpleSettingItem _profiletCode, View _view1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = _actionText;
        this.switchButton = _autoText;
        this.firstSetting = _profileSwitch;
        this.secondSetting = _profiletCode;
    }

    public static ProfileActivityBinding bind(@NonNull View view) {
        // Uses the process-wide default component from DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so a binding of another class fails with
        // ClassCastException.
        return (ProfileActivityBinding) ViewDataBinding.bind(component, view, LayoutRes.profile_activity_main);
    }
}
