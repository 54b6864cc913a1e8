/*
 * Keeps the live id and moves it into and out of a Bundle under KEY_LIVE_ID.
 */
package live.classroom;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class LiveIdStore {
    public String liveId;
    public final String liveIdKey = "KEY_LIVE_ID";

    public final String getLiveId(Bundle bundle) {
        if (bundle != null) {
            // Overwrites the held id even when the key is absent, so a bundle without it clears
            // liveId; a null bundle keeps the current value.
            this.liveId = bundle.getString(this.liveIdKey);
        }
        return this.liveId;
    }

    public final void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public final void restoreLiveId(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        bundle.putString(this.liveIdKey, this.liveId);
    }
}
