/*
 * Loads the native library, creates and destroys capture, player and room objects, and brackets
 * the session. initMedia(Context) starts the session and releaseMedia ends it.
 */
package com.garrora.mediasdk;

import android.content.Context;

/**
 * 实时通信库对象的创建类， 同时封装了设置log等辅助接口
 */
public class TALMediaFactory {
    static {
        // Runs once on first use of the class; the library must load before any InitJni or native
        // call.
        System.loadLibrary("CloudSDK_jni");
        UIMediaData.InitJni();
        CloudAudioCapture.InitJni();
        CloudAudioRender.InitJni();
        CloudVideoCapture.InitJni();
        System.out.println("---------------");
    }

    public static native void SetLogFileSize(int MaxSize);
    public static native void initMedia();//you should call this function firstly
    public static native void uninitMedia();
    public static native void setLogDirectory(String strLogPath);
    public static native String getLogDirectory();
    public static native String getVersion();

    /**
     * A new capture and a new player are built on each call, while createRtcRoom returns a shared
     * instance.
     */
    public static IRtcCapture createRtcCapture() {
        return new TalRtcCapture();
    }

    public static IRtcPlayer  createRtcPlayer() {
        return new TalRtcPlayer();
    }

    public static  IRtcRoom  createRtcRoom(){
        return TALRoom.getInstance();
    }

    /**
     * The argument must come from createRtcCapture; any other implementation throws
     * ClassCastException.
     */
    public  static  void  destroyRtcCapture(IRtcCapture Capture) {
        ((TalRtcCapture )Capture).destory();
    }


    public  static  void  destroyRtcPlayer(IRtcPlayer player) {
        ((TalRtcPlayer)player).destroy();
    }

    public static void initMedia(Context context)
    {
        initMedia();
        StatusChangeNotification.getInstance().init();
        APP.createInstance(context);
    }

    public static void releaseMedia()
    {
        StatusChangeNotification.getInstance().release();
        APP.getInstance().reset();
        uninitMedia();
    }
}
