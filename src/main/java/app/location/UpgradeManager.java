/*
 * Asks the server whether a newer app version exists and keeps the answer for later checks.
 * checkUpgrade sends a ConnectionStatus with user type, platform level, version name and device
 * id, then maps the outcome to an UpgradeResult for the caller. A plain success means no new
 * version. The new-version details arrive through onError with a null error on the UI thread, and
 * only then are type, url, checksum and version stored. isUpToDate and isForced read those stored
 * fields, so until a newer version is found, version is null and the app counts as up to date.
 */
package app.location;

import android.text.TextUtils;

import account.UserSession;
import app.endpoint.ApiEndpoint;
import app.info.AppInfo;
import app.info.DeviceInfo;
import app.info.PlatformInfo;
import app.messages.ConnectionStatus;
import app.messages.Envelope;
import util.log.Logger;
import ce.error.AppException;
import app.api.ApiCallback;
import app.api.ApiRequest2;

public final class UpgradeManager {
    public static UpgradeManager instance;

    public int type;

    public String url;

    public String checksum;

    public String version;


    /**
     * Creates the one instance lazily, with the second null check done while holding the class
     * lock.
     */
    public static UpgradeManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    public void checkUpgrade(final UpgradeCallback callback) {
        String did = DeviceInfo.getDeviceId();

        ConnectionStatus upgradeStatus = new ConnectionStatus();
        upgradeStatus.mode = UserSession.getUserType();
        upgradeStatus.hasMode = true;
        // The level is 9 on the android_pad platform and 2 on every other platform.
        upgradeStatus.level = TextUtils.equals(PlatformInfo.getPlatform(), "android_pad") ? 9 : 2;
        upgradeStatus.hasLevel = true;
        upgradeStatus.label = AppInfo.getVersionName();
        upgradeStatus.note = did;    //did
        Logger.info("UpgradeManager", "req upgrade :  curVer=" + AppInfo.getVersionName() + "  did=" + did);

        ApiRequest2 request = new ApiRequest2(ApiEndpoint.VERSION_CHECK_URL.getUrlConfig());
        request.setBody(upgradeStatus);
        request.setRequestFlag(false);
        request.setCallback(new ApiCallback(Envelope.class) {
            @Override
            public void onSuccess(Object baseBean) {
                // A successful response is taken to mean the app is current; its body is not read
                // and no field is changed.
                Logger.info("UpgradeManager", "req upgrade done:  already latest version!");
                if (callback != null) {
                    callback.onResult(UpgradeResult.RET_NO_NEW_VER, null, null, null, null);
                }
            }

            @Override
            public void onError(AppException error, boolean isUIThread, int requestId, Object baseBean) {
                // There are three cases. A null error on the UI thread carries the new-version
                // Envelope in baseBean. A null error off the UI thread reports RET_ERROR without
                // reading the body. A non-null error is logged and reported as RET_ERROR.
                if (error == null) {
                    if (isUIThread) {
                        Envelope env = (Envelope) baseBean;
                        // These fields outlive the call, and later isUpToDate and isForced calls
                        // read them. The mapping is code to type, source to url, target to
                        // checksum and detail to version.
                        type = env.code;
                        url = env.source;
                        checksum = env.target;
                        version = env.detail;
                        Logger.info("UpgradeManager", "req upgrade done:  find a new version : ver=" + version + " type=" + type + " url=" + url);
                        if (callback != null) {
                            callback.onResult(UpgradeResult.RET_NEW_VER, type,
                                    version, checksum,
                                    url);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(UpgradeResult.RET_ERROR, null, null, null, null);
                        }
                    }
                } else {
                    Logger.error("UpgradeManager", "req upgrade error", error);
                    if (callback != null) {
                        callback.onResult(UpgradeResult.RET_ERROR, null, null, null, null);
                    }
                }
            }
        });
        request.execute();
    }


    public boolean isUpToDate() {
        // A null or empty version means no newer version has been recorded, so the app counts as
        // current.
        if (TextUtils.isEmpty(version)) {
            return true;
        } else {
            // Compares the running version name with the last version the server offered.
            return !isOlderThan(AppInfo.getVersionName(), version);
        }
    }

    /**
     * 是否低于某版本号
     */
    public boolean isOlderThan(String curVer, String desVer) {
        // Compares the dot-separated parts as numbers, so "1.10" is newer than "1.9", and a missing
        // part counts as 0, so "1.2" is older than "1.2.1".
        String[] curParts = curVer.split("\\.");
        String[] desParts = desVer.split("\\.");
        int len = curParts.length;
        int desLeng = desParts.length;
        // The loop runs to the longer part count. At the first unequal part it returns true for
        // older and false for newer; equal versions return false. For example, "2.0" against
        // "1.9.9" stops at i=0 with false.
        int max = len > desLeng ? len : desLeng;
        for (int i = 0; i < max; i++) {
            int cmp = comparePart(i < len ? curParts[i] : "0", i < desLeng ? desParts[i] : "0");
            if (cmp < 0) {
                return true;
            }
            if (cmp > 0) {
                return false;
            }
        }
        return false;
    }

    /**
     * Compares the digit strings by length first and then character by character, which matches
     * numeric order for zero-stripped digits without parsing. So parts of any length cannot
     * overflow, and "10" beats "9" because it has two digits to one.
     */
    private static int comparePart(String a, String b) {
        String na = leadingNumber(a);
        String nb = leadingNumber(b);
        if (na.length() != nb.length()) {
            return na.length() < nb.length() ? -1 : 1;
        }
        return na.compareTo(nb);
    }

    /**
     * Keeps only the digits before the first non-digit and drops leading zeros. So "007beta" gives
     * "7", while "0", "00" and "rc1" all give "". This means "3a" and "3" compare equal, and a
     * non-numeric part equals 0.
     */
    private static String leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        int start = 0;
        while (start < end && part.charAt(start) == '0') {
            start++;
        }
        return part.substring(start, end);
    }

    public boolean isForced() {
        // The upgrade is forced only when a newer version is recorded and its stored type is 3.
        return !isUpToDate() && type == 3;    //3 is forced
    }


    public static enum UpgradeResult
    {
        RET_ERROR,
        RET_NO_NEW_VER,
        RET_NEW_VER
    }
    public static interface UpgradeCallback
    {
        /**
         * upgradeType, newVer, md5 and url are null except with RET_NEW_VER, where md5 receives
         * the stored checksum.
         */
        void onResult(UpgradeResult paramUpgradeResult, Integer upgradeType, String newVer, String md5, String url);
    }
}
