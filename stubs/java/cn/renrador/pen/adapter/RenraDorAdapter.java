// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): a client's handle on the pen service:
// init binds the service, connect/disConnect drive the pen, connection events go to the listener.
package cn.renrador.pen.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.renrador.pen.IRemoteRobotService;
import cn.renrador.pen.RenraDorServiceImpl;

public class RenraDorAdapter<T extends OnPenConnectListener<K>, K> {
    private final Context context;
    private final T listener;
    private IRemoteRobotService robotService;
    private String pendingAddress;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        @SuppressWarnings("unchecked")
        public void onServiceConnected(ComponentName name, IBinder service) {
            robotService = IRemoteRobotService.Stub.asInterface(service);
            if (robotService != null) {
                robotService.setConnectListener((OnPenConnectListener<String>) listener);
                listener.onPenServiceStarted();
                if (pendingAddress != null) {
                    String address = pendingAddress;
                    pendingAddress = null;
                    robotService.connectDevice(address);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            robotService = null;
        }
    };

    public RenraDorAdapter(Context context, T listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Binds the pen service; false when it cannot be bound. */
    public boolean init(String appKey) {
        bound = new RenraDorServiceImpl(context).bindRenraDorService(context, connection);
        return bound;
    }

    public void connect(String address) {
        if (robotService != null) {
            robotService.connectDevice(address);
        } else {
            pendingAddress = address;
        }
    }

    public void disConnect() {
        if (robotService != null) {
            robotService.disconnectDevice();
        }
    }

    public IRemoteRobotService getRobotServiceBinder() {
        return robotService;
    }

    public void release() {
        if (robotService != null) {
            robotService.setConnectListener(null);
        }
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        robotService = null;
    }
}
