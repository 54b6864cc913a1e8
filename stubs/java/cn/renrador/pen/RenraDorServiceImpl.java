// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): binds a client to the pen service.
package cn.renrador.pen;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class RenraDorServiceImpl {
    private final Context context;

    public RenraDorServiceImpl(Context context) {
        this.context = context;
    }

    public boolean bindRenraDorService(Context context, ServiceConnection connection) {
        Context ctx = context != null ? context : this.context;
        return ctx.bindService(new Intent(ctx, RenraDorService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unBindRenraDorService(Context context, ServiceConnection connection) {
        (context != null ? context : this.context).unbindService(connection);
    }
}
