/*
 * Holds one refused permission's name and whether it was refused permanently, filled from a Dexter
 * denial response by fromResponse.
 */
package permission;

import com.karumi.dexter.listener.PermissionDeniedResponse;

public class DeniedPermission {
    public String permissionName;
    public boolean permanentlyDenied;
    
    public DeniedPermission fromResponse(PermissionDeniedResponse response) {
        permissionName = response.getPermissionName();
        permanentlyDenied = response.isPermanentlyDenied();
        return this;
    }
}
