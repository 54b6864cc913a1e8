package app.profile.model;

import androidx.lifecycle.ViewModel;

import account.PrefManager;
import account.UserSession;
import app.resources.AutoConnectSettings;

/**
 * What the settings screen (ProfileActivity, layout profile_activity_main) shows: whether the pen
 * connects by itself (the switch) and the account the student is signed in with (the first row).
 */
public class ProfileItem extends ViewModel {

    /** The saved auto-connect choice of the signed-in student; off until it is switched on. */
    public boolean isChecked() {
        // Read on each call, not cached, so the switch shows the last saved choice.
        return PrefManager.getBoolean2(AutoConnectSettings.getAutoConnectKey());
    }

    /** The phone number the student signs in with. */
    public String getValue() {
        // Read on each call from UserSession, so it follows a change of account.
        return UserSession.getPhone();
    }
}
