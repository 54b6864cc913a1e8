/*
 * Probes permissions either through the platform check or by actually using the hardware: opening
 * the microphone and reading one buffer, or opening the camera and then touching its parameters or
 * a private field. Each hardware probe releases what it opened in a finally block, and every
 * failure or exception maps to false instead of propagating.
 */
package com.garrora.mediasdk.permissioneverywhere;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import com.garrora.mediasdk.APP;

import java.lang.reflect.Field;

public class PermissionCheckUtils {

    public static String TAG = "PermissionCheck";

    /**
     * 通过实际开始录音并读取一次数据来判断录音权限
     *
     * @return 录音权限
     */
    static public boolean checkAudioPermission() {
        // The minimum buffer for 44.1 kHz stereo 16-bit PCM sizes both the recorder and the single
        // test read below.
        int minBuffSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBuffSize);

            // A recorder that did not reach the initialized state is taken to mean no recording
            // permission.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }

            // 开始录音
            audioRecord.startRecording();

            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            // 读取一次数据，确认确实能录到声音
            byte[] data = new byte[minBuffSize];
            int read = audioRecord.read(data, 0, data.length);
            // Only a completely filled buffer counts as success; a short read or an error code
            // returns false.
            if (read == AudioRecord.ERROR_INVALID_OPERATION || read != data.length) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "checkAudioPermission:" + e.toString());
            return false;
        } finally {
            if (audioRecord != null) {
                // stop is called only on an initialized recorder, because stopping an
                // uninitialized one throws, while release runs in every case.
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioRecord.stop();
                }
                audioRecord.release();
            }
        }
    }

    /**
     * 通过Camera.open()来判断camera权限是否开启 部分手机可以，部分手机不能。
     * 部分手机上方法执行后相机会亮灭一下属于正常现象！
     *
     * @return 相机权限
     */
    static public boolean checkCameraPermission() {
        boolean result = false;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            if (mCamera != null) {
                // Reading the parameters and writing them back forces real use of the device, and
                // the result is true only if neither call throws.
                Camera.Parameters mParameters = mCamera.getParameters();
                mCamera.setParameters(mParameters);
                result = true;
            }
        } catch (Exception e) {
            result = false;
            Log.e(TAG, "checkCameraPermission:" + e.toString());
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return result;
    }

    static public boolean checkPermission(String permission) {
        boolean granted = true;
        // Before API 23 permissions are fixed at install time, so true is returned without
        // querying.
        if (Build.VERSION.SDK_INT >= 23)
            granted = APP.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        return granted;
    }

    /**
     * 通过反射读取Camera的mHasPermission字段来判断相机权限
     *
     * @return 相机权限
     */
    static public boolean checkVivoCameraPermission() {
        boolean result = false;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            if (mCamera != null) {
                // Reads the private mHasPermission field by reflection; if the field does not
                // exist, the exception is caught and the result stays false.
                Field field = mCamera.getClass().getDeclaredField("mHasPermission");
                field.setAccessible(true);
                result = (boolean) field.get(mCamera);
            }
        } catch (Exception e) {
            Log.e(TAG, "checkVivoCameraPermission:" + e.toString());
            result = false;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }
        return result;
    }
}
