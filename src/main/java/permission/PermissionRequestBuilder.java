/*
 * Collects the activity, listener and permission names for one request through chained setters.
 * request then hands the whole builder to the shared PermissionRequester, which reads it back
 * through the getters. The activity and listener must be set before request, because the requester
 * passes the activity to Dexter and calls the listener with its answer.
 */
package permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionRequestBuilder {
    public DefaultPermissionListener listener;
    public ArrayList<String> permissions = new ArrayList<>();
    public Activity activity;
    
    public Activity getActivity() {
        return activity;
    }
    
    public PermissionRequestBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }
    
    public PermissionRequestBuilder setListener(DefaultPermissionListener listener) {
        this.listener = listener;
        return this;
    }
    
    /**
     * Duplicates are kept as added; nothing removes repeated names.
     */
    public PermissionRequestBuilder addPermission(String permission) {
        this.permissions.add(permission);
        return this;
    }
    
    public PermissionRequestBuilder addPermissions(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }
    
    public PermissionRequestBuilder addPermissionsVarargs(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }
    
    public DefaultPermissionListener getListener() {
        return listener;
    }
    
    public ArrayList<String> getPermissions() {
        return permissions;
    }
    
    public void request() {
        PermissionRequester.getInstance().requestPermissions(this);
    }
}
