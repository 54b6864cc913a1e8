// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): connection and dot events of a pen (T: device address type).
package cn.renrador.pen.adapter;

public interface OnPenConnectListener<T> {
    void onConnected(int conenctAdr);

    void onReceiveDot(long v, int x, int y, int state, int actionDown);

    void onDisconnected();

    void onConnectFailedAdr(int failAdr, T macAdr);

    void onPenServiceStarted();

    void onConnectFailed(final int address);

    void onRemainBattery(int i);

    void onOffLineNoteSyncFinished(String result, byte[] datas);

    void onLargeOffLineNoteSyncFinished(String result, String bookAndPage);

    void onSetSyncPwdCallback(int code);

    void onCloseUploadDataCallBack(int code);

    void onStartSyncNoteWithPassWord(int code);

    void onStartUploadDataCallback(int code);

    void onCleanDataCallback(int code);

    void onOfflienSyncProgress(String tag, int total, int current);

    void onOfflineSyncStart(String tag);

    void onOfflineDataReceived(byte[] data, boolean isEnd);

    void onReportPageNumberOnly(int pn);

    void onMemoryFillLevel(int level);

    void onReportPageNumberAndOther(int pn, int mark);

}
