/*
 * Shows the default permission message as a toast on any denial, whatever was refused.
 */
package permission;

import java.util.ArrayList;

import app.toast.ToastUtil;

/**
 * 权限被拒绝时以吐司展示通知
 */
public class ToastPermissionListener extends DefaultPermissionListener {
    @Override
    public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
        ToastUtil.show(PermissionMessages.getPermissionMessage(""));
    }
}
