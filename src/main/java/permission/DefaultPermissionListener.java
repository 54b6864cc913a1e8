package permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的权限请求监听
 */
public class DefaultPermissionListener implements PermissionCallback {
    
    /**
     * Subclasses must override this; the base version throws a NullPointerException when called.
     */
    public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
        throw null;
    }
    
    public void onGranted() {
    
    }

    /** The request was given up before an answer (nothing to do by default). */
    public void onCancel() {
    }
    
    /**
     * By default the rationale flow continues.
     */
    public boolean shouldShowRationale(List<String> permissions) {
        return true;
    }
    
}
