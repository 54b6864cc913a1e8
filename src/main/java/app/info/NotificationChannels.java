/*
 * Looks up the system NotificationManager and returns it, which may be null. On API 26 and above
 * it first registers the app's channel with default importance.
 */
package app.info;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannels {

    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26){
            NotificationChannel mChannel = new NotificationChannel(AppInfo.getChannelId(),
                    AppInfo.getChannelName(),
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Alternating off and on durations in milliseconds: start at once, vibrate 180, pause
            // 80, vibrate 120.
            mChannel.setVibrationPattern(new long[]{0, 180, 80, 120});
            if(notificationManager != null){
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        return notificationManager;
    }
}
