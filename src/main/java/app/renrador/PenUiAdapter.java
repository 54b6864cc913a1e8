/*
 * Bridges the pen library's OnUiCallback to the four-method PenUiListener declared here,
 * forwarding battery level, service errors, and firmware-update progress and completion. Every
 * other callback, including the position, page, sync, pressure-check and module-update events and
 * the data-report and password requests, has an empty body and is discarded. The listener is a
 * public field read on each call, so when it is null every event is dropped without error.
 */
package app.renrador;

import cn.renrador.pen.callback.OnUiCallback;

public class PenUiAdapter implements OnUiCallback {

    /**
     * This is the local view of UI events; implementers see only battery, service-error and
     * firmware-update notifications.
     */
    interface PenUiListener {
        void onUpdateBattery(int level);

        void onPenServiceError(String title);

        void onUpdateFirmwareProgress(int cur, int max, String file);

        void onUpdateFirmwareFinished();
    }

    /**
     * Set through the constructor but public, so it can be swapped later; the null checks below
     * turn a null value into a no-op.
     */
    public PenUiListener listener;

    public PenUiAdapter(PenUiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPenPositionChanged(int posX, int posY, int isDown, int pointerId, byte mKeyEvent) {

    }

    @Override
    public void onWidthAndHeight(int width, int height) {

    }

    /**
     * The battery value passes through unchanged; the library calls it battery and the listener
     * calls it level, but no scaling happens here.
     */
    @Override
    public void onUpdateBattery(int battery) {
        if (this.listener != null) {
            this.listener.onUpdateBattery(battery);
        }
    }

    @Override
    public void onRobotKeyEvent(int mKeyEvent) {

    }

    /**
     * Arguments pass through by position, so the listener's cur, max and file receive this
     * callback's percentage, state and desc. For example, a call with (40, 1, "fw.bin") arrives as
     * cur 40, max 1 and file "fw.bin", and implementers must read the values with the library's
     * meaning.
     */
    @Override
    public void onUpdateFirmwareProgress(int percentage, int state, String desc) {
        if (this.listener != null) {
            this.listener.onUpdateFirmwareProgress(percentage, state, desc);
        }
    }

    @Override
    public void onPageNumberAndCategory(int number, int category) {

    }

    @Override
    public void onStateChanged(int state, String title) {

    }

    @Override
    public void onPenServiceError(String title) {
        if (null != this.listener) {
            this.listener.onPenServiceError(title);
        }
    }

    @Override
    public void onCheckModuleUpdate() {

    }

    @Override
    public void onUpdateFirmwareFinished() {
        if (null != this.listener) {
            this.listener.onUpdateFirmwareFinished();
        }
    }

    @Override
    public void onUpdateModuleFinished() {

    }

    @Override
    public void onCheckModuleUpdateFinish(byte[] bytes) {

    }

    @Override
    public void onSupportPenPressureCheck(boolean support) {

    }

    @Override
    public void opneReportedData() {

    }

    @Override
    public void opneReportedDataCallBack(int state) {

    }

    @Override
    public void closeReportedData() {

    }

    @Override
    public void closeReportedDataCallBack(int state) {

    }

    @Override
    public void cleanDeviceDataWithType(int type) {

    }

    @Override
    public void cleanDeviceDataWithTypeCallBack(int state) {

    }

    @Override
    public void requetSleepTimeCallBack(int sleep) {

    }

    @Override
    public void requetMemorySizeCallBack(int memory) {

    }

    @Override
    public void startSyncNoteWithPassWord(String bookName) {

    }

    @Override
    public void startSyncNoteWithPassWordCallBack(int state) {

    }

    @Override
    public void setSyncPassWordWithOldPassWord(String newPwd, String oldPwd) {

    }

    @Override
    public void onSetSyncPassWordWithOldPasswordCallback(int state) {

    }

    @Override
    public void onCheckPressureFinish(int result) {

    }

    @Override
    public void onCheckPressureing() {

    }

    @Override
    public void onCheckPressurePen() {

    }

    @Override
    public void onPageInfo(int bookcode, int pageNum) {

    }

    @Override
    public void onPageNumberOnly(int pn) {

    }

    @Override
    public void onOffLineNoteSyncFinished(String bookName, byte[] byteArray) {

    }

    @Override
    public void onLargeOffLineNoteSyncFinished(String tag, String type) {

    }

    @Override
    public void onSyncProgress(String tag, int complete, int total) {

    }

    @Override
    public void onOffLineNoteHeadReceived(String bookName) {

    }
}
