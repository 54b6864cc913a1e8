/*
 * Relays audio-control events into Java and status changes out of it. A JniMessage given to
 * onNativeEvent becomes a Message, with its type as what and its content as obj. That Message is
 * queued on the shared eventHandler and later dispatched to static TALAudioManager methods. In the
 * other direction, the notify methods pass an event type and a parameter to the native
 * notifyStatusChangedParam. The instance comes from the lazy getInstance; init registers it with
 * the native side and release removes that registration.
 */
package com.garrora.mediasdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * <p>description：系统状态改变通知</p>
 *
 */

public class StatusChangeNotification {
    public final static String TAG = "StatusChangeNotification";
    public final static String TAGLONG = "StatusChangeNotification";
    //状态类型
    public static final int StatusChangedEventType_ApplicationStatusChanged = 0;       //应用程序状态改变(APP暂停、唤醒)
    /**
     * Network changes pass the caller's mode through unchanged as the parameter, while the other
     * two types pass one of the sub-status constants below.
     */
    public static final int StatusChangedEventType_NetworkStatusChanged = 1;           //网络状态改变
    public static final int StatusChangedEventType_HeadsetPlugStatusChanged = 2;       //耳机状态改变


    //应用程序状态改变类型
    public static final int ApplicationStatusChanged_OnPause = 0;                      //application paused
    public static final int ApplicationStatusChanged_OnResume = 1;                     //application resumed
    //耳机状态改变类型
    public static final int HeadsetPlugStatusChanged_On = 0;                           //插上
    public static final int HeadsetPlugStatusChanged_Off = 1;                          //拔掉

    //java事件处理常量
    public static final int AudioAecAudioManagerMode = 0;
    /**
     * These codes are matched against Message.what in NativeEventHandler, and every case casts the
     * message object to Integer, so each must be sent with Integer content.
     */
    public static final int AudioStreamVolumeControlMode = 1;
    public static final int AudioUpdateSpeakerPhoneOn = 2;
    public static final int AudioUpdateStreamType = 3;

    /**
     * Holds the lazily created instance returned by getInstance; the first getInstance call sets
     * it.
     */
    public static StatusChangeNotification thisObj = null;
    static class NativeEventHandler extends Handler {

        /**
         * The no-argument Handler constructor binds to the Looper of the current thread, and
         * eventHandler is built during class initialization. Messages are therefore handled on
         * whichever thread first loads this class, and that thread needs a Looper.
         */
        public NativeEventHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            // A what value with no matching case is dropped. The two update cases only log the
            // content and re-apply state already held in TALAudioManager, while the other two use
            // the content as the new stream type or AudioManager mode.
            switch (msg.what) {
                case AudioUpdateStreamType ://更新commode
                {
                    // The (int)(Integer) cast unboxes the content, so null or non-Integer content
                    // throws here before any audio change.
                    Log.d(TAG, "AudioUpdateStreamType ==== " + (int)(Integer)msg.obj);
                    TALAudioManager.updateAudioStreamType();
                }
                break;
                case AudioUpdateSpeakerPhoneOn ://更新声音输出
                {
                    Log.d(TAG, "AudioUpdateSpeakerPhoneOn ==== " + (int)(Integer)msg.obj);
                    TALAudioManager.updateSpeakerPhoneOn();
                }
                break;
                case AudioStreamVolumeControlMode :
                {
                    Log.d(TAG, "AudioStreamVolumeControlMode ==== " + (int)(Integer)msg.obj);
                    TALAudioManager.setAudioStreamType((Integer)msg.obj);
                }
                break;
                case AudioAecAudioManagerMode ://AudioManager.setMode()
                {
                    Log.d(TAG, "AudioAecAudioManagerMode ==== " + (int)(Integer)msg.obj);
                    // Logs the mode TALMediaTest reports before the new mode is applied on the
                    // next line.
                    Log.i(TAG, "TALMediaTest.GetAudioManagerMode() = " + TALMediaTest.GetAudioManagerMode());
                    TALAudioManager.setAudioManagerMode((Integer)msg.obj);
                }
                break;
            }
        }
    }
    public final static NativeEventHandler eventHandler = new NativeEventHandler();

    /**
     * 初始化对象,以及监听器
     */
    public void init(){
        // Registration goes to native code and release removes it; callers that go through
        // getInstance pair both on the same object.
        registerNativeEventListener(new JniMessage(0, 0));
    }

    /**
     * 释放对象，以及监听器对象
     */
    public void release(){
        removeNativeEventListener();
    }

    /**
     * 注册监听器对象
     * @param msg 消息
     */
    private native void registerNativeEventListener(JniMessage msg);


    /**
     * 移除监听器对象
     */
    private native void removeNativeEventListener();

    /**
     * 事件处理
     * @param msg 消息
     */
    public void onNativeEvent(JniMessage msg) {

        Log.d(TAG, "onNativeEvent ===== java enter");
        // obtainMessage copies type into what and content into obj, and sendMessage only queues
        // it. This method therefore returns before TALAudioManager acts, and the work happens
        // later on the handler's thread.
        Message m = eventHandler.obtainMessage(msg.type, msg.content);
        eventHandler.sendMessage(m);
        Log.d(TAG, "onNativeEvent ===== java exit");
    }

    /**
     * 获取对应的对象
     * @return StatusChangeNotification
     */
    public static StatusChangeNotification getInstance() {
        // The first call builds the instance and every later call returns that same object.
        if(null == thisObj){
            thisObj = new StatusChangeNotification();
        }
        return thisObj;
    }

    /**
     * 通知应用程序暂停
     */
    public void notifyApplicationPause(){
        notifyStatusChangedParam(StatusChangedEventType_ApplicationStatusChanged, ApplicationStatusChanged_OnPause);
    }

    /**
     * 通知应用程序唤醒
     */
    public void notifyApplicationResume(){
        notifyStatusChangedParam(StatusChangedEventType_ApplicationStatusChanged, ApplicationStatusChanged_OnResume);
    }

    /**
     * 通知网络状态改变
     * @param currentMode 状态
     */
    public void notifyNetworkStatusChanged(int currentMode){
        // currentMode is forwarded as is, with no range check.
        notifyStatusChangedParam(StatusChangedEventType_NetworkStatusChanged, currentMode);
    }

    /**
     * 通知耳机拔掉了
     */
    public void notifyHeadsetPlugOff(){
        notifyStatusChangedParam(StatusChangedEventType_HeadsetPlugStatusChanged, HeadsetPlugStatusChanged_Off);
    }

    /**
     * 通知耳机插上了
     */
    public void notifyHeadsetPlugOn(){
        notifyStatusChangedParam(StatusChangedEventType_HeadsetPlugStatusChanged, HeadsetPlugStatusChanged_On);
    }

    private native void notifyStatusChangedParam(int type, int param);

}
