/*
 * ensureReceiver keeps an existing listener or builds one by reflection from
 * UserSession.getLoginClass, through a public constructor that takes an Activity. It then makes
 * that listener MqttManager's foreground listener. onOldMessage sends text from the old channel
 * through MqttManager's parser and back into its handleMessage.
 */
package app.mqtt;

import android.app.Activity;
import android.text.TextUtils;

import util.log.Logger;

import account.UserSession;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class MsgAssist {

    public static MessageListener ensureReceiver(Activity activity, MessageListener mListener) {
        if (activity != null) {
            if (mListener == null) {
                Class<?> receiverClass = UserSession.getLoginClass();
                if (receiverClass != null) {
                    Constructor<?> constructor = null;
                    try {
                        // Without a public (Activity) constructor the trace is printed and null is
                        // returned.
                        constructor = receiverClass.getConstructor(Activity.class);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    if (constructor != null) {
                        try {
                            Object o = constructor.newInstance(activity);
                            // An instance that is not a MessageListener is dropped, and null is
                            // returned.
                            if (o instanceof MessageListener) {
                                mListener = (MessageListener) o;
                            }
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        if (mListener != null) {
                            String log = "get receiver suc ==> " + activity.getClass().getSimpleName();
                        }
                    }
                } else {
                    Logger.warn("MsgAssist", "receiverClass is null");
                }
            }
            // A listener passed in is registered again as foreground on each call; a null activity
            // registers nothing and returns the argument unchanged.
            if (mListener != null) {
                MqttManager.setForegroundListener(mListener);
            }
        }
        return mListener;
    }

    //for OldMq
    public static void onOldMessage(String str) {

        if (TextUtils.isEmpty(str)) {
            Logger.info("Mqtt", "oldMq messageArrived but msg is null ");
            return;
        }
        // Before MqttManager.init the parser is null and this call throws a NullPointerException.
        PushMessage pushMessage = MqttManager.getParser().parse(str);
        if (pushMessage == null) {
            Logger.info("Mqtt", "oldMq messageArrived but msg is invalid :" + str);
            return;
        }
        MqttManager.getParser().handleMessage(pushMessage);
    }
}
