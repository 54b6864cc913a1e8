package permission;

/**
 * 权限请求回调的标记接口
 */
public interface PermissionCallback {
}
