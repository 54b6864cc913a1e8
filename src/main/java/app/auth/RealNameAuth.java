package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.velrator.livestudent.R;

import app.dialog2.DialogBuilder;

/**
 * A login the server refuses until the account's real name is verified (code 1007): there is no such
 * verification in the app, so the user is told that this account can't log in here and whom to contact.
 */
public final class RealNameAuth {

    private RealNameAuth() {
    }

    public static void launch(Context context) {
        // The dialog needs a live activity window; with any other context, or a finishing
        // activity, nothing is shown and the user gets no message.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new DialogBuilder(context)
                .setTitle(context.getString(R.string.login_cannot_login))
                .setMessage(context.getString(R.string.login_contact_if_needed))
                .setPositiveButton(context.getString(R.string.login_text_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button only closes the dialog; the user stays where they are.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
