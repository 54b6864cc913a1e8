/*
 * Shows the cached basic-config message as a toast through Toaster.
 */
package app.market;

import account.DataCache;

public class ConfigRunner {

    public static void run() {
        String message = DataCache.getBasicConfig().getMessage();
        Toaster.showToast(message);
    }
}
