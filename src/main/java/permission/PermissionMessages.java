/*
 * Maps a permission name to a user-facing message string from the app context: CAMERA gets its own
 * text, while null, empty or any other name falls back to the default message.
 */
package permission;

import android.Manifest;
import android.text.TextUtils;

import app.res2.StringRes2;
import app.info.AppHolder;

/**
 * 根据权限名称获取对应的权限提示信息
 */
public class PermissionMessages {
    public static String getPermissionMessage(String permissionName) {
        int msgRes = StringRes2.permission_message_default;
        if (!TextUtils.isEmpty(permissionName)) {
            switch (permissionName) {
                case Manifest.permission.CAMERA:
                    msgRes = StringRes2.permission_message_camera;
                    break;
                default:
                    break;
            }
        }
        return AppHolder.getContext().getString(msgRes);
    }
}
