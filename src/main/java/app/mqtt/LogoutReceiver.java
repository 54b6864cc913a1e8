/*
 * Spreads a logout through the local broadcast manager and sends each listening activity to the
 * login screen. sendLogoutBroadcast always broadcasts the logout action, and in the background it
 * first queues a PushMessage in MqttManager's pending list. Each activity owns a receiver that
 * acts only between register and unregister, with handled events throttled to one per second.
 */
package app.mqtt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.info.PlatformInfo;
import app.keymap.TimeUtils;
import util.log.Logger;

import com.velrator.base.BaseApplication;

import account.UserSession;
import app.session.SessionManager;

public class LogoutReceiver extends BroadcastReceiver {
    public final static String QQ_ACTION_LOGOUT = "qq_action_logout_broadcast";
    public Activity activity;
    public IntentFilter filter;
    /**
     * Static and shared by every receiver; it is set outside this class, and while it is null
     * onReceive only logs a warning.
     */
    public static Class<?> loginClass;
    public boolean registered;
    /**
     * Time of the last event seen, whether handled or not, taken from TimeUtils.nowMillis.
     */
    public long lastEventTime;

    public static void sendLogoutBroadcast() {
        boolean front = PlatformInfo.isForeground();
        String info = "sendLogoutBroadcast front : " + front;
        if (front) {
            LocalBroadcastManager.getInstance(BaseApplication.getCtx()).sendBroadcast(new Intent(QQ_ACTION_LOGOUT));
        } else {
            // queueMessage does nothing before MqttManager.init, so in that case only the
            // broadcast goes out.
            MqttManager.queueMessage(new PushMessage(16777215));
            LocalBroadcastManager.getInstance(BaseApplication.getCtx()).sendBroadcast(new Intent(QQ_ACTION_LOGOUT));
        }
    }
    public LogoutReceiver(Activity activity) {
        this.activity = activity;
        filter = new IntentFilter(QQ_ACTION_LOGOUT);
    }

    public void register(){
        LocalBroadcastManager.getInstance(BaseApplication.getCtx()).registerReceiver(this, filter);
        registered = true;
    }

    public void unregister(){
        LocalBroadcastManager.getInstance(BaseApplication.getCtx()).unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The throttle runs before every other check, so even an event that is then ignored resets
        // the clock.
        if (!shouldProcess()) {
            return;
        }
        if (activity == null) {
            return;
        }
        String action = intent != null ? intent.getAction() : "null";
        String log = "action : " + action;
        // registered is false after unregister, so a late delivery is ignored.
        if (registered && QQ_ACTION_LOGOUT.equals(action)) {

            if (loginClass != null) {
                Intent intent_ = new Intent(activity, loginClass);
                intent_.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The extra is only added when the login state is 0; the session then ends (its
                // listener opens the login too, which this intent's flags reuse).
                if (UserSession.getLoginState() == 0) {
                    intent_.putExtra("is_show_login", true);
                    SessionManager.getInstance().logout();
                }
                activity.startActivity(intent_);
            } else {
                Logger.warn("login class null");
            }
        }
    }

    // 两次事件间隔不足1秒时忽略
    public boolean shouldProcess() {
        long t = TimeUtils.nowMillis();
        boolean res = (t - lastEventTime) >= 1000;
        lastEventTime = t;
        return res;
    }
}
