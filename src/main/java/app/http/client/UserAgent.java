package app.http.client;

import android.os.Build;

import app.info.AppHolder;

/** The User-Agent the app's own http requests send: app package and version, then the device. */
public final class UserAgent {
    private UserAgent() {
    }

    public static String get() {
        // The name used when there is no context or package info yet.
        String app = "livestudent";
        String version = "";
        try {
            android.content.Context context = AppHolder.getContext();
            app = context.getPackageName();
            version = context.getPackageManager().getPackageInfo(app, 0).versionName;
        } catch (Exception ignored) {
            // no context or package info yet: the name alone
        }
        // A null versionName leaves the version empty, as "name/ (Android ...".
        return app + "/" + (version == null ? "" : version) + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ")";
    }
}
