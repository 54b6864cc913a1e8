/*
 * Chooses echo-cancellation settings per device model and keeps speaker routing and volume in step
 * with headset and volume broadcasts. initAec picks an AecSetting from one of two model-keyed
 * tables or a default and pushes its values to TALMediaTest. It then applies the mode and stream
 * through setAudioManagerMode and setAudioStreamType, which store s_StreamMode and s_StreamType.
 * The volume callbacks, the volume receiver and updateAudioStreamType read s_StreamType later, so
 * it should be set before volume is queried. Receivers are registered and unregistered through a
 * Context, and plug events switch the speakerphone and report to StatusChangeNotification.
 */
package com.garrora.mediasdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.HashMap;

/**
 * 音频设备管理：AEC参数设置、耳机与音量监听
 * 参考{@link #initAec(Context, boolean, int)} .
 *
 */

public class TALAudioManager {
    public static final String TAG = "TALAudioManager";
    /**
     * AEC参数
     */
    public static class AecSetting{
        /**
         * Immutable per-device record in which the constructor's third argument is stored as
         * aecMode. initAec sends aecMode, device, captureSource and renderType to TALMediaTest,
         * and uses audioManagerMode and renderType for the AudioManager.
         */
        public final String name;
        public final int device;
        public final int aecMode;
        public final int captureSource;
        public final int renderType;
        public final int audioManagerMode;

        public AecSetting(String thisName, int thisDevice, int thisEnable, int thisCaptureSource, int thisRenderType, int thisAudioManagerMode) {
            this.name = thisName;
            this.device = thisDevice;
            this.aecMode = thisEnable;
            this.captureSource = thisCaptureSource;
            this.renderType = thisRenderType;
            this.audioManagerMode = thisAudioManagerMode;
        }
    };

    /**
     * 用户选择AEC模式0时使用的设备名单
     */
    public static final HashMap<String, AecSetting> HardBlackList = new HashMap<String,AecSetting> () {
        {
            // Consulted only when initAec gets enableSetAec true and aecSelect 0. Keys are
            // manufacturer and model joined by a hyphen and must match exactly, case included; a
            // model absent here falls back to a fixed default inside initAec.
            put("vivo-vivo X7",    new AecSetting("vivo-vivo X7",   0, 0, 1,   3,  0));
        }
    };
    /**
     * 默认AEC设备名单
     */
    public static final HashMap<String, AecSetting> blackList = new HashMap<String,AecSetting> () {
        {
            // Consulted only when enableSetAec is false, with the same manufacturer-hyphen-model
            // key. A model can sit in both tables with different values, and the initAec arguments
            // decide which one is read. Both maps are public and mutable, so entries put before
            // initAec runs take part in the lookup.
            put("Xiaomi-MI 6X",             new AecSetting("Xiaomi-MI 6X",          1, 2, 1,   0,  0));
            put("OPPO-OPPO R9s Plus",       new AecSetting("OPPO-OPPO R9s Plus",    0, 2, 1,   0,  0));
            put("vivo-vivo X7",             new AecSetting("vivo-vivo X7",          1, 2, 1,   3,  0));
            put("HUAWEI-AGS-W09",           new AecSetting("HUAWEI-AGS-W09",        0, 2, 1,   0,  0));
            put("Xiaomi-Redmi 4X",          new AecSetting("Xiaomi-Redmi 4X",       0, 2, 1,   0,  0));

            put("LENOVO-Lenovo A808t",      new AecSetting("LENOVO-Lenovo A808t",   1, 2, 1,   3,  0));
            put("Xiaomi-Mi Note 3",         new AecSetting("Xiaomi-Mi Note 3",      0, 2, 1,   0,  0));
            put("OPPO-OPPO R11",            new AecSetting("OPPO-OPPO R11",         0, 2, 1,   0,  0));
            put("HUAWEI-VTR-AL00",          new AecSetting("HUAWEI-VTR-AL00",       0, 2, 1,   0,  0));
            put("HUAWEI-EVA-AL00",          new AecSetting("HUAWEI-EVA-AL00",       0, 2, 1,   0,  0));

            put("HUAWEI-BTV-W09",           new AecSetting("HUAWEI-BTV-W09",        0, 2, 1,   0,  0));
            put("Xiaomi-Redmi Note 5",      new AecSetting("Xiaomi-Redmi Note 5",   1, 2, 1,   0,  0));
            put("samsung-SM-P555C",         new AecSetting("samsung-SM-P555C",      1, 2, 2,   0,  0));
            put("samsung-SM-G9350",         new AecSetting("samsung-SM-G9350",      1, 2, 2,   0,  0));
            put("HUAWEI-PRA-AL00X",         new AecSetting("HUAWEI-PRA-AL00X",      0, 2, 1,   0,  0));

            put("Xiaomi-Redmi Note 4X",     new AecSetting("Xiaomi-Redmi Note 4X",  0, 2, 1,   0,  0));
            put("samsung-SM-C9000",         new AecSetting("samsung-SM-C9000",      0, 2, 1,   0,  0));
            put("vivo-vivo X9i",            new AecSetting("vivo-vivo X9i",         0, 2, 1,   0,  0));
            put("OPPO-N5117",            new AecSetting("OPPO-N5117",            0, 2, 1,   3,  0));
        }
    };

    /**
     * 获取音量回调
     */
    public final static JniMsgManager.JniMsgCallback getVolumeCallback = new JniMsgManager.JniMsgCallback() {
        @Override
        public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg message) {
            // Only message type 4 is answered with the volume; any other type gets a reply whose
            // second field is -1 and whose value is 0.
            if(message.type == 4){
                AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
                // The volume is reported as a fraction of the stream maximum, rounded to two
                // decimals. With level 7 of 15: 7/15 = 0.4667, times 100 is 46.67, which rounds to
                // 47, and dividing by 100 gives 0.47. The stream is s_StreamType, so the result
                // follows the last setAudioStreamType call.
                float currentVolume= (float) Math.round(((float) audioManager.getStreamVolume(s_StreamType) / audioManager.getStreamMaxVolume(s_StreamType)) * 100) / 100;
                return new JniMsgManager.JniMsg(4, 2, currentVolume);
            }
            return new JniMsgManager.JniMsg(4, -1, 0);
        }
    };

    /**
     * 设置音量回调
     */
    public final static JniMsgManager.JniMsgCallback setVolumeCallback = new JniMsgManager.JniMsgCallback() {
        @Override
        public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg message) {
            // Acts only on type 5 with objType 2, where obj must be a Float fraction; any other
            // message gets the fallback reply and leaves the volume alone.
            if(message.type == 5 && message.objType == 2) {
                AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
                float currentVolume = (Float) message.obj;

                // 设置系统当前音量，音量为0~1的比例
                int newVolume =(int)( currentVolume * audioManager.getStreamMaxVolume(s_StreamType) );
                // The fraction is scaled by the stream maximum and truncated toward zero: 0.47
                // with a maximum of 15 gives 7.05, so level 7, and 1.0 gives the maximum. The
                // reply echoes the requested fraction rather than the level actually set.
                audioManager.setStreamVolume(s_StreamType, newVolume, 4);
                return new JniMsgManager.JniMsg(5, 2, currentVolume);
            }
            return new JniMsgManager.JniMsg(4, -1, 0);
        }
    };

    /**
     * 音量更改广播
     */
    private static class VolumeBroadcastReceiver extends BroadcastReceiver
    {
        public final static String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
        public final static String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Changes on any stream other than s_StreamType are ignored, and an intent lacking the
            // stream-type extra reads as -1.
            if(VOLUME_CHANGED_ACTION.equals(intent.getAction()) && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == s_StreamType) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                float currentVolume= (float) Math.round(((float) audioManager.getStreamVolume(s_StreamType) / audioManager.getStreamMaxVolume(s_StreamType)) * 100) / 100;
                // Pushes the new fraction, computed as in getVolumeCallback, to JniMsgManager as
                // message type 2 without waiting for a request.
                JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(2, 2, currentVolume));
            }
        }
    }

    /**
     * 耳机状态更改广播
     */
    public static class HeadsetPlugReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Only the wired plug action and the Bluetooth headset connection action are handled
            // here; the other two actions in the registration filter reach neither branch and
            // change nothing.
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // The state extra defaults to 0, so a missing extra is treated as unplugged;
                // values other than 0 and 1 are ignored.
                int state = intent.getIntExtra("state", 0);
                switch (state) {
                    case 0://headset has not been plugged.
                        // Routing is switched before StatusChangeNotification is told of the
                        // change, and plugging in does the reverse, turning the speakerphone off.
                        audioManager.setSpeakerphoneOn(true);
                        StatusChangeNotification.getInstance().notifyHeadsetPlugOff();
                        TALLog.debug("TALAudioManagerisSpeakerphoneOn: " + audioManager.isSpeakerphoneOn());
                        break;
                    case 1://headset has been plugged.
                        audioManager.setSpeakerphoneOn(false);
                        StatusChangeNotification.getInstance().notifyHeadsetPlugOn();
                        TALLog.debug("TALAudioManagerisSpeakerphoneOn" + audioManager.isSpeakerphoneOn());
                        break;
                    default:
                        break;
                }
            } else if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                TALLog.debug("TALAudioManagerintent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED");
                // A missing state extra defaults to STATE_CONNECTED, so it is handled as a
                // connection.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                        BluetoothHeadset.STATE_CONNECTED);
                // On connect, SCO is used when it is available off-call and A2DP otherwise; on any
                // other state the same choice is undone and the speakerphone comes back on.
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    audioManager.setSpeakerphoneOn(false);
                    if (audioManager.isBluetoothScoAvailableOffCall()) {
                        audioManager.setBluetoothScoOn(true);
                    }else{
                        audioManager.setBluetoothA2dpOn(true);
                    }
                } else {
                    if (audioManager.isBluetoothScoAvailableOffCall()) {
                        audioManager.setBluetoothScoOn(false);
                    }else{
                        audioManager.setBluetoothA2dpOn(false);
                    }
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }

        /**
         * 根据耳机连接状态设置外放开关
         */
        public void setSpeakerPhoneOn(){
            // Derives the speakerphone setting from the current route instead of an intent. A
            // wired headset, then Bluetooth SCO, then A2DP each turn it off, and it is turned on
            // only when none of them is active. registerHeadsetPlugReceiver and
            // updateSpeakerPhoneOn use this to sync the state on demand.
            AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
            boolean isSpeakerPhoneOn = false;
            if (audioManager.isWiredHeadsetOn()){
                TALLog.error("TALAudioManagersetSpeakerPhoneOn:false");
                isSpeakerPhoneOn = false;
            }else if(audioManager.isBluetoothScoOn()) {
                TALLog.error("TALAudioManagersetSpeakerPhoneOn:false");
                isSpeakerPhoneOn = false;
            }else if(audioManager.isBluetoothA2dpOn()) {
                TALLog.error("TALAudioManagersetSpeakerPhoneOn:false");
                isSpeakerPhoneOn = false;
            }else{
                TALLog.error("TALAudioManagersetSpeakerPhoneOn:true");
                isSpeakerPhoneOn = true;
            }
            audioManager.setSpeakerphoneOn(isSpeakerPhoneOn);
        }
    };

    /**
     * Shared receiver instances; unregisterReceiver only matches the same object that was
     * registered, and the register and unregister methods both use these fields.
     */
    public static final HeadsetPlugReceiver headsetPlugReceiver = new HeadsetPlugReceiver();
    public static final VolumeBroadcastReceiver volumeChangeReceiver = new VolumeBroadcastReceiver();
    /**
     * Both hold -1 until set. s_StreamMode records the AudioManager mode last requested, and
     * s_StreamType is the stream whose volume is read, set and watched.
     */
    public static int s_StreamType = -1;
    public static int s_StreamMode = -1;

    /**
     * 初始化With AEC
     * @param aecSelect             用户选择的AEC模式
     * @param enableSetAec          true: enable      false:set by native lib.
     * @param context               app上下文
     */
    public static void initAec(Context context, boolean enableSetAec, int aecSelect) {
        // With enableSetAec true, aecSelect 0 looks the model up in HardBlackList and any other
        // value takes a fixed default. The chosen setting is pushed to TALMediaTest and then
        // applied as the mode and stream type. With enableSetAec false, the mode comes from
        // TALMediaTest and the model is then looked up in blackList.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int newAudioManagerMode = audioManager.getMode();
        String name = "";
        AecSetting aecSetting;
        String deviceName = BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel();
        TALLog.debug("TALAudioManagerAecSettingListphone name ["+ deviceName + "]");

        if (enableSetAec){
            if(aecSelect == 0) {
                name = BuildInfo.getDeviceManufacturer()+"-"+BuildInfo.getDeviceModel();
                aecSetting = HardBlackList.get(name);
                if (aecSetting == null){
                    // Fallback for models missing from HardBlackList; it differs from the other
                    // defaults in this method in aecMode, captureSource and audioManagerMode.
                    aecSetting = new AecSetting("DEVSET-DEFAULT", 0, 0, 4,   0, 3);
                }
                TALLog.debug("TALAudioManagerAECPARAM: enableSetAec, " + " device="
                        + aecSetting.device + " aecMode=" + aecSetting.aecMode + " captureSource=" + aecSetting.captureSource +  " renderType=" + aecSetting.renderType
                        + " audioManagerMode=" + aecSetting.audioManagerMode);
            } else {
                aecSetting = new AecSetting("DEVSET-DEFAULT", 0, 2, 1,   0, 0);
                TALLog.debug("TALAudioManagerAECPARAM: enableSetAec, " + " device="
                        + aecSetting.device + " aecMode=" + aecSetting.aecMode + " captureSource=" + aecSetting.captureSource +  " renderType=" + aecSetting.renderType
                        + " audioManagerMode=" + aecSetting.audioManagerMode);
            }

            TALMediaTest.SetAECLevel(aecSetting.aecMode);
            TALMediaTest.SetAudioManageType(aecSetting.device);
            // captureSource and renderType are sent in two separate calls, each passing -1 in the
            // other slot.
            TALMediaTest.SetAudioType(aecSetting.captureSource, -1);
            TALMediaTest.SetAudioType(-1, aecSetting.renderType);
            // The mode is applied before the stream type, so updateAudioStreamType logs with
            // s_StreamMode already set. renderType also becomes s_StreamType, the stream the
            // volume callbacks and receiver use.
            newAudioManagerMode = aecSetting.audioManagerMode;
            setAudioManagerMode(newAudioManagerMode);
            setAudioStreamType(aecSetting.renderType);
            TALLog.debug("TALAudioManagerAECPARAM: User select aec mode="+aecSelect);
            TALLog.debug("TALAudioManagerAECPARAM: AudioManager mode=" + audioManager.getMode());
        } else {
            TALLog.debug("AECPARAM: User has not selected an aec mode");
            // The mode read from TALMediaTest is applied directly here, before any table lookup.
            newAudioManagerMode = TALMediaTest.GetAudioManagerMode();
            setAudioManagerMode(newAudioManagerMode);

            name = BuildInfo.getDeviceManufacturer()+"-"+BuildInfo.getDeviceModel();
            aecSetting = blackList.get(name);
            if (aecSetting == null){
                aecSetting = new AecSetting("DEVSET-DEFAULT",0, 2, 1,   0,  0);
            }
            TALLog.debug("TALAudioManagerdefaultAec, "  + " aecMode=" + aecSetting.aecMode
                    + " device=" + aecSetting.device
                    + " captureSource=" + aecSetting.captureSource
                    + " renderType=" + aecSetting.renderType
                    + " audioManagerMode=" + aecSetting.audioManagerMode);
        }
    }

    /**
     * 注册耳机监听
     * @param context
     */
    public static void registerHeadsetPlugReceiver(Context context){
        // A null context only logs an error and returns, so nothing is registered.
        if(context == null) {
            TALLog.error("TALAudioManagerregisterHeadsetPlugReceiver unll context");
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(headsetPlugReceiver, filter);
        // Sets the speakerphone once from the current route right after registration.
        headsetPlugReceiver.setSpeakerPhoneOn();
    }

    /**
     * 取消注册耳机监听
     * @param context
     */
    public static void unregisterHeadsetPlugReceiver(Context context){
        if(context == null) {
            TALLog.error("TALAudioManagerunregisterHeadsetPlugReceiver unll context");
            return;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. It is caught and printed, so calling this twice or without a prior register
        // only prints a stack trace.
        try {
            context.unregisterReceiver(headsetPlugReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册音量监听
     * @param context
     */
    public static void registerVolumeChangeReceiver(Context context){
        if(context == null) {
            TALLog.error("TALAudioManagerregisterVolumeChangeReceiver unll context" );
            return;
        }

        // Only the volume-changed action is filtered here; the receiver narrows further to
        // s_StreamType.
        IntentFilter filter = new IntentFilter();
        filter.addAction(VolumeBroadcastReceiver.VOLUME_CHANGED_ACTION);
        context.registerReceiver(volumeChangeReceiver, filter);
    }

    /**
     * 取消注册音量监听
     * @param context
     */
    public static void unregisterVolumeChangeReceiver(Context context){
        if(context == null) {
            TALLog.error("TALAudioManagerunregisterVolumeChangeReceiver unll context");
            return;
        }
        try {
            context.unregisterReceiver(volumeChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param audioManagerType AudioManager模式
     */
    public static void setAudioManagerMode(int audioManagerType){
        // The requested value is stored before being applied, and the debug line then reads back
        // the mode AudioManager actually reports.
        s_StreamMode = audioManagerType;
        AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(s_StreamMode);
        TALLog.debug("TALAudioManagerAECPARAM: [YUNKONG AEC] AudioManager mode=" + audioManager.getMode());
    }

    /**
     *
     * @param renderType audiomanager commode类型
     */
    public static void setAudioStreamType(int renderType){
        // Storing renderType redirects every later volume read, write and change notification to
        // that stream.
        s_StreamType = renderType;
        updateAudioStreamType();
    }

    public static void updateAudioStreamType(){
        TALLog.debug("TALAudioManagerupdateAudioStreamType enterSet StreamMode:" + s_StreamMode+ " Set StreamType:" + s_StreamType);
        AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Only the voice-call and music streams are handled. The stream's own level is written
        // back with no flags, so the level stays the same; any other s_StreamType, including -1,
        // only logs.
        if (s_StreamType == AudioManager.STREAM_VOICE_CALL) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currentVolume, 0);
        } else if (s_StreamType == AudioManager.STREAM_MUSIC){
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
        TALLog.debug("TALAudioManagerGet StreamMode:" + audioManager.getMode()+ " updateAudioStreamType exit");
    }

    public static void updateSpeakerPhoneOn(){
        TALLog.debug("TALAudioManagerupdateSpeakerPhoneOn");
        // Delegates to the shared receiver, which decides from the current wired and Bluetooth
        // route; StatusChangeNotification calls this for its AudioUpdateSpeakerPhoneOn event.
        headsetPlugReceiver.setSpeakerPhoneOn();
    }
}
