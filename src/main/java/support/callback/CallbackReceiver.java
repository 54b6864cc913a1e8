/*
 * Passes a result code and Bundle back through a Parcel. Writing the receiver lazily creates a
 * CallbackStub and writes its binder; the copy that CREATOR rebuilds holds that binder as an
 * ICallback, so dispatchCallback on the copy calls into the stub, which runs onCallback of the
 * written object on its Handler or directly. When oneWay is set, dispatchCallback skips the binder
 * and delivers locally.
 */
package support.callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@SuppressLint("BanParcelableUsage")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class CallbackReceiver implements Parcelable {
    public final Handler handler;
    // 为 true 时在本地分发回调，否则通过 binder 转发
    public final boolean oneWay;
    public ICallback binder;

    public CallbackReceiver(Parcel in) {
        // A receiver rebuilt from a Parcel forwards through the unparceled binder and has no
        // Handler.
        oneWay = false;
        handler = null;
        binder = ICallback.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * 留待子类实现，处理回调数据
     * @param resultCode 回调码
     * @param resultData 回调数据
     */
    public void onCallback(int resultCode, Bundle resultData) {
    }

    /**
     * oneWay 为 true 时：Handler 不为空则通过 Handler 分发，否则直接调用 onCallback 方法；
     * 否则通过 binder 将回调发送给对端
     */
    public void dispatchCallback(final int resultCode, final Bundle resultData) {
        if (oneWay) {
            if (handler != null) {
                handler.post(new CallbackRunnable(resultCode, resultData));
            } else {
                onCallback(resultCode, resultData);
            }
        } else if (binder != null) {
            try {
                // A RemoteException is swallowed, so a callback to a dead peer is dropped without
                // notice.
                binder.onCallback(resultCode, resultData);
            } catch (RemoteException ignored) {
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locking makes concurrent writes share one lazily created stub, so every parcelled copy
        // reaches the same object.
        synchronized (this) {
            if (binder == null) {
                binder = new CallbackStub();
            }
            dest.writeStrongBinder(binder.asBinder());
        }
    }

    /**
     * Runs in the process that wrote the receiver and hands incoming calls to the outer
     * onCallback.
     */
    class CallbackStub extends ICallback.Stub {
        public CallbackStub() {
        }

        @Override
        public void onCallback(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new CallbackRunnable(resultCode, resultData));
            } else {
                CallbackReceiver.this.onCallback(resultCode, resultData);
            }
        }
    }

    /**
     * Carries one result to onCallback on the Handler's thread.
     */
    class CallbackRunnable implements Runnable {
        public final int code;
        public final Bundle data;

        public CallbackRunnable(int code, Bundle data) {
            this.code = code;
            this.data = data;
        }

        @Override
        public void run() {
            onCallback(code, data);
        }
    }

    public static final Creator<CallbackReceiver> CREATOR = new Creator<CallbackReceiver>() {
        @Override
        public CallbackReceiver createFromParcel(Parcel in) {
            return new CallbackReceiver(in);
        }

        @Override
        public CallbackReceiver[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };
}
