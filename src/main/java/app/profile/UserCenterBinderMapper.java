/*
 * Maps two profile layout ids to their data-binding classes. A view whose tag matches the layout's
 * expected tag gets a new binding, while a wrong tag throws. Any other layout id gives null.
 * getLayoutId does the reverse lookup from tag to id, giving 0 for an unknown tag. Multi-view
 * layouts and BR ids return null.
 */
package app.profile;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.color.ProfileLayoutIds;
import app.settings.binding.ProfileActivityBindingImpl;
import app.settings.binding.SettingsFragmentBinding;

/**
 * The me tab's layout (profile_fragment_user_center) to its binding, SettingsFragmentBinding, and the settings
 * screen's (profile_activity_main) to ProfileActivityBindingImpl: the part of
 * app.color.ProfileDataBinderMapper that compiles now (that mapper's dependencies, the other modules' mappers, wait
 * on files not compiled yet).
 */
public final class UserCenterBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == ProfileLayoutIds.profile_activity_main) {
            // A view with any other tag, including null, fails here instead of being bound with
            // the wrong binding class.
            if (!"layout/profile_activity_main_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for profile_activity_main is invalid. Received: " + view.getTag());
            }
            return new ProfileActivityBindingImpl(bindingComponent, view);
        }
        // Unknown ids return null before any tag check, so only these two layouts can throw.
        if (layoutId != ProfileLayoutIds.profile_fragment_user_center) {
            return null;
        }
        if (!"layout/profile_fragment_user_center_0".equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for profile_fragment_user_center is invalid. Received: " + view.getTag());
        }
        return new SettingsFragmentBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/profile_activity_main_0".equals(tag)) {
            return ProfileLayoutIds.profile_activity_main;
        }
        return "layout/profile_fragment_user_center_0".equals(tag) ? ProfileLayoutIds.profile_fragment_user_center : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
