/*
 * Reports screen-on, screen-off and user-present broadcasts to a single EventHandler, and answers
 * whether the screen is currently on. startListen registers an inner receiver on the given Context
 * for those three actions. stopListen unregisters that same receiver object, so the two calls must
 * be paired. The receiver reads mEventHandler at each broadcast, so a handler set after
 * startListen still gets later events. With no handler set, events are only logged.
 */
package com.garrora.mediasdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

public class ScreenStateListener {
    public static final String TAG             = "ScreenStateListener";
    public              Context mContext       = null;
    public ScreenBroadcastReceiver mScreenReceiver = null;
    public EventHandler      mEventHandler    = null  ;

    ////---------------------------------------------------------------------
    public interface EventHandler {
        void onScreenOn();
        void onScreenOff();
        void onUserPresent();
    }


    public ScreenStateListener(Context context) {
        this.mContext = context;
        // One receiver object is created up front so that stopListen unregisters the exact
        // instance startListen registered.
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.mEventHandler = eventHandler;
    }

    public void startListen() {
        if(null == mContext) {
            TALLog.debug("ScreenStateListener:startListen context is null");
            return;
        }

        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and off broadcasts reach only receivers registered at runtime, not ones
        // declared in the manifest, so registration has to happen here.
        mContext.registerReceiver(mScreenReceiver,
                screenStateFilter);
    }

    public void stopListen() {
        if(null == mContext) {
            TALLog.debug("ScreenStateListener:stopListen context is null");
            return;
        }

        // Android throws IllegalArgumentException if this receiver is not currently registered,
        // for example when stopListen runs twice or before startListen.
        mContext.unregisterReceiver(mScreenReceiver);
    }

    public boolean isScreenOn() {
    	try {
            if (null == mContext) {
            	TALLog.debug("ScreenStateListener:isScreenOn context is null");
                return false;
            }

            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            if (null == pm) {
            	TALLog.debug("ScreenStateListener:PowerManager is null");
                return false;
            }

            // true为打开，false为关闭
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
                // isInteractive exists from API 20 (KITKAT_WATCH); older releases fall back to
                // isScreenOn.
                return pm.isInteractive();
            }else{
                return pm.isScreenOn();
            }
        } catch (Exception e) {
    		e.printStackTrace();
    		// A null context, a missing PowerManager and any exception all return false, so a
    		// failure reads as screen off.
    		return false;
        }

    }

    /**
     * Non-static so it can read the outer mEventHandler; any action other than the three filtered
     * ones is only logged.
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(Intent.ACTION_SCREEN_ON.equals(action)) {
                TALLog.debug("ScreenStateListener:SCREEN_ON");
                if(null != mEventHandler) {
                    mEventHandler.onScreenOn();
                }
            } else if(Intent.ACTION_SCREEN_OFF.equals(action)) {
                TALLog.debug("ScreenStateListener:SCREEN_OFF");
                if(null != mEventHandler) {
                    mEventHandler.onScreenOff();
                }
            } else if(Intent.ACTION_USER_PRESENT.equals(action)) {
                TALLog.debug("ScreenStateListener:USER_PRESENT");
                if(null != mEventHandler) {
                    mEventHandler.onUserPresent();
                }
            }
            else {
            	TALLog.debug("ScreenStateListener:Action=" + action);
            }
        }

    }
}
