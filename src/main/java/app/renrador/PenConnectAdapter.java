/*
 * Bridges the pen library's connection callbacks to the smaller PenConnectListener declared here:
 * connect, dot, connect-failed and disconnect events are passed on unchanged, while every other
 * OnPenConnectListener callback has an empty body and is dropped. Each forwarding method reads the
 * public listener field at call time, so the field can be replaced later, and a null value
 * silences all events.
 */
package app.renrador;

import cn.renrador.pen.adapter.OnPenConnectListener;

public class PenConnectAdapter implements OnPenConnectListener<String> {
    /**
     * These are the only events a user of this adapter can observe; dots arrive with the same five
     * values the library reports.
     */
    interface PenConnectListener {
        void onConnected(int conenctAdr);

        void onReceiveDot(long v, int x, int y, int state, int actionDown);

        void onConnectFailed(int failAdr);

        void onDisconnected();
    }

    /**
     * May be null; each forwarding method checks it on every call rather than once in the
     * constructor.
     */
    public PenConnectListener listener;

    public PenConnectAdapter(PenConnectListener listener) {
        this.listener = listener;
    }
    @Override
    public void onConnected(int conenctAdr) {
        if (this.listener != null) {
            this.listener.onConnected(conenctAdr);
        }
    }

    @Override
    public void onReceiveDot(long v, int x, int y, int state, int actionDown) {
        if (this.listener != null) {
            this.listener.onReceiveDot(v, x, y, state, actionDown);
        }
    }

    @Override
    public void onDisconnected() {
        if (this.listener != null) {
            this.listener.onDisconnected();
        }
    }

    /**
     * The failure variant that carries a MAC address is not forwarded; only onConnectFailed below
     * reaches the listener, with the address code alone.
     */
    @Override
    public void onConnectFailedAdr(int failAdr, String macAdr) {

    }

    @Override
    public void onPenServiceStarted() {

    }

    @Override
    public void onConnectFailed(final int address) {
        if (this.listener != null) {
            this.listener.onConnectFailed(address);
        }
    }

    @Override
    public void onRemainBattery(int i) {

    }

    @Override
    public void onOffLineNoteSyncFinished(String result, byte[] datas) {

    }

    @Override
    public void onLargeOffLineNoteSyncFinished(String result, String bookAndPage) {

    }

    @Override
    public void onSetSyncPwdCallback(int code) {

    }

    @Override
    public void onCloseUploadDataCallBack(int code) {

    }

    @Override
    public void onStartSyncNoteWithPassWord(int code) {

    }

    @Override
    public void onStartUploadDataCallback(int code) {

    }

    @Override
    public void onCleanDataCallback(int code) {

    }

    @Override
    public void onOfflienSyncProgress(String tag, int total, int current) {

    }

    @Override
    public void onOfflineSyncStart(String tag) {

    }

    @Override
    public void onOfflineDataReceived(byte[] data, boolean isEnd) {

    }

    @Override
    public void onReportPageNumberOnly(int pn) {

    }

    @Override
    public void onMemoryFillLevel(int level) {

    }

    @Override
    public void onReportPageNumberAndOther(int pn, int mark) {

    }
}
