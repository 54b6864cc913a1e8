package com.velrator.livestudent.mod_renrador;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.livestudent.mod_renrador.ext.IRenrador;

import account.PrefManager;
import app.renrador.RenraDorModule;
import app.resources.AutoConnectSettings;
import util.log.Logger;

/**
 * The pen module's service (/mod_renrador/interface) over the shared RenraDorModule: enabling the
 * pen binds the pen service and connects to the first pen a scan finds, without asking the user for
 * Bluetooth or permissions; touch points gate the dots posted as "/point_info"; an active live class
 * reports a failed connect in a dialog instead of a toast.
 */
@Route(path = "/mod_renrador/interface")
public class RenradorProvider implements IRenrador {
    private static final String TAG = "RenradorProvider";
    /**
     * This is false unless setDebugMode turns it on, and it only gates the debug log lines.
     */
    private boolean debug;

    @Override
    public void init(Context context) {
        // The context is unused; this only makes sure the shared module exists.
        module();
    }

    /** The shared pen module (created on first use). */
    private RenraDorModule module() {
        return RenraDorModule.companion.getInstance();
    }

    @Override
    public boolean isConnected() {
        return module().getConnectedDevice() != null;
    }

    @Override
    public void release() {
        module().release();
    }

    @Override
    public void setAutoConnect(boolean autoConnect) {
        module().autoConnect = autoConnect;
    }

    @Override
    public void setPenEnabled(boolean enabled) {
        if (debug) Logger.debug(TAG, "setPenEnabled " + enabled);
        if (enabled) {
            module().updateConnection(true, true);
        } else {
            // Disabling disconnects the pen now; enabling leaves connecting to the module.
            module().disconnect();
        }
    }

    @Override
    public void onAutoConnectChanged() {
        // Reads the saved auto-connect setting. When it is off, only the flag is cleared and a pen
        // that is already connected stays connected.
        boolean autoConnect = PrefManager.getBoolean2(AutoConnectSettings.getAutoConnectKey());
        if (autoConnect) {
            setPenEnabled(true);
        } else {
            setAutoConnect(false);
        }
    }

    @Override
    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setTouchPointEnabled(boolean enabled) {
        if (debug) Logger.debug(TAG, "setTouchPointEnabled " + enabled);
        module().setReceivingDots(enabled);
    }

    @Override
    public void setActive(boolean active) {
        // "Active" is passed on as the module's connect-toast setting.
        module().setShowConnectToast(active);
    }
}
