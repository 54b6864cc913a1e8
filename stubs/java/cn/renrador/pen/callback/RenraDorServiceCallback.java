// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): the callback the pen service
// holds for a client; every event is handed to the client's OnUiCallback.
package cn.renrador.pen.callback;

public class RenraDorServiceCallback {
    private final OnUiCallback uiCallback;

    public RenraDorServiceCallback(OnUiCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    public OnUiCallback getUiCallback() {
        return uiCallback;
    }
}
