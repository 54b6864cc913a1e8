/*
 * Runs permission requests through Dexter and turns its report into calls on the builder's
 * DefaultPermissionListener: onGranted when all permissions are granted, otherwise onDenied with
 * one DeniedPermission per refusal. When Dexter asks for a rationale, the listener's
 * shouldShowRationale decides whether the request goes on or is cancelled. Below Android M, a
 * granted RECORD_AUDIO is also checked by actually recording.
 */
package permission;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import app.info.DeviceInfo;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求工具
 */
public class PermissionRequester {
    public static PermissionRequester instance;
    
    /**
     * Double-checked lazy creation; the class lock is taken only while no instance exists yet.
     */
    public static PermissionRequester getInstance() {
        if (instance == null) {
            synchronized (PermissionRequester.class) {
                if (instance == null) {
                    instance = new PermissionRequester();
                }
            }
        }
        return instance;
    }
    
    
    public void requestPermissions(PermissionRequestBuilder builder) {
        
        // The anonymous listener keeps the builder, so the builder's listener must be non-null
        // whenever Dexter calls back.
        Dexter.withActivity(builder.getActivity())
                .withPermissions(builder.getPermissions())
                .withListener(new BaseMultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            List<PermissionRequest> permissions, PermissionToken token) {
                        // 需要展示对应权限，由调用者决定
                        ArrayList<String> ps = new ArrayList<>();
                        for (PermissionRequest p : permissions) {
                            ps.add(p.getName());
                        }
                        // Only the names are passed on; false cancels the whole request through
                        // the token, and true lets the base listener handle the rationale.
                        if (!builder.getListener().shouldShowRationale(ps)) {
                            token.cancelPermissionRequest();
                        } else {
                            super.onPermissionRationaleShouldBeShown(permissions, token);
                        }
                    }
                    
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        super.onPermissionsChecked(report);
                        // Example: with CAMERA and RECORD_AUDIO both granted on an SDK below M and
                        // a failed microphone read, the listener gets onDenied with one
                        // RECORD_AUDIO entry marked not permanent instead of onGranted.
                        if (report.areAllPermissionsGranted()) {
                            // 6.0以下系统授予录音权限后，仍需实际检测麦克风是否可用
                            if (DeviceInfo.getSdkVersion() < Build.VERSION_CODES.M
                                    && hasRecordAudioPermission(
                                    report.getGrantedPermissionResponses())
                                    && !testMicrophone()) {
                                // The denial is built by hand so it goes through the same
                                // DeniedPermission mapping as real refusals; false marks it as not
                                // permanent.
                                PermissionDeniedResponse response =
                                        PermissionDeniedResponse
                                                .from(Manifest.permission.RECORD_AUDIO,
                                                        false);
                                ArrayList<DeniedPermission> list = new ArrayList<>();
                                DeniedPermission denied = new DeniedPermission();
                                denied.fromResponse(response);
                                list.add(denied);
                                builder.getListener().onDenied(list);
                            } else {
                                builder.getListener().onGranted();
                            }
                        } else {
                            // Only denied responses are passed on; the granted ones in a partly
                            // granted report are dropped.
                            ArrayList<DeniedPermission> list = new ArrayList<>();
                            for (PermissionDeniedResponse response : report
                                    .getDeniedPermissionResponses()) {
                                DeniedPermission denied = new DeniedPermission();
                                denied.fromResponse(response);
                                list.add(denied);
                            }
                            builder.getListener().onDenied(list);
                        }
                    }
                }).check();
        
    }
    
    
    /**
     * Probes the microphone by recording 8000 Hz mono 16-bit PCM into a buffer of the minimum size
     * and trying one read; a failure to start returns false at once.
     */
    public final boolean testMicrophone() {
        int bufSize = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        short[] buffer = new short[bufSize];
        // 创建AudioRecord对象
        AudioRecord ar = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                bufSize);
        boolean readable = false;
        try {
            ar.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        // Any result other than ERROR_INVALID_OPERATION, including other negative error codes,
        // counts as readable.
        if (AudioRecord.ERROR_INVALID_OPERATION != ar.read(buffer, 0, buffer.length)) {
            readable = true;
        }
        // Stop and release run after the read whatever its result; a failure here is only logged
        // and does not change the returned value.
        try {
            ar.stop();
            ar.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return readable;
    }
    
    /**
     * True as soon as any granted response names RECORD_AUDIO; an empty list gives false.
     */
    public final boolean hasRecordAudioPermission(
            List<PermissionGrantedResponse> grantedPermissionResponses) {
        for (PermissionGrantedResponse r : grantedPermissionResponses) {
            if (Manifest.permission.RECORD_AUDIO.equals(r.getPermissionName())) {
                return true;
            }
        }
        return false;
    }
}
