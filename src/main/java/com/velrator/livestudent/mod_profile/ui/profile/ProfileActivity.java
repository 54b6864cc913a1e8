/*
 * Shows the user's profile screen. onCreate inflates a data-bound layout whose item is a lazily
 * created ProfileItem view model and whose activity variable is this screen, then wires the
 * auto-connect switch and opens the user-center route. The pen module is looked up through the
 * router each time it is needed, and the call is skipped when the lookup is not an IRenrador.
 * Logging out goes through a confirm dialog that resets a saved date, stops location, releases the
 * pen module and ends the session.
 */
package com.velrator.livestudent.mod_profile.ui.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.settings.binding.ProfileActivityBinding;
import app.dialog2.CompatDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import ce.location.LocationService;
import ce.router.ModuleRouter;
import account.PrefManager;
import app.profile.model.ProfileItem;
import ce.res.LayoutIds;
import app.color.StringIds;
import app.color.StyleResources;
import app.color.ViewIds;
import com.alibaba.android.arouter.launcher.ARouter;
import app.resources.AutoConnectSettings;
import app.session.SessionManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.view.SwitchButton;
import com.velrator.livestudent.mod_renrador.ext.IRenrador;

import java.util.HashMap;

@Route(path = "/mod_profile/activity/main")
public final class ProfileActivity extends BaseActivity {
    /**
     * Created on the first getMv call; the ViewModelProvider scoped to this activity hands back
     * the same ProfileItem on later calls.
     */
    public final Lazy mv$delegate = LazyKt.lazy(new Function0() {
        public final ProfileItem invoke() {
            return new ViewModelProvider(ProfileActivity.this).get(ProfileItem.class);
        }
    });

    /**
     * Maps view ids to found views for _$_findCachedViewById; it is created on first use.
     */
    public HashMap _$_findViewCache;
    public ProfileActivityBinding binding;

    public final ProfileItem getMv() {
        Lazy lazy = this.mv$delegate;
        return (ProfileItem) lazy.getValue();
    }

    /**
     * The pen module is looked up through the router and may be null or not an IRenrador, so
     * callers check the type before use.
     */
    public final Object getRenraDor() {
        return ARouter.getInstance().build("/mod_renrador/interface").navigation();
    }

    public final void showLogoutDialog() {
        CompatDialog.Builder builder = new CompatDialog.Builder(this, StyleResources.Theme_Dialog_Compat_Alert);
        builder.setTitle(getString(StringIds.ind_dialog_title));
        builder.setMessage(getString(StringIds.confirm_logout));
        builder.setPositiveButton(getString(StringIds.profile_dlg_confirm2), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Steps run in order: the saved update date is reset to 0, location is stopped,
                // the pen module is released, and only then is the session logged out.
                PrefManager.getStore().putLong("update_common_data_date", 0L);
                LocationService.getInstance().stop();
                Object renraDor = getRenraDor();
                if (renraDor != null && (renraDor instanceof IRenrador)) {
                    ((IRenrador) renraDor).release();
                }
                SessionManager.getInstance().logout();
            }
        });
        builder.setNegativeButton(getString(StringIds.profile_dlg_cancel), null);
        builder.show2();
    }

    public final void navigateResetPassword() {
        ModuleRouter.INSTANCE.navigate(this, "/mod_login/reset_password", 0, ResetPasswordRoute.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileActivityBinding bind = ProfileActivityBinding.bind(getLayoutInflater().inflate(LayoutIds.profile_activity_main, null));
        bind.setItem(getMv());
        bind.setActivity(this);
        // With a lifecycle owner set, the binding can observe lifecycle-aware data such as
        // LiveData in the bound item.
        bind.setLifecycleOwner(this);
        this.binding = bind;
        setContentView(binding.getRoot());
        ((SwitchButton) _$_findCachedViewById(ViewIds.sb)).setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                // The new state is stored under the auto-connect key before the pen module is
                // notified.
                PrefManager.putBoolean(AutoConnectSettings.INSTANCE.getAutoConnectKey(), isChecked);
                Object renraDor = getRenraDor();
                if (renraDor != null && (renraDor instanceof IRenrador)) {
                    ((IRenrador) renraDor).onAutoConnectChanged();
                }
            }
        });
        // UserCenterRoute returns the postcard unchanged, so nothing is added to the navigation.
        ModuleRouter.INSTANCE.navigate(this, "/mod_profile/user_center", 0, UserCenterRoute.INSTANCE);
        String log = "--navigation--/mod_profile/user_center done  " + Unit.INSTANCE;
    }

    /**
     * Looks a view up once and caches it by id. A null result is stored too, but because get then
     * returns null again, the next call repeats findViewById.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View findViewById = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (findViewById == null) {
            View findViewById2 = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById2);
            return findViewById2;
        }
        return findViewById;
    }
}
