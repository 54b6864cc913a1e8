/*
 * Keeps a table of dump switches and a global enable flag, and hands both to the native
 * setDataDump as JSON. enableDump and disableDump act only when the flag actually changes, so
 * repeated calls send nothing. Each one serializes every dumpList entry as a name-to-boolean pair
 * and passes it with the new flag.
 */
package com.garrora.mediasdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>description：音频Dump设置</p>
 *
 */
public class TALDump {
    public static boolean sIsEnable = false;

    /**
     * Every switch starts false. The map is public and mutable, and entries are sent as they stand
     * when a toggle runs; HashMap order is unspecified, so JSON key order may vary.
     */
    public static final HashMap<String, Boolean> dumpList = new HashMap<String, Boolean>() {
        {
            put("RtpAudioIn", false);
            put("RtpAudioOut", false);
            put("RtpVideoIn", false);
            put("RtpVideoOut", false);
            put("AudioDec", false);
            put("AudioEnc", false);
            put("VideoDec", false);
            put("VideoEnc", false);
            put("PCMIn", false);
            put("PCMOut", false);
            put("YUVIn", false);
            put("YUVOut",  false);
            put("AEC",  false);
            put("MicOnly", false);
            put("CamOnly", false);
        }
    };

    /**
     * 开启音频Dump
     */
    public static void enableDump(){
        if(!sIsEnable){
            // The flag flips before the JSON is built. If a JSONException is thrown, setDataDump
            // is skipped yet the flag stays changed, so a repeated call in the same direction then
            // does nothing.
            sIsEnable = true;
            JSONObject dumpJson = new JSONObject();
            Iterator iter = null;

            try {
                iter = dumpList.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) iter.next();
                    String key = entry.getKey();
                    Boolean val = entry.getValue();
                    dumpJson.put(key, val);
                    Log.d("TALDump", "dump " + key + " is "+ val);
                }
                // toString(1) indents the JSON by one space per level.
                setDataDump(dumpJson.toString(1), sIsEnable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭音频Dump
     */
    public static void disableDump(){
        if(sIsEnable){
            sIsEnable = false;
            JSONObject dumpJson = new JSONObject();
            Iterator iter = null;

            try {
                iter = dumpList.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) iter.next();
                    String key = entry.getKey();
                    Boolean val = entry.getValue();
                    dumpJson.put(key, val);
                    Log.d("TALDump", "dump " + key + " is "+ val);
                }
                setDataDump(dumpJson.toString(1), sIsEnable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询是否dump
     * @return isDumpEnable
     */
    public static Boolean isEnable(){
        return sIsEnable;
    }

    /**
     * 设置Dump
     * @param dumpsettinglist dump设置的列表
     * @param isenable isEnable
     */
    public static native void setDataDump(String dumpsettinglist, boolean isenable);
}
