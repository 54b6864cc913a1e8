/*
 * Keeps process-wide device state for the SDK. createInstance stores the application context,
 * builds one shared APP, and registers audio, network, call-state, orientation and screen
 * receivers before it starts the native side through TALProcessInfo. Native code reads values
 * through callbacks registered with JniMsgManager under ids 2, 4, 5 and 6. APP pushes connectivity
 * changes to native code through msgToJni. The wifi and mobile flags are plain fields written
 * through setters; the id-6 callback and setConnected both read them. reset undoes the
 * registrations and needs createInstance to have run first.
 */
package com.garrora.mediasdk;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class APP {
    /**
     * Set by createInstance and read by every init and uninit step; getContext returns null until
     * then.
     */
    public static Context s_context;
    public static APP app;

    public boolean isConnected;
    public boolean isWifi;
    public boolean isMobile;
    public boolean isEnablaWifi;
    public boolean isEnableMobile;
    public TALOrientationEventListener orientationEventListener;
    public ScreenStateListener mScreenStateListener = null;

    /**
     * Handed to TelephonyManager in initPhoneStateListener; of the two callbacks, only call end
     * does anything.
     */
    public final TALPhoneStateListener mTelephonyListener = new TALPhoneStateListener(
            new TALPhoneStateListener.OnCallStatus(){

                @Override
                public void onCallBegin() {}

                @Override
                public void onCallEnded() {
                    // Two native events are posted in a fixed order, id 3 before id 2, each with a
                    // zero argument.
                    StatusChangeNotification.getInstance().onNativeEvent(new JniMessage(3, 0));
                    StatusChangeNotification.getInstance().onNativeEvent(new JniMessage(2, 0));
                }
            });

    public final NetworkConnectChangedReceiver mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();


    public static Context getContext() {
        return s_context;
    }

    public static APP getInstance()
    {
        return app;
    }

    /**
     * The singleton is built only once, but the registration steps below run on every call, with
     * the context passed last. The JNI callbacks in initAudioManager are registered before
     * TALProcessInfo.initJni runs.
     */
    public static void createInstance(Context context)
    {
        s_context = context;

        if (app == null)
        {
            app = new APP();
        }

        app.initAudioManager();
        app.initNetworkStateReceiver();
        app.initPhoneStateListener();
        app.initOrientationEventListener();
        app.initScreenStateReceiver();

        TALProcessInfo.initJni();

    }

    private void initAudioManager() {
        TALAudioManager.registerHeadsetPlugReceiver(s_context);
        TALAudioManager.registerVolumeChangeReceiver(s_context);
        JniMsgManager.instence().registerCallback(4, TALAudioManager.getVolumeCallback);
        JniMsgManager.instence().registerCallback(5, TALAudioManager.setVolumeCallback);
        JniMsgManager.instence().registerCallback(2, BuildInfo.getDeviceModelCallback);
        // Answers native id 6 from the cached flags with the same codes as getNetworkState: 2 for
        // wifi, 3 for mobile, 0 otherwise. If both flags are set, wifi wins.
        JniMsgManager.instence().registerCallback(6, new JniMsgManager.JniMsgCallback() {
            @Override
            public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg msg) {
                if(isWifi) {
                    return new JniMsgManager.JniMsg(6, 0, 2);
                } else if(isMobile) {
                    return new JniMsgManager.JniMsg(6, 0, 3);
                } else {
                    return new JniMsgManager.JniMsg(6, 0, 0);
                }
            }
        });
    }

    private void initNetworkStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered on this context until uninitNetworkStateReceiver runs.
        s_context.registerReceiver(mNetworkConnectChangedReceiver, filter);
    }

    private void initOrientationEventListener() {
        orientationEventListener = new TALOrientationEventListener(s_context);
    }

    private void initPhoneStateListener() {
        TelephonyManager mgr = (TelephonyManager)s_context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service there are no call-end events, and the other init steps still
        // run.
        if (mgr == null)
            return;

        try
        {
            // Exceptions from listen are printed and swallowed, so the remaining init steps still
            // run.
            mgr.listen(mTelephonyListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initScreenStateReceiver() {
        mScreenStateListener = new ScreenStateListener(s_context);
        mScreenStateListener.setEventHandler(new ScreenStateListener.EventHandler()
        {
            @Override
            public void onScreenOn()        {}
            @Override
            public void onScreenOff()       {}
            @Override
            public void onUserPresent()     {}
        });
        mScreenStateListener.startListen();
    }

    /**
     * Teardown runs in the order screen, orientation, phone, audio, network. The first two steps
     * use objects created in createInstance, so calling reset before that throws
     * NullPointerException.
     */
    public void reset() {
        uninitScreenStateReceiver();
        uninitOrientationEventListener();
        uninitPhoneStateListener();
        uninitAudioManager();
        uninitNetworkStateReceiver();
    }

    private void uninitAudioManager() {
        TALAudioManager.unregisterHeadsetPlugReceiver(s_context);
        TALAudioManager.unregisterVolumeChangeReceiver(s_context);
    }

    private void uninitNetworkStateReceiver() {
        // Android throws IllegalArgumentException for a receiver that is not registered; catching
        // it lets reset finish.
        try {
            s_context.unregisterReceiver(mNetworkConnectChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uninitOrientationEventListener() {
        orientationEventListener.release();
    }

    private void uninitPhoneStateListener() {
        TelephonyManager mgr = (TelephonyManager)s_context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr == null)
            return;

        try
        {
            // LISTEN_NONE stops all call-state callbacks to this listener.
            mgr.listen(mTelephonyListener, PhoneStateListener.LISTEN_NONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void uninitScreenStateReceiver() {
        mScreenStateListener.stopListen();
    }

    /**
     * Delegates to the orientation listener created in createInstance; the same holds for
     * getOrientation and setScreenDirectionListener.
     */
    public int getDegrees() {
        return orientationEventListener.getDegrees();
    }

    /**
     * Reads the live active network, not the cached flags. For example, an available wifi network
     * gives 2 and mobile gives 3. No network, an unavailable one, or any other type such as
     * ethernet gives 0.
     */
    public int getNetworkState() {
        ConnectivityManager connectivity = (ConnectivityManager) s_context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            int type = activeNetwork.getType();
            if(type == ConnectivityManager.TYPE_WIFI)
                return 2;
            if(type == ConnectivityManager.TYPE_MOBILE)
                return 3;
        }
        return 0;
    }

    public int getOrientation() {
        return orientationEventListener.getOrientation();
    }

    /**
     * Derived from the wifi and mobile flags, not from the isConnected field that setConnected
     * stores.
     */
    public boolean isConnected() {
        return isWifi || isMobile;
    }

    public boolean isEnablaWifi() {
        return isEnablaWifi;
    }

    public boolean isEnableMobile() {
        return isEnableMobile;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public boolean isWifi() {
        return isWifi;
    }

    /**
     * Stores the flag and reports the link to native code under id 0. Connected with isWifi set
     * sends 2. Connected otherwise sends 3, even when isMobile is false. Disconnected sends 0.
     * isWifi must already hold its new value, since it is read here.
     */
    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
        if(this.isConnected) {
            if(isWifi) {
                JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(0, 0, 2));
            } else {
                JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(0, 0, 3));
            }
        } else {
            JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(0, 0, 0));
        }
    }

    public void setEnablaWifi(boolean enablaWifi) {
        isEnablaWifi = enablaWifi;
    }

    public void setEnableMobile(boolean enableMobile) {
        isEnableMobile = enableMobile;
    }

    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public void setScreenDirectionListener(TALOrientationEventListener.ScreenDirectionChangedListener listener) {
        orientationEventListener.setListener(listener);
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }
}
