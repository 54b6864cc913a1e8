/*
 * Binder interface for a service that can be started and given a RemoteCallback. It is laid out as
 * AIDL output: a Stub dispatches incoming transactions and a Proxy marshals outgoing ones.
 * Transaction 1 is start and 2 is registerCallback. The callback travels as a binder and is turned
 * back into a RemoteCallback on the receiving side, so the service can call into the client's
 * process.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService2 extends IInterface {
    void start() throws RemoteException;

    void registerCallback(RemoteCallback callback) throws RemoteException;

    abstract class RemoteServiceStub extends Binder implements RemoteService2 {
        /**
         * Both sides write or check this token, so it must be identical on the client and the
         * service.
         */
        private static final String DESCRIPTOR = "com.velrator.livestudent.logic.aidl.IRemoteService";

        public RemoteServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将服务端返回的Binder对象转换为客户端所需要的接口对象
         */
        public static RemoteService2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                // Returns the local object when in-process, and otherwise a proxy around the
                // remote binder.
                return (iInterface != null && iInterface instanceof RemoteService2) ? (RemoteService2) iInterface : new RemoteServiceProxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // Rejects any parcel whose interface token differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    start();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null callback, because asInterface returns null for
                    // it, and the implementation receives it as it is.
                    registerCallback(RemoteCallback.RemoteCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class RemoteServiceProxy implements RemoteService2 {
            /**
             * The target of every transact call from this proxy.
             */
            public IBinder binder;

            public RemoteServiceProxy(IBinder iBinder) {
                binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void start() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The parcels are recycled in finally even when transact or readException throws.
                // readException rethrows any exception the service wrote.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(RemoteCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the stub's asInterface maps
                    // back to null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

}
