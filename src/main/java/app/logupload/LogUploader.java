/*
 * Gathers the app log, the event log, any extra files and a fresh block of device and app details
 * into one zip, then posts it through UploadManager2 with the session token as a header and a set
 * of form parameters. A caller creates an instance with newInstance, may chain addParam calls and
 * fill extraFiles, then calls upload. upload checks the network and login state first, and reports
 * each failure or the success through the given ErrorCallback, which may be null. After a
 * successful upload the local logs and every extra file are deleted and extraFiles is emptied.
 */
package app.logupload;

import android.content.Context;

import androidx.collection.ArraySet;

import account.UserSession;
import ce.callbacks.ErrorCallback;
import app.grade.Address;
import app.info.AppInfo;
import app.info.DensityUtil;
import app.info.DeviceInfo;
import app.info.NetworkUtil;
import app.info.PlatformInfo;
import app.info.ZipUtils;
import app.location.UploadManager2;
import util.log.Logger;
import app.res2.StringRes2;

import com.velrator.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Description: 上传日志文件及系统信息
 * <p/>
 */

public class LogUploader {
    public static String TAG = "LogUploader";
    /**
     * Created the first time addParam is called. Its entries are copied into the upload parameters
     * last, so a key here replaces a built-in one such as appname or explain.
     */
    public HashMap<String, String> extraParams;
    /**
     * Zipped after the two log files, and deleted from disk only when the upload succeeds. Nothing
     * in this class creates the set, so a caller must assign it before adding files.
     */
    public ArraySet<File> extraFiles;
    public Context context;

    public LogUploader(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public static String getTag() {
        return TAG;
    }

    public static LogUploader newInstance(Context context) {
        return new LogUploader(context);
    }

    /**
     * Returns this so calls can be chained; if a key is given twice, only the last value is kept.
     */
    public LogUploader addParam(String key, String value) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put(key, value);
        return this;
    }

    public final String getString2(int resId) {
        return getContext().getString(resId);
    }

    /**
     * The context argument is not read, because every value comes from static helpers. The result
     * is a header line followed by newline-separated "key:value" lines, ending with a newline.
     */
    public final String buildSystemInfo(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n#-------system info-------")
                .append("\nversion-name:").append(AppInfo.getVersionName())
                .append("\nversion-code:").append(AppInfo.getVersionCode())
                .append("\nsystem-version:").append(DeviceInfo.getSystemVersion())
                .append("\nmodel:").append(DeviceInfo.getModel())
                .append("\ndensity:").append(DensityUtil.getDensity())
                .append("\nimei:").append(DeviceInfo.getImei())
                .append("\nscreen-height:").append(DensityUtil.getScreenHeight())
                .append("\nscreen-width:").append(DensityUtil.getScreenWidth())
                .append("\nunique-code:").append(DeviceInfo.getUniqueCode())
                .append("\nmobile:").append(DeviceInfo.getMobile())
                .append("\nimsi:").append(DeviceInfo.getImsi())
                .append("\nisWifi:").append(NetworkUtil.isWifi())
                .append("\ncpuabi:").append(DeviceInfo.getCpuAbi())
                .append("\n");

        return builder.toString();
    }

    /**
     * The steps run in a fixed order: network check, login check, system-info refresh, zip, then
     * an asynchronous upload. Each early exit calls onError at most once and returns without
     * sending anything.
     */
    public void upload(final ErrorCallback errorCallback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            if (errorCallback != null) {
                errorCallback.onError(new Throwable(getString2(StringRes2.base_req_no_network)));
            }
            return;
        }
        if (!UserSession.isLoggedIn()) {
            if (errorCallback != null) {
                errorCallback.onError(new Throwable(getString2(StringRes2.login_state_error)));
            }
            return;
        }
        // 更新下最新的系统信息
        LogFiles.getInstance().writeSystemInfo(buildSystemInfo(getContext()));
        final File logFile = LogFiles.getInstance().getLogFile();
        final File eventLogFile = LogFiles.getInstance().getEventLogFile();
        // Both log files must exist. If either one is missing, nothing is zipped and onError gets
        // the file-not-exist message.
        if (logFile != null && logFile.exists() && eventLogFile != null && eventLogFile.exists()) {
            ArrayList<File> filesToZip = new ArrayList<>();
            filesToZip.add(logFile);
            filesToZip.add(eventLogFile);
            if (extraFiles != null && extraFiles.size() > 0) {
                filesToZip.addAll(extraFiles);
            }
            File zipFile = LogFiles.getInstance().getZipFile();
            try {
                // If zipping fails, the upload stops: the exception is logged and the caller gets
                // the zip error message.
                ZipUtils.zipFileList(filesToZip, zipFile);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("upload--准备压缩文件异常", e);
                if (errorCallback != null) {
                    errorCallback.onError(new Throwable(getString2(StringRes2.zip_file_error)));
                }
                return;
            }
            HashMap<String, String> headers = new HashMap<>();
            headers.put("tk", UserSession.getToken());
            Map<String, String> params = new HashMap<>();
            params.put("qingqinguserid", UserSession.getUserId());
            params.put("device_system_version", DeviceInfo.getSystemVersion());
            params.put("device_model", DeviceInfo.getModel());
            // The version name and code are joined by two spaces, for example "1.2.3  45".
            params.put("appversion", AppInfo.getVersionName() + "  " + AppInfo.getVersionCode());
            params.put("appclienttype", "android");
            params.put("appfeedbacktype", String.valueOf(0));
            params.put("clientid", DeviceInfo.getUniqueCode());
            params.put("appplatform", PlatformInfo.getPlatform());
            params.put("appname", BaseApplication.getAppNameInternal());
            // A new random value is made on each call, so every upload carries a different guid.
            params.put("guid", UUID.randomUUID().toString());
            // Formats the current position as "(latitude,longitude)", for example "(31.2,121.4)".
            params.put("gps", "(" + Address.getCurrent().latLng.latitude + "," + Address.getCurrent().latLng.longitude + ")");
            if (extraParams != null && !extraParams.isEmpty()) {
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            // The default explain text ("自动上传", automatic upload) is used only when no extra
            // parameter already supplied one.
            if (!params.containsKey("explain")) {
                params.put("explain", "自动上传");
            }
            // The result arrives later in this listener; upload itself returns as soon as the
            // request is handed over.
            UploadManager2.getInstance().uploadFileWithParams(headers, zipFile, params, new UploadManager2.PlainUploadListener() {
                    @Override
                    public void onDone(int statusCode, boolean isSuccess) {
                        getTag();
                        String resultMessage = "upload result = " + isSuccess;
                        // Only a success removes data. On failure every file is kept so a later
                        // call can send it again, and onError gets a Throwable with no message.
                        if (isSuccess) {
                            // 删除本地日志文件
                            LogFiles.getInstance().deleteLogs();
                            // 删除附加的日志文件
                            if (extraFiles != null) {
                                // Removing each entry through the iterator empties the set as it
                                // goes, so this instance will not zip the same files again. Null
                                // entries are removed without a delete, and the result of delete
                                // is not checked.
                                Iterator<File> iterator = extraFiles.iterator();
                                while (iterator.hasNext()) {
                                    File file = iterator.next();
                                    if (file != null) {
                                        file.delete();
                                    }
                                    iterator.remove();
                                }
                            }
                            if(errorCallback != null){
                                errorCallback.onSuccess();
                            }
                        } else{
                            if(errorCallback != null) {
                                errorCallback.onError(new Throwable());
                            }
                        }
                    }
                });
        } else {
            if (errorCallback != null) {
                errorCallback.onError(new Throwable(getString2(StringRes2.upload_file_not_exist)));
            }
        }
    }
}
