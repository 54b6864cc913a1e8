/*
 * Binder interface, laid out in the shape of AIDL output, for callbacks that carry events,
 * messages, position updates and a status string across processes under one interface descriptor.
 * The Stub receives transactions and dispatches them by code to the abstract methods. asInterface
 * returns the local object when the binder lives in this process; otherwise it wraps the binder in
 * the Proxy, which writes the arguments in order and calls transact. Stub and Proxy must agree on
 * the codes and the argument order: 1 is onPositionUpdate, 2 is onMessage, 3 is getStatus and 4 is
 * onEvent.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
    /**
     * An event carrying three strings, sent as transaction code 4.
     */
    void onEvent(String category, String action, String label) throws RemoteException;
    void onMessage(String message);
    /**
     * Goes over the wire as four strings, then two doubles and a float, in this order, as
     * transaction code 1.
     */
    void onPositionUpdate(String userId, String userName, String userIcon, String positionName,
                          double latitude, double longitude, float radius) throws RemoteException;
    String getStatus();
    abstract class RemoteCallbackStub extends Binder implements RemoteCallback {

        public RemoteCallbackStub() {
            // Registering the descriptor lets queryLocalInterface find this object, which is how
            // asInterface skips the proxy in-process.
            this.attachInterface(this, "com.velrator.livestudent.logic.aidl.IRemoteCallback");
        }

        /**
         * 将服务端返回的Binder对象转换为客户端所需要的接口对象
         */
        public static RemoteCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.velrator.livestudent.logic.aidl.IRemoteCallback");
                // A local object of the right type is used directly. A remote binder, or a local
                // interface of another type, is wrapped in a proxy.
                return (iInterface == null || !(iInterface instanceof RemoteCallback)) ? new RemoteCallbackProxy(binder) : (RemoteCallback) iInterface;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // These codes must match the codes the proxy passes to transact. Their order inside
            // the switch does not matter.
            switch (code) {
                // Answers the descriptor query without checking any token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.velrator.livestudent.logic.aidl.IRemoteCallback");
                    return true;
                case 1:
                    // enforceInterface rejects a parcel whose token differs from the descriptor,
                    // so callers of a different interface cannot reach these methods.
                    data.enforceInterface("com.velrator.livestudent.logic.aidl.IRemoteCallback");
                    // Reads the arguments in the order the proxy writes them. Java evaluates
                    // arguments left to right, so the four strings come first, then latitude,
                    // longitude and radius.
                    onPositionUpdate(data.readString(), data.readString(), data.readString(), data.readString(),
                            data.readDouble(), data.readDouble(), data.readFloat());
                    // The no-exception header lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.velrator.livestudent.logic.aidl.IRemoteCallback");
                    onMessage(data.readString());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.velrator.livestudent.logic.aidl.IRemoteCallback");
                    onEvent(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.velrator.livestudent.logic.aidl.IRemoteCallback");
                    String status = getStatus();
                    // The exception header must come before the result, because the reader calls
                    // readException before it reads the string.
                    reply.writeNoException();
                    reply.writeString(status);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class RemoteCallbackProxy implements RemoteCallback {
            /**
             * The remote endpoint that every transact call goes to.
             */
            public IBinder remote;

            public RemoteCallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onPositionUpdate(String userId, String userName, String userIcon, String positionName, double latitude, double longitude, float radius) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.velrator.livestudent.logic.aidl.IRemoteCallback");
                    data.writeString(userId);
                    data.writeString(userName);
                    data.writeString(userIcon);
                    data.writeString(positionName);
                    data.writeDouble(latitude);
                    data.writeDouble(longitude);
                    data.writeFloat(radius);
                    // Flag 0 makes this a two-way call that waits for the reply.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onMessage(String s) {

            }

            @Override
            public void onEvent(String category,String action,String label) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.velrator.livestudent.logic.aidl.IRemoteCallback");
                    data.writeString(category);
                    data.writeString(action);
                    data.writeString(label);
                    // Same pattern as onPositionUpdate, using code 4 and three strings.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getStatus() {
                return null;
            }
        }
    }
}
