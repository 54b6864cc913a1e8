/*
 * Forwards registration and a deliberate error trigger to private native methods, discarding their
 * int and boolean results.
 */
package com.garrora.mediasdk;

public class NativeCacheHandler {

    public void registerNativeCacheHandler() {
        nativeRegisterHandler();
    }

    public void makeError() {
        nativeMakeError();
    }

    public void onNativeCrashed() {

    }

    private native int nativeRegisterHandler();
    private native boolean nativeMakeError();
}
