package common.error;

import android.app.Activity;
import android.content.DialogInterface;

import com.velrator.livestudent.R;

import account.UserSession;
import app.dialog2.DialogBuilder;
import app.eventbus.LiveEventHub;

/**
 * The login results LoginActivity can't settle by itself. An account that does not exist (1002): a dialog
 * offers to register the phone that was typed, which opens the SMS-code form (registration) with it. A login that
 * needs a verification first (1501): the SMS-code form opens with the phone the login was for.
 */
public final class LoginErrorHandler {

    public static final LoginErrorHandler INSTANCE = new LoginErrorHandler();

    private LoginErrorHandler() {
    }

    public void onAccountInvalid(final Activity activity) {
        // No dialog is shown for a null activity, or for one that is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DialogBuilder(activity)
                .setMessage(activity.getString(R.string.login_not_registered))
                .setPositiveButton(activity.getString(R.string.login_register_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The phone posted here comes from the session, not from this activity.
                        // The event key must match the one the registration form observes.
                        LiveEventHub.INSTANCE.getEvent("/module_register", String.class).post(UserSession.getPhone());
                    }
                })
                .setNegativeButton(activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * There is no activity check here, since this method only posts an event.
     */
    public void onVerifyRequired(Activity activity, Object phone) {
        LiveEventHub.INSTANCE.getEvent("/module_register", String.class)
                .post(phone == null ? UserSession.getPhone() : String.valueOf(phone));
    }
}
