// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): pen service events for the user interface.
package cn.renrador.pen.callback;

public interface OnUiCallback {
    void onPenPositionChanged(int posX, int posY, int isDown, int pointerId, byte mKeyEvent);

    void onWidthAndHeight(int width, int height);

    void onUpdateBattery(int battery);

    void onRobotKeyEvent(int mKeyEvent);

    void onUpdateFirmwareProgress(int percentage, int state, String desc);

    void onPageNumberAndCategory(int number, int category);

    void onStateChanged(int state, String title);

    void onPenServiceError(String title);

    void onCheckModuleUpdate();

    void onUpdateFirmwareFinished();

    void onUpdateModuleFinished();

    void onCheckModuleUpdateFinish(byte[] bytes);

    void onSupportPenPressureCheck(boolean support);

    void opneReportedData();

    void opneReportedDataCallBack(int state);

    void closeReportedData();

    void closeReportedDataCallBack(int state);

    void cleanDeviceDataWithType(int type);

    void cleanDeviceDataWithTypeCallBack(int state);

    void requetSleepTimeCallBack(int sleep);

    void requetMemorySizeCallBack(int memory);

    void startSyncNoteWithPassWord(String bookName);

    void startSyncNoteWithPassWordCallBack(int state);

    void setSyncPassWordWithOldPassWord(String newPwd, String oldPwd);

    void onSetSyncPassWordWithOldPasswordCallback(int state);

    void onCheckPressureFinish(int result);

    void onCheckPressureing();

    void onCheckPressurePen();

    void onPageInfo(int bookcode, int pageNum);

    void onPageNumberOnly(int pn);

    void onOffLineNoteSyncFinished(String bookName, byte[] byteArray);

    void onLargeOffLineNoteSyncFinished(String tag, String type);

    void onSyncProgress(String tag, int complete, int total);

    void onOffLineNoteHeadReceived(String bookName);

}
