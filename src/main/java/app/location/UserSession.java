package app.location;

import android.text.TextUtils;

import account.KeyValueStore;
import app.account.StoreManager;

public abstract class UserSession {
    public KeyValueStore defaultStore = StoreManager.getInstance().getStore();
    public KeyValueStore userStore;

    /**
     * An empty or null id drops the per-user store, leaving only defaultStore. A non-empty id
     * reuses the current store only when its saved id matches, so repeated calls with the same id
     * keep one instance.
     */
    public void setUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            userStore = null;
        } else {
            // Recreate the per-user store unless it already belongs to this user
            boolean changed = true;
            if (userStore != null) {
                String userSpId = userStore.getString("internal_key_user_sp_id", "");
                changed = TextUtils.isEmpty(userId) || !userId.equals(userSpId);
            }
            if (changed) {
                userStore = new KeyValueStore(userId);
                // Writing the owner id into the store is what lets the next call detect whether it
                // already belongs to this user.
                userStore.putString("internal_key_user_sp_id", userId);
            }
        }
    }

    /** Drops the session's data in memory. */
    public abstract void reset();

    /** Reads the session's data back from its stores. */
    public abstract void loadFromCache();
}
