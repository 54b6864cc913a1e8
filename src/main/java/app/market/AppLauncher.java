/*
 * Opens an installed app by package name, either through its launch intent or through a VIEW
 * intent on a "<package>://h5context" URI. When the package has no launch intent, it hands off to
 * the market choice flow in AppMarketDialog instead. The launch-intent lookup runs twice on the
 * launch path, once as a presence check and once to start the activity. Errors from startActivity
 * are logged and not rethrown.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import util.log.Logger;

public final class AppLauncher {
    public static final AppLauncher INSTANCE = new AppLauncher();

    public final Intent getLaunchIntent(Context context, String str) {
        return context.getPackageManager().getLaunchIntentForPackage(str);
    }

    public final Intent buildViewIntent(String uri) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        intent.setAction("android.intent.action.VIEW");
        // NEW_TASK lets this intent start from a non-Activity Context such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    public final void showMarketChoices(Context context, String packageName, View view, String appName) {
        AppMarketDialog.companion.launchMarket(context, packageName, view, appName);
    }

    public final void launchApp(Context context, String packageName, String appName, View view) {
        if (getLaunchIntent(context, packageName) != null) {
            try {
                context.startActivity(INSTANCE.getLaunchIntent(context, packageName));
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        } else {
            INSTANCE.showMarketChoices(context, packageName, view, appName);
        }
    }

    public final void launchAppOrH5(Context context, String packageName, String appName, View view) {
        if (getLaunchIntent(context, packageName) != null) {
            try {
                // The installed check only gates this call; the app is reached through a URI whose
                // scheme is the package name, not through its launch intent.
                context.startActivity(INSTANCE.buildViewIntent(packageName + "://h5context"));
            } catch (Exception e) {
                Logger.log(e.toString());
            }
        } else {
            INSTANCE.showMarketChoices(context, packageName, view, appName);
        }
    }
}
