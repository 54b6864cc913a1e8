/*
 * Holds the app name and platform strings, read once at class load, for log tags.
 */
package app.livelog;

import com.velrator.base.BaseApplication;

import app.info.PlatformInfo;

public class AppInfo {

    public static String appName = BaseApplication.getAppNameInternal();

    public static String appPlatform = PlatformInfo.getPlatform();
}
