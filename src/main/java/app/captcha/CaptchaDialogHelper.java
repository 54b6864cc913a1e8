package app.captcha;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.velrator.livestudent.R;

import account.UserSession;
import app.dialog2.DialogBuilder;
import app.eventbus.LiveEventHub;

/**
 * The SMS code a registration was sent with is wrong or used up: a dialog says so, and asking for a new code
 * opens the SMS-code form again with the phone (the given one, else the one the login was for).
 */
public final class CaptchaDialogHelper {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final CaptchaDialogHelper INSTANCE = new CaptchaDialogHelper();

    private CaptchaDialogHelper() {
    }

    public static CaptchaDialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(Context context) {
        show(context, null);
    }

    public void show(Context context, String phone) {
        // A dialog needs a live Activity window; any other context, or one that is finishing,
        // shows nothing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // The phone is fixed when the dialog is built, not when the button is pressed.
        final String number = TextUtils.isEmpty(phone) ? UserSession.getPhone() : phone;
        new DialogBuilder(context)
                .setMessage(context.getString(R.string.login_verify_code_wrong))
                .setPositiveButton(context.getString(R.string.login_text_get_verify_code), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog closes first, then the SMS-code form is asked for with the
                        // phone through the event hub.
                        LiveEventHub.INSTANCE.getEvent("/module_register", String.class).post(number);
                    }
                })
                .setNegativeButton(context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
