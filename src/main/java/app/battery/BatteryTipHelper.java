package app.battery;

import android.app.Activity;
import android.content.DialogInterface;

import app.dialog2.DialogBuilder;

/**
 * Battery of a connected device (the pen) and the tip shown when it runs low.
 */
public final class BatteryTipHelper {

    private BatteryTipHelper() {
    }

    /** The device's battery as a percentage, 0..100. */
    public static int getBatteryLevel(int battery) {
        // Clamps to 0..100, e.g. 120 gives 100 and -5 gives 0.
        return Math.max(0, Math.min(100, battery));
    }

    /**
     * Shows a dialog with the title, message and one button; nothing is shown without a live
     * activity.
     */
    public static void showBatteryTip(Activity activity, String title, String message, String button,
                                      DialogInterface.OnClickListener listener) {
        // Without a live activity the listener is never called.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(button, listener);
        builder.show();
    }
}
