/*
 * Keeps live-session logs as text files in a "live" folder under the cache directory and sends
 * them to a server. writeLog appends to the file whose name is stored in a preference, and starts
 * a new file once that one reaches 5 MiB. uploadLogs first switches the preference to a new name,
 * so writing moves off the older files. On an IO thread it then groups the older log files into
 * batches under 20 MiB and zips and uploads each one through packAndUpload. Source logs are
 * deleted only after their zip uploads successfully.
 */
package app.livelog;

import android.text.TextUtils;

import account.PrefManager;
import account.UserSession;
import ce.callbacks.ErrorCallback;
import app.grade.Address;
import app.info.AppHolder;
import app.info.AppInfo;
import app.info.DeviceInfo;
import app.info.FileUtils;
import app.info.IoUtil;
import app.info.NetworkUtil;
import app.info.PlatformInfo;
import app.info.ThreadRunner;
import app.info.ZipUtils;
import app.location.UploadManager2;
import util.log.Logger;

import com.velrator.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class LogUploader {
    /**
     * Only entries directly inside the log folder are checked, while uploadLogs also walks one
     * level of subfolders, so logs kept only in subfolders do not count here. A directory with a
     * matching name also counts.
     */
    public static boolean hasPendingLogs() {
        File logDir = new File(getLogDir());
        if (!logDir.exists() || !logDir.isDirectory() || logDir.listFiles() == null || logDir.listFiles().length <= 0) {
            return false;
        }
        for (File logFile : logDir.listFiles()) {
            if (LogUploader.isLogFileName(logFile.getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLogFile(String name) {
        return LogUploader.isLogFileName(name);
    }

    public static String getLogDir() {
        File dir = new File(FileUtils.getCacheDirectory(), "live");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * This is a substring test against four markers, not a suffix check, so a name such as
     * old_agoralog.bak matches. A null name throws NullPointerException.
     */
    public static boolean isLogFileName(String fileName) {
        return fileName.contains("zegoavlog") || fileName.contains("agoralog") || fileName.contains("TalMedia") || fileName.contains("qingqinglog");
    }

    /**
     * Each call starts a new file name built from the current epoch milliseconds plus a fixed
     * suffix. Saving it under live_log_file makes writeLog append to that file from then on.
     */
    public static String newLogFileName() {
        String fileName = System.currentTimeMillis() + "qingqinglog.txt";
        PrefManager.putString("live_log_file", fileName);
        return fileName;
    }

    public static void writeLog(final String message) {
        String fileName = PrefManager.getString("live_log_file");
        File logFile = TextUtils.isEmpty(fileName) ? new File(LogUploader.getLogDir(), LogUploader.newLogFileName()) : new File(LogUploader.getLogDir(), fileName);
        // 5242880 bytes is 5 MiB; the full file is left as it is, and a new name is created and
        // stored.
        if (logFile.length() >= 5242880) {
            logFile = new File(LogUploader.getLogDir(), LogUploader.newLogFileName());
        }
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileWriter fileWriter = null;
        try {
            // The file is opened in append mode and no newline is added, so callers must supply
            // their own line breaks. I/O errors are printed and swallowed, so a message can be
            // lost without notice.
            fileWriter = new FileWriter(logFile, true);
            fileWriter.write(message);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(fileWriter);
        }
    }

    public static void uploadLogs(final String explain) {
        if (!NetworkUtil.isNetworkConnected() ||
                !UserSession.isLoggedIn() ||
                !LogUploader.hasPendingLogs()) {
            return;
        }
        // Switching the name before the scan moves writeLog onto this new file, so the older files
        // stop growing; the loop skips this name in case the file already exists.
        final String logFileName = LogUploader.newLogFileName();
        ThreadRunner.runOnIo(new Runnable() {
            @Override
            public void run() {
                File[] files = new File(LogUploader.getLogDir()).listFiles();
                ArrayList<File> toBeZipedList = new ArrayList<File>();
                // Files are batched by running size. A file that pushes the total to 20971520
                // bytes (20 MiB) or more closes the current batch, which is sent under
                // packageIndex, and starts the next batch. For files of 8, 8 and 6 MiB the totals
                // run 8, 16, 22, so [8, 8] is sent as package 0 and [6] as package 1.
                int packageIndex = 0;
                long totalLength = 0;
                for (File file : files) {
                    String fileName;
                    if (file.isDirectory()) {
                        // Only one level of subfolders is searched; deeper folders are ignored.
                        for (File childFile : file.listFiles()) {
                            fileName = childFile.getName();
                            if (childFile.isFile() && !logFileName.equals(fileName) && LogUploader.isLogFile(fileName)) {
                                totalLength += childFile.length();
                                if (totalLength < 20971520) {
                                    toBeZipedList.add(childFile);
                                } else {
                                    ArrayList<File> tempList = new ArrayList<File>();
                                    // A copy is passed because toBeZipedList is cleared right
                                    // after this, while packAndUpload keeps its list so it can
                                    // delete the sources when the upload finishes.
                                    tempList.addAll(toBeZipedList);
                                    LogUploader.packAndUpload(tempList, explain, packageIndex);
                                    totalLength = childFile.length();
                                    toBeZipedList.clear();
                                    toBeZipedList.add(childFile);
                                    ++packageIndex;
                                }
                            }
                        }
                        continue;
                    }
                    fileName = file.getName();
                    if (file.isFile() && !logFileName.equals(fileName) && LogUploader.isLogFile(fileName)) {
                        totalLength += file.length();
                        if (totalLength < 20971520) {
                            toBeZipedList.add(file);
                            continue;
                        }
                        ArrayList<File> tempList = new ArrayList<File>();
                        tempList.addAll(toBeZipedList);
                        LogUploader.packAndUpload(tempList, explain, packageIndex);
                        totalLength = file.length();
                        toBeZipedList.clear();
                        toBeZipedList.add(file);
                        ++packageIndex;
                    }
                }
                // The last batch is always sent, even when it is empty.
                LogUploader.packAndUpload(toBeZipedList, explain, packageIndex);
                // A separate uploader from the app.logupload package then runs with no error
                // callback, and explain is added only when it is not null.
                app.logupload.LogUploader logUploadManager = app.logupload.LogUploader.newInstance(AppHolder.getContext());
                if (explain != null) {
                    logUploadManager.addParam("explain", explain);
                }
                logUploadManager.upload((ErrorCallback) null);
            }
        });
    }

    public static void packAndUpload(ArrayList<File> files, String explain, int packageIndex) {
        HashMap<String, String> tokenMap;
        final File zipFile;
        Random random = new Random();
        // The zip is written to the cache directory itself, not the "live" folder, so later scans
        // never pick it up. Its name combines the time, the course id, a random number from 0 to
        // 99 and packageIndex, so batches from one run get distinct names.
        zipFile = new File(FileUtils.getCacheDirectory(), System.currentTimeMillis() + "qingqinglog" + LiveLogger.courseId + "_" + random.nextInt(100) + "_" + packageIndex + ".zip");
        try {
            ZipUtils.zipFileList(files, zipFile);
        } catch (Exception e) {
            e.printStackTrace();
            // If zipping fails, the batch is dropped and its source logs stay for a later run.
            Logger.error("upload--准备压缩文件异常", e);
            return;
        }

        // Off WiFi, zips over 2 MiB are not uploaded. deleteOnExit only marks the zip for removal
        // when the process ends, and the source logs are kept.
        if (!NetworkUtil.isWifi() && zipFile.length() > 2 * 1024 * 1024) {
            zipFile.deleteOnExit();
            return;
        }
        //准备上传文件的信息
        tokenMap = new HashMap<>();
        tokenMap.put("tk", UserSession.getToken());
        Map<String, String> mParams = new HashMap<>();
        mParams.put("qingqinguserid", UserSession.getUserId());
        mParams.put("device_system_version", DeviceInfo.getSystemVersion());
        mParams.put("device_model", DeviceInfo.getModel());
        mParams.put("appversion", AppInfo.getVersionName() + "  " + AppInfo.getVersionCode());
        mParams.put("appclienttype", "android");
        mParams.put("appfeedbacktype", String.valueOf(0));
        mParams.put("clientid", DeviceInfo.getClientId());
        mParams.put("appplatform", PlatformInfo.getPlatform());
        mParams.put("appname", BaseApplication.getAppNameInternal());
        // The same key was set above to name plus code; this later put replaces it, so only the
        // version name is sent.
        mParams.put("appversion", AppInfo.getVersionName());
        mParams.put("guid", UUID.randomUUID().toString());
        mParams.put("gps", "(" + Address.getCurrent().latLng.latitude + "," + Address.getCurrent().latLng.longitude + ")");
        // A null explain is replaced by a fixed label for automatic uploads.
        mParams.put("explain", explain == null ? "自动上传" : explain);
        UploadManager2.getInstance().uploadFileWithParams(tokenMap, zipFile, mParams, new UploadManager2.PlainUploadListener() {
            @Override
            public void onDone(int index, boolean isOK) {
                // Runs whether or not the upload succeeded; the zip is removed in both cases, while
                // the source logs are removed only after a successful upload.
                zipFile.delete();
                if (!isOK) {
                    return;
                }
                for (File file : files) {
                    // The name filter is applied again, so only files with log names are deleted.
                    if (LogUploader.isLogFile(file.getName())) {
                        file.delete();
                    }
                }
            }
        });
    }
}
