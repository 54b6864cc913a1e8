// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): the pen service's interface (in-process
// binder: asInterface hands back the service object itself).
package cn.renrador.pen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.renrador.pen.adapter.OnPenConnectListener;
import cn.renrador.pen.callback.RenraDorServiceCallback;
import cn.renrador.pen.model.RobotDevice;

public interface IRemoteRobotService extends IInterface {

    void registCallback(RenraDorServiceCallback callback) throws RemoteException;

    void unRegistCallback(RenraDorServiceCallback callback) throws RemoteException;

    RobotDevice getConnectedDevice();

    boolean connectDevice(String address);

    void disconnectDevice();

    void setConnectListener(OnPenConnectListener<String> listener);

    abstract class Stub extends Binder implements IRemoteRobotService {
        public static final String DESCRIPTOR = "cn.renrador.pen.IRemoteRobotService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteRobotService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, where an AIDL-generated Stub
            // would wrap it in a proxy.
            return local instanceof IRemoteRobotService ? (IRemoteRobotService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
