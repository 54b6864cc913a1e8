/*
 * Reads build and distribution settings from ConfigStore and from a PropertyUtil property, and
 * logs them together. String settings come back as stored, except the channel, which falls back to
 * "official" when empty. The boolean flags are true only when the stored text equals "true"
 * exactly.
 */
package app.info;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import app.config.ConfigStore;
import util.log.Logger;

import com.velrator.base.BaseApplication;

public final class VersionConfig {
    static {
        new VersionConfig();
    }

    /**
     * activityNo配置值
     */
    public static final String getActivityNo() {
        // Uses BaseApplication's context, while getChannel uses AppHolder's, so both must be set
        // before these getters are called.
        return ConfigStore.getValue(BaseApplication.getCtx(), "activityNo");
    }

    /**
     * 市场渠道号
     */
    public static final String getChannel() {
        String channelId = ConfigStore.getChannel(AppHolder.getContext());
        if (TextUtils.isEmpty(channelId)) {
            channelId = "official";
        }
        if (channelId == null) {
            channelId = "";
        }
        return channelId;
    }

    /**
     * 推广来源
     */
    public static final String getSpreadSource() {
        return ConfigStore.getValue(BaseApplication.getCtx(), "spreadSource");
    }

    /**
     * 是否是首发版本
     */
    public static final boolean isFirstRelease() {
        boolean boo = false;
        String is = ConfigStore.getValue(BaseApplication.getCtx(), "firstRelease");
        new StringBuilder().append("VersionConfig.isFirstRelease=")
                .append(is != null ? is : (Object) false).toString();

        // Intrinsics.areEqual is a null-safe equals, so a missing value or "TRUE" gives false.
        if (Intrinsics.areEqual("true", is)) {
            boo = true;
        }
        return boo;
    }


    public static final boolean isLocalTest() {
        boolean result = false;
        // Read through PropertyUtil rather than ConfigStore.
        String test = PropertyUtil.getProperty("qing.local.test");
        if (Intrinsics.areEqual("true", test)) {
            result = true;
        }
        return result;

    }

    /**
     * 是否是营销活动版本
     */
    public static final boolean isMarketActivity() {
        boolean boo = false;
        String is = ConfigStore.getValue(BaseApplication.getCtx(), "marketActivity");
        new StringBuilder().append("VersionUtil.isMarketActivity=")
                .append(is != null ? is : (Object) false).toString();
        if (Intrinsics.areEqual("true", is)) {
            boo = true;
        }
        return boo;
    }

    public static final void logVersionInfo() {
        // Calls every getter once and writes all the values into a single log line.
        Logger.log("VersionUtil : channel="
                + getChannel() + " spreadSource=" + getSpreadSource()
                + " isActivityVersion=" + isMarketActivity() + " isFirst="
                + isFirstRelease() + "  actino=" + getActivityNo()
                + " localTest=" + isLocalTest());
    }
}
