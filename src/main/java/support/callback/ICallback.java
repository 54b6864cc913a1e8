/*
 * Carries one call, onCallback(resultCode, resultData), across a binder. Stub is the receiving
 * side: it decodes incoming transactions and runs onCallback. Proxy is the sending side: it writes
 * the interface token, the code and an optional bundle, then sends them one-way. asInterface picks
 * between them, so callers in the same process call the object directly and skip parceling.
 */
package support.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface behind CallbackReceiver (hand-written AIDL, like the ones in app.remote): one
 * one-way call, onCallback(resultCode, resultData).
 */
public interface ICallback extends IInterface {
    void onCallback(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements ICallback {
        private static final String DESCRIPTOR = "support.callback.ICallback";
        /**
         * The single transaction code; Stub and Proxy must agree on it.
         */
        static final int TRANSACTION_onCallback = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering the descriptor is what lets queryLocalInterface in asInterface return
            // this object inside the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when obj belongs to this process, else a proxy that transacts. */
        public static ICallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICallback) {
                return (ICallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the system's descriptor query with this interface's name.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onCallback) {
                // Rejects a parcel whose interface token, written by Proxy through
                // writeInterfaceToken, does not match the descriptor.
                data.enforceInterface(DESCRIPTOR);
                int resultCode = data.readInt();
                // Reads the presence flag Proxy writes before the bundle: 0 means no bundle and
                // gives null.
                Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onCallback(resultCode, resultData);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements ICallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onCallback(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        // Flag 1 then the bundle, matching how onTransact reads it; 0 alone stands
                        // for null.
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way and with no reply parcel, so the caller does not wait for the other
                    // side to run onCallback.
                    remote.transact(TRANSACTION_onCallback, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel goes back to the pool even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
