/*
 * Drives a Bluetooth pen through a bound remote service. A lazily created singleton checks
 * permissions and the Bluetooth switch, binds the service, scans for devices and connects, then
 * turns incoming dots into stroke batches posted as JSON on event-bus channels. Calls flow from
 * updateConnection or requestConnect through requestBluetooth and connectService; once the service
 * binds, onServiceConnected registers the callback and starts a scan whose results may trigger
 * connectDevice. Service and connection events land in the listener methods, most of which hop to
 * the top activity's UI thread to update the view callback, show toasts or dialogs, and publish
 * link status. The scanned-device list, the pointer buffer and the stroke state in lastX, lastY
 * and lastState are shared by the scan callback, the timeout check and the dot handler.
 */
package app.renrador;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import account.PrefManager;
import app.base.BaseActivity2;
import app.battery.BatteryTipHelper;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogSetup;
import app.eventbus.LiveEventHub;
import app.eventbus.StickyEvent;
import app.exit.ActivityStack;
import app.info.PermissionUtils;
import com.google.gson.Gson;
import app.keymap.ChannelManager;
import util.log.Logger;
import permission.DeniedPermission;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;
import app.res.StringIds;
import kotlin.text.StringsKt;
import app.toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

import cn.renrador.model.DevicePoint;
import cn.renrador.pen.IRemoteRobotService;
import cn.renrador.pen.RenraDorServiceImpl;
import cn.renrador.pen.adapter.RenraDorAdapter;
import cn.renrador.pen.callback.RenraDorServiceCallback;
import cn.renrador.pen.model.RobotDevice;
import cn.renrador.pen.scan.RobotScanCallback;
import cn.renrador.pen.scan.RobotScannerCompat;
import cn.renrador.pen.utils.Utils;

import com.velrator.base.BaseApplication;
import com.velrator.livestudent.mod_renrador.ext.model.Pointer;
import com.velrator.livestudent.mod_renrador.ext.model.State;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Acts as the ServiceConnection for its own bind call in connectService and is handed to
 * PenConnectAdapter and PenUiAdapter as their listener, so service and connection events all land
 * in this one object.
 */
public final class RenraDorModule implements ServiceConnection,
        PenConnectAdapter.PenConnectListener, PenUiAdapter.PenUiListener {
    /**
     * Touch states written into pointer for stroke start, intermediate points and stroke end; the
     * constructor sets them to 1, 2 and 3.
     */
    public final int touchStateDown;
    public final int touchStateMove;
    public final int touchStateUp;
    /**
     * Key under which the scan timeout check is registered with ChannelManager; startScan removes
     * it before registering again, so only one check is live.
     */
    public final String TAG = "searchDevice";
    /**
     * Created once in connectService around serviceListener and registered with the remote service
     * in onServiceConnected.
     */
    public RenraDorServiceCallback robotServiceCallback;
    public IRemoteRobotService remoteRobotService;
    /**
     * Non-null once connectService has built it; connectService uses that to choose between
     * first-time setup and a plain rescan, and release sets it back to null.
     */
    public RenraDorAdapter<PenConnectAdapter, String> renraDorAdapter;

    /**
     * Buffer of the current stroke batch, holding touch state, stroke id and a flat x,y list;
     * sendPointInfo serializes it and then empties the list.
     */
    public Pointer pointer;
    /**
     * Handle from onConnected, passed into every DevicePoint; set to 0 on a failed connect or a
     * disconnect.
     */
    public int deviceHandle;
    public final PenUiAdapter serviceListener;
    /**
     * Chooses how onConnectFailed reports: a blocking dialog when true, a toast when false.
     */
    public boolean showConnectToast;
    /**
     * Set by updateConnection; scan results start a connection only while it is true.
     */
    public boolean autoConnect;
    public final Context context;
    /**
     * Optional; every call site checks it for null, so without a view the flow still runs.
     */
    public RenraDorViewCallback viewCallback;
    /**
     * Replaced on each startScan; null until the first scan and after release.
     */
    public RobotScannerCompat scanner;
    /**
     * Set by disconnect so onDisconnected skips the error dialog; cleared in onConnected.
     */
    public boolean disconnectedByUser;
    /**
     * Gate for onReceiveDot; dots arriving while it is false are dropped.
     */
    public boolean receivingDots;

    /**
     * Shared link-status object; sendLinkStatus and onDisconnected set its linkDevice flag to 1 or
     * 0 before publishing it.
     */
    public State linkState;

    /**
     * Last value from onUpdateBattery, stored only while a device is connected.
     */
    public int battery;
    /**
     * When false, scanning stops as soon as an auto-connect has started; when true the scan keeps
     * running.
     */
    public boolean scanOnce;
    /**
     * Stroke id, the current time in milliseconds taken at each stroke start and copied into every
     * batch of that stroke.
     */
    public String touchedUuid;

    /**
     * Scanned devices, kept unique by address through hasDevice and emptied by clearScan at each
     * new scan.
     */
    public final ArrayList<ScannedDevice> devices;

    /**
     * Last dot position and stroke state; lastState starts at -1, which, like 0 and 3, lets the
     * next pressed dot open a new stroke.
     */
    public float lastX;
    public float lastY;
    public int lastState;

    /**
     * Built lazily by Companion.getInstance.
     */
    public static RenraDorModule instance = null;
    public static final Companion companion = new Companion();

    /**
     * Preference key for the once-per-connection battery tip: connectDevice writes false, and
     * onUpdateBattery writes true just before showing the tip.
     */
    public static String key = "key_battery_showed";

    /**
     * Receives scan, connection and battery updates; the state values it is sent are 2 after a
     * connection and 4 after a disconnect.
     */
    public interface RenraDorViewCallback {
        void onDevicesFound(ArrayList<ScannedDevice> devices);
        void onReady();
        void onStateChanged(int battery);
        void onConnectStateChanged(int state);
        void onConnecting();
        void onRetry();
    }

    /**
     * List entry for one device, compared by address only; its state starts at 4 and becomes 1
     * when a scan result triggers an auto-connect.
     */
    public final class ScannedDevice implements Serializable {
        public String name;
        public String address;
        public int state;
        public int battery;

        /**
         * Built for the device that is already connected; a null name becomes an empty string, and
         * the battery comes from the device's battery enum value.
         */
        public ScannedDevice(RobotDevice deviceSourceBle) {
            Intrinsics.checkNotNullParameter(deviceSourceBle, "device");
            this.state = 4;
            String deviceName = deviceSourceBle.getName();
            if (deviceName == null) deviceName = "";
            Intrinsics.checkNotNullExpressionValue(deviceName, "device.name");
            this.name = deviceName;
            String deviceAddress = deviceSourceBle.getAddress();
            Intrinsics.checkNotNullExpressionValue(deviceAddress, "device.address");
            this.address = deviceAddress;
            deviceSourceBle.getDeviceVersion();
            String firmwareVersion = deviceSourceBle.getMcuFirmwareVerStr() + "." + deviceSourceBle.getBleFirmwareVerStr();
            this.battery = deviceSourceBle.getBatteryEm().value;
            Utils.reverseMac(deviceSourceBle.getAddress());
        }

        /**
         * Built from a raw scan result; battery keeps its default of 0 because the scan supplies
         * none.
         */
        public ScannedDevice(BluetoothDevice device) {
            Intrinsics.checkNotNullParameter(device, "device");
            this.state = 4;
            String deviceName = device.getName();
            if (deviceName == null) deviceName = "";
            Intrinsics.checkNotNullExpressionValue(deviceName, "device.name");
            this.name = deviceName;
            String deviceAddress = device.getAddress();
            Intrinsics.checkNotNullExpressionValue(deviceAddress, "device.address");
            this.address = deviceAddress;
        }

        public final String getAddress() {
            return this.address;
        }

        public final void setBattery(int battery) {
            this.battery = battery;
        }

        public final int getBattery() {
            return this.battery;
        }

        public final void setState(int state) {
            this.state = state;
        }

        public final int getState() {
            return this.state;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Equal when the other object is a ScannedDevice with the same address, so one device seen
         * twice compares equal whatever its name, state or battery.
         */
        @Override
        public boolean equals(Object object) {
            if (object instanceof ScannedDevice) {
                return Intrinsics.areEqual(this.address, ((ScannedDevice)object).address);
            }

            return super.equals(object);
        }
    }


    public static final class Companion {

        /**
         * Double-checked creation: the unlocked check skips the lock once the module exists, and
         * the second check inside the lock stops two racing callers from each building a module.
         */
        public final RenraDorModule getInstance() {
            if (instance == null) {
                synchronized(RenraDorModule.class){
                    if (instance == null) {
                        instance = new RenraDorModule();
                    }
                }
            }

            return instance;
        }

        public final String getKey() {
            return key;
        }

        public Companion() {
        }
    }


    /**
     * Takes the application context from BaseApplication rather than an activity; the pointer
     * starts with an empty id, state -1 and no points.
     */
    public RenraDorModule() {
        this.serviceListener = new PenUiAdapter((PenUiAdapter.PenUiListener)this);
        this.context = BaseApplication.getCtx();
        this.touchedUuid = "";
        this.touchStateDown = 1;
        this.touchStateMove = 2;
        this.touchStateUp = 3;
        this.devices = new ArrayList<>();
        this.lastX = -1.0F;
        this.lastY = -1.0F;
        this.lastState = -1;
        this.pointer = new Pointer("", -1, new ArrayList());
        this.linkState = new State(-1);
    }

    public final boolean isShowConnectToast() {
        return this.showConnectToast;
    }

    public final void setShowConnectToast(boolean isShowConnect) {
        this.showConnectToast = isShowConnect;
    }

    public final boolean isScanOnce() {
        return this.scanOnce;
    }

    public final void setScanOnce(boolean scanOnce) {
        this.scanOnce = scanOnce;
    }

    public final int getBattery() {
        return this.battery;
    }

    public final RenraDorViewCallback getViewCallback() {
        return this.viewCallback;
    }

    public final void setViewCallback(RenraDorViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * Does nothing when any of the three permissions is missing; otherwise tells the view a
     * connection is starting and moves on to the Bluetooth check.
     */
    public final void requestConnect() {
        if (this.hasPermissions()) {
            RenraDorViewCallback callback = this.viewCallback;
            if (callback != null) {
                callback.onConnecting();
            }
            this.requestBluetooth();
        }
    }

    /**
     * On the first call it binds the remote service and builds the adapter, and scanning waits for
     * onServiceConnected. On later calls the adapter already exists, so it only notifies the view
     * and rescans with auto-connect allowed. An exception during setup is logged; if it came
     * before the adapter was assigned, the next call runs the whole setup again.
     */
    public final void connectService(){
        // 初始化
        if(this.robotServiceCallback == null) {
            this.robotServiceCallback = new RenraDorServiceCallback(this.serviceListener);
        }

        if(this.renraDorAdapter == null){
            // 初始化 Adapter
            try{
                RenraDorServiceImpl serviceImpl = new RenraDorServiceImpl(this.context);
                // Binding completes asynchronously, and onServiceConnected on this module
                // continues the flow once the service is bound.
                serviceImpl.bindRenraDorService(this.context, (ServiceConnection)this);
                this.renraDorAdapter = new RenraDorAdapter<PenConnectAdapter, String>(this.context, new PenConnectAdapter(this));
                RenraDorAdapter<PenConnectAdapter, String> adapter = this.renraDorAdapter;
                if((adapter != null ? Boolean.valueOf(adapter.init((String)null)) : null) == null){
                    this.renraDorAdapter = null;
                }
            }
            catch(Exception exception){
                Logger.log(exception.toString());
            }
        }
        else{
            // 视图开始连接设备
            RenraDorViewCallback callback;
            if ((callback = this.viewCallback) != null) {
                callback.onConnecting();
            }
            // 打开扫描
            startScan(true);
        }
    }

    /**
     * Turns dot handling on or off; with a device connected it also republishes the link status,
     * which sendLinkStatus always marks as linked.
     */
    public final void setReceivingDots(boolean isReceiving) {
        this.receivingDots = isReceiving;
        if (getConnectedDevice() != null) {
            sendLinkStatus();
        }
    }

    /**
     * Connects right away when Bluetooth is on; otherwise asks the system to turn it on and
     * continues through reconnect when the request returns. The BLUETOOTH_ADMIN check after the
     * branch runs in both cases.
     */
    public final void requestBluetooth() {
        // 判断蓝牙有没有开启
        if (this.isBluetoothEnabled()) {
            // 已经开启
            this.connectService();
        } else {
            // 未开启
            try {
                Activity activity = this.getCurrentActivity();
                // Only a BaseActivity2 can carry the result listener; with any other top activity,
                // or none, no enable request is made.
                if (!(activity instanceof BaseActivity2))  activity = null;
                final BaseActivity2 baseActivity = (BaseActivity2) activity;
                if (baseActivity != null) {
                    baseActivity.addActivityResultListener(
                            new BaseActivity2.ActivityResultListener() {
                                // Handles the first result delivered after registration, whatever
                                // its request or result code, then removes itself; reconnect reads
                                // the live Bluetooth state to decide what comes next.
                                @Override
                                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

                                    RenraDorModule.this.reconnect();
                                    baseActivity.removeActivityResultListener(this);
                                    return true;
                                }
                            }
                    );
                    // Launches the standard system prompt to enable Bluetooth.
                    baseActivity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1000);
                }
            }
            catch(ActivityNotFoundException exception) {
                // Shown when no activity can handle the enable request.
                ToastUtil.showToast("您的设备可能不支持蓝牙");
            }
        }

        // Requested after either branch whenever it is missing; the request has no listener, so
        // its outcome does not feed back into the connection flow.
        if (!PermissionUtils.hasPermission("android.permission.BLUETOOTH_ADMIN")) {
            PermissionRequestBuilder permissionRequestBuilder = new PermissionRequestBuilder();
            permissionRequestBuilder.setActivity(this.getCurrentActivity());
            permissionRequestBuilder.addPermissionsVarargs("android.permission.BLUETOOTH_ADMIN");
            permissionRequestBuilder.request();
        }

    }

    /**
     * openScan is stored as autoConnect for later scan results. With Bluetooth on and permissions
     * held it connects directly; otherwise, unless onlyScan is set, it either asks for Bluetooth
     * or first requests the three permissions. With onlyScan true and something missing, only
     * autoConnect changes. Example: updateConnection(true, false) with Bluetooth off and
     * permissions granted calls onConnecting and then requestBluetooth.
     */
    public final void updateConnection(boolean openScan, boolean onlyScan) {
        autoConnect = openScan;
        // 判断是否开启了蓝牙
        if (this.isBluetoothEnabled() && this.hasPermissions()) {
            RenraDorViewCallback viewCallback = this.viewCallback;
            if (viewCallback != null) {
                viewCallback.onConnecting();
            }

            // If the adapter already exists, connectService calls onConnecting a second time
            // before rescanning.
            this.connectService();
        } else if (!onlyScan) {
            if (this.hasPermissions()) {
                RenraDorViewCallback viewCallback = this.viewCallback;
                if (viewCallback != null) {
                    viewCallback.onConnecting();
                }

                this.requestBluetooth();
            } else {
                PermissionRequestBuilder permissionRequestBuilder = new PermissionRequestBuilder();
                permissionRequestBuilder.setActivity(this.getCurrentActivity());
                // The same three permissions that hasPermissions checks.
                permissionRequestBuilder.addPermissionsVarargs((new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"}));
                permissionRequestBuilder.setListener(new ToastPermissionListener() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        // Rechecks all three before going on; if any is still missing, the view is
                        // returned to its ready state instead.
                        if (RenraDorModule.this.hasPermissions()) {
                            RenraDorViewCallback viewCallback;
                            if ((viewCallback = RenraDorModule.this.getViewCallback()) != null) {
                                viewCallback.onConnecting();
                            }
                          RenraDorModule.this.requestBluetooth();
                        } else {
                           RenraDorViewCallback viewCallback;
                           if ((viewCallback = RenraDorModule.this.getViewCallback()) != null) {
                              viewCallback.onReady();
                           }
                        }

                    }

                    @Override
                    public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
                        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
                       RenraDorViewCallback viewCallback;
                       if ((viewCallback = RenraDorModule.this.getViewCallback()) != null) {
                          viewCallback.onReady();
                       }

                    }
                });
                permissionRequestBuilder.request();
            }
        }

    }

    /**
     * Runs after the enable-Bluetooth request returns: with Bluetooth now on it continues to
     * connectService, otherwise the view is asked to offer a retry.
     */
    public final void reconnect() {
        if (this.isBluetoothEnabled()) {
            this.connectService();
        } else {
            RenraDorViewCallback viewCallback = this.viewCallback;
            if (viewCallback != null) {
                viewCallback.onRetry();
            }
        }

    }

    /**
     * Each call starts fresh: the list is cleared and the old scanner stopped, the timeout check
     * is registered again, and a new scanner is built. openScan is captured by the result handler,
     * and an auto-connect also needs autoConnect to be true and no device connected at the moment
     * a result arrives.
     */
    public final void startScan(final boolean openScan) {
        this.clearScan();
        ChannelManager.getInstance().remove(this.TAG);
        this.scanScheduleCheck();
        RobotDevice connectedDevice = this.getConnectedDevice();
        // Re-adds the connected device that clearScan just removed, so the view keeps listing it.
        if (connectedDevice != null && !this.hasDevice(connectedDevice.getAddress())) {
            this.devices.add(new ScannedDevice(connectedDevice));
            RenraDorViewCallback viewCallback = this.viewCallback;
            if (viewCallback != null) {
                viewCallback.onDevicesFound(this.devices);
            }
        }

        this.scanner = new RobotScannerCompat(new RobotScanCallback("YOUR_RENRADOR_APP_KEY") {
            @Override
            public void onFailed(int errorCode) {
            }

            @Override
            public void onResult(BluetoothDevice device, int rssi, boolean canConnect) {
                Intrinsics.checkNotNullParameter(device, "device");
                ScannedDevice newDevice = new ScannedDevice(device);
                // Results whose address is already listed are ignored, so each device is reported,
                // and considered for auto-connect, once per scan.
                if (!RenraDorModule.this.hasDevice(newDevice.getAddress())) {
                    devices.add(newDevice);
                    RenraDorViewCallback viewCallback = getViewCallback();
                    if (viewCallback != null) {
                        viewCallback.onDevicesFound(devices);
                    }

                    // Example: after onConnectFailed the rescan runs with openScan false, so no
                    // result reconnects on its own; after onServiceConnected openScan is true, and
                    // the first new device is connected if autoConnect is set and nothing is
                    // connected yet.
                    boolean shouldConnect = openScan && RenraDorModule.this.autoConnect && getConnectedDevice() == null;
                    if (shouldConnect) {
                        // Marked 1 before connect is called, on the same object the view has
                        // already received.
                        newDevice.setState(1);
                        connectDevice(newDevice.getAddress());
                        // Stops scanning after the auto-connect unless scanOnce is true.
                        if (!isScanOnce()) {
                              RobotScannerCompat scanner = RenraDorModule.this.scanner;
                              if (scanner != null) {
                                 scanner.stopScan();
                              }
                        }
                    }
                }

            }
        });
        RobotScannerCompat scanner = this.scanner;
        if (scanner != null) {
            scanner.startScan();
        }

    }

    /**
     * Asks the bound service through the adapter; returns null when there is no adapter or the
     * adapter has no binder yet.
     */
    public final RobotDevice getConnectedDevice() {
        RenraDorAdapter<PenConnectAdapter, String> adapter = this.renraDorAdapter;
        if (adapter != null) {
            IRemoteRobotService binder = adapter.getRobotServiceBinder();
            if (binder != null) {
                return binder.getConnectedDevice();
            }
        }

        return null;
    }

    /**
     * Resets the battery-tip flag first so the low-battery tip can show once for this new
     * connection, then asks the adapter to connect; without an adapter nothing is attempted.
     * Errors are logged, not rethrown, and the outcome arrives later through the connection
     * callbacks.
     */
    public final void connectDevice(String address) {
        try {
            PrefManager.getStore().putBoolean(key, false);
            RenraDorAdapter<PenConnectAdapter, String> adapter = this.renraDorAdapter;
            if (adapter != null) {
                adapter.connect(address);
            }
        } catch (Exception exception) {
            Logger.log("RCTRenraDorModule",exception.toString());
        }
    }

    /**
     * Sets disconnectedByUser before disconnecting so the resulting onDisconnected does not show
     * the connection-lost dialog.
     */
    public final void disconnect() {
        this.disconnectedByUser = true;
        RenraDorAdapter<PenConnectAdapter, String> adapter = this.renraDorAdapter;
        if (adapter != null) {
            adapter.disConnect();
        }
    }

    /**
     * Registers a check under TAG with the value 60. When the event arrives with what equal to 0
     * and nothing has been found, the view gets the empty list and the scan is stopped; any other
     * what value, or a non-empty list, leaves the scan running.
     */
    public final void scanScheduleCheck() {
        ChannelManager.getInstance().register(this.TAG, 60, new ChannelManager.ChannelListener() {
            @Override
            public void onChannelEvent(String channel, int what) {
                boolean empty = false;
                if (what == 0) {
                    Collection collection = RenraDorModule.this.devices;
                    if (collection == null || collection.isEmpty()) {
                        empty = true;
                    }
                }

                if (empty) {
                    RenraDorViewCallback viewCallback = getViewCallback();
                    if (viewCallback != null) {
                        viewCallback.onDevicesFound(RenraDorModule.this.devices);
                    }

                    clearScan();
                }

            }
        });
    }

    /**
     * Empties the list and then stops the scanner; the scanner object is kept until startScan
     * replaces it.
     */
    public final void clearScan() {
        this.devices.clear();
        RobotScannerCompat scanner = this.scanner;
        if (scanner != null) {
            scanner.stopScan();
        }
    }

    /**
     * True only when the level is below 5 and the tip has not been shown since the last
     * connectDevice. Example: level 3 with the flag false gives true; level 5, or any level once
     * the flag is true, gives false.
     */
    public final boolean isRetryAllowed(int level) {
        return level < 5 && !PrefManager.getStore().getBoolean(key);
    }

    /**
     * Stamps the batch with the current stroke id, publishes it as JSON on /point_info, then
     * empties the point list, so each published batch holds only the points added since the
     * previous send; the touch state is left unchanged.
     */
    public final void sendPointInfo() {
        this.pointer.setTouchUuidString(this.touchedUuid);
        StickyEvent event = LiveEventHub.INSTANCE.getEvent("/point_info", String.class);
        String json = (new Gson()).toJson(this.pointer);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(pointer)");
        event.setValue(json);
        this.pointer.getPoint().clear();
    }

    /**
     * Always publishes the linked state (linkDevice 1) on /robot_pen_link_status, changing the
     * shared linkState before serializing it.
     */
    public final void sendLinkStatus() {
        StickyEvent event = LiveEventHub.INSTANCE.getEvent("/robot_pen_link_status", String.class);


        Gson parser = new Gson();
        State state = this.linkState;
        state.setLinkDevice(1);
        String json = parser.toJson(state);

        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(linkState.\u2026ply { isLinkDevice = 1 })");
        event.setValue(json);

    }

    /**
     * Reads the top of ActivityStack through its weak reference; returns null when there is no
     * entry or the activity has been collected, and callers then skip their UI work.
     */
    public final Activity getCurrentActivity() {
        WeakReference<Activity> reference = ActivityStack.getTopActivity();
        return reference != null ? reference.get() : null;
    }

    /**
     * Tears down in order: user disconnect, adapter release, service unbind, adapter cleared,
     * scanner stopped and cleared. With the adapter null, a later connectService rebinds from
     * scratch. An exception at any step is logged and the steps after it are skipped.
     */
    public final void release() {
        try {
            this.disconnect();
            RenraDorAdapter<PenConnectAdapter, String> adapter = this.renraDorAdapter;
            if (adapter != null) {
                adapter.release();
            }

            if (this.context != null) {
                this.context.unbindService((ServiceConnection)this);
            }

            this.renraDorAdapter = null;
            RobotScannerCompat scanner = this.scanner;
            if (scanner != null) {
                scanner.stopScan();
            }

            this.scanner = null;
        } catch (Exception exception) {
            Logger.log("RCTRenraDorModule", exception.toString());
        }

    }

    /**
     * False on a device with no Bluetooth adapter as well as when Bluetooth is off.
     */
    public final boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null ? adapter.isEnabled() : false;
    }


    /**
     * Maps raw dot states to the values the stroke logic uses: 0 gives 4, 16 and 32 give 0, 17 and
     * 33 give 1, and anything else gives -1, which onReceiveDot ignores.
     */
    public final int convertStateValue(int state) {
        int result = -1;
        switch(state) {
            case 0:
                result = 4;
                break;
            case 16:
                result = 0;
                break;
            case 17:
            case 33:
                result = 1;
                break;
            case 32:
                result = 0;
        }

        return result;
    }

    /**
     * Linear search by address; returns true on the first match and false for an empty list.
     */
    public final boolean hasDevice(String address) {
        Iterator<ScannedDevice> iterator = this.devices.iterator();

        while(true) {
            ScannedDevice needSearchDevice;
            if (iterator.hasNext()) {
                needSearchDevice = iterator.next();
                if (!Intrinsics.areEqual(needSearchDevice.getAddress(), address)) {
                    continue;
                }
            } else {
                needSearchDevice = null;
            }

            return needSearchDevice != null;
        }
    }

    /**
     * All three must be granted; updateConnection requests the same set.
     */
    public final boolean hasPermissions() {
        return PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") &&
                PermissionUtils.hasPermission("android.permission.READ_EXTERNAL_STORAGE")
                &&
                PermissionUtils.hasPermission("android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Wraps the binder as the remote interface, registers the shared callback so pen events reach
     * this module, then scans with auto-connect allowed. A RemoteException during registration is
     * printed and the scan is not started.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(service, "service");
        this.remoteRobotService = IRemoteRobotService.Stub.asInterface(service);

        try {
            IRemoteRobotService remoteService = this.remoteRobotService;
            if (remoteService != null) {
                remoteService.registCallback(this.robotServiceCallback);
            }

            startScan(true);
        } catch (RemoteException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onReceiveDot(long timeUtc, int handle, int pressure, int xTilt, int yTilt) {
        if(this.receivingDots){
            // The stored deviceHandle goes first, then the callback's handle, pressure and xTilt,
            // with yTilt narrowed to a byte, so values outside -128..127 wrap around.
            DevicePoint mDevicePoint = DevicePoint.obtain(
                    this.deviceHandle,
                    handle,
                    pressure,
                    xTilt,
                    (byte)yTilt
            );

            Intrinsics.checkNotNullExpressionValue(mDevicePoint, "point");
            mDevicePoint.setIsHorizontal(true);
            // Height is fixed at 630 and width follows the point's width-to-height ratio; for
            // example 1600 by 1000 gives a width of 1008. A height of 0 makes the float division
            // give infinity or NaN.
            mDevicePoint.setWindowHeight(630.0F);
            mDevicePoint.setWindowWidth(
                    mDevicePoint.getWindowHeight() * (float)mDevicePoint.getWidth() /
                            (float)mDevicePoint.getHeight()
            );

            float x = mDevicePoint.getWindowX();
            float y = mDevicePoint.getWindowY();
            int stateValue = this.convertStateValue(mDevicePoint.getStateValue());
            if (stateValue != -1) {
                int currentState = this.lastState;
                // state to remember for the next dot; a finished stroke stays at 3
                int newState = 3;
                // Falls to the start-stroke branch only for s 1 after L -1, 0 or 3; every other
                // combination is handled inside this branch.
                if ((currentState != 3 && currentState != -1 && currentState != 0) || stateValue != 1) {
                    if ((this.lastState == 1 && stateValue == 1) || (this.lastState == 2 && stateValue == 1)) {
                        this.pointer.setTouchState(this.touchStateMove);
                        this.pointer.getPoint().add(x);
                        this.pointer.getPoint().add(y);
                        // 40 floats are 20 x,y pairs.
                        boolean full = this.pointer.getPoint().size() >= 40;

                        if (full) {
                            this.sendPointInfo();
                        }
                        newState = 2;
                    } else if (this.lastState == 2 && stateValue == 0) {
                        this.sendPointInfo();
                        this.pointer.setTouchState(this.touchStateUp);
                        this.pointer.getPoint().add(x);
                        this.pointer.getPoint().add((float) y);
                        this.sendPointInfo();
                    } else if (this.lastState != 3 || stateValue != 0) {
                        newState = stateValue;
                    }
                } else {
                    // The stroke id is the wall-clock time in milliseconds as a string, shared by
                    // every batch of this stroke.
                    this.touchedUuid = String.valueOf(System.currentTimeMillis());
                    this.pointer.setTouchState(this.touchStateDown);
                    this.pointer.getPoint().add(x);
                    this.pointer.getPoint().add((float) y);
                    this.sendPointInfo();
                    newState = stateValue;
                }

                if (this.lastX != x || this.lastY != y || this.lastState != newState) {
                    this.lastX = x;
                    this.lastY = y;
                    this.lastState = newState;
                }
            }
        }
    }


    @Override
    public void onUpdateBattery(final int battery) {
        if (this.getConnectedDevice() != null) {
            this.battery = battery;
            Activity activity = this.getCurrentActivity();
            if (activity != null) {
                activity.runOnUiThread((Runnable) (new Runnable() {
                    @Override
                    public final void run() {
                        RenraDorModule.RenraDorViewCallback viewCallback;
                        if ((viewCallback = getViewCallback()) != null) {
                            viewCallback.onStateChanged(battery);
                        }
                        int batteryLevel = BatteryTipHelper.getBatteryLevel(RenraDorModule.this.getBattery());
                        // The flag is written before the tip is shown, so later battery updates in
                        // this connection do not show it again.
                        if (RenraDorModule.this.isRetryAllowed(batteryLevel)) {
                            PrefManager.getStore().putBoolean(companion.getKey(), true);
                            BatteryTipHelper.showBatteryTip(RenraDorModule.this.getCurrentActivity(),
                                    RenraDorModule.this.context.getString(StringIds.renrador_battery_low_tip_title),
                                    RenraDorModule.this.context.getString(StringIds.renrador_battery_low_tip),
                                    RenraDorModule.this.context.getString(StringIds.renrador_konw),
                                    BatteryTipClickListener.instance
                                    );
                        }
                    }
                }));
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public void onConnectFailed(int errorCode) {
        this.deviceHandle = 0;
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    RenraDorViewCallback viewCallback;
                    if ((viewCallback = getViewCallback()) != null) {
                        viewCallback.onConnecting();
                    }

                    startScan(false);

                    if(RenraDorModule.this.isShowConnectToast()){
                        createErrorDialog(StringIds.renrador_connect_fail_toast);
                    }
                    else{
                        ToastUtil.showError(StringIds.renrador_connect_fail_toast);
                    }
                }
            }));
        }

    }

    @Override
    public void onConnected(int handle) {
        this.deviceHandle = handle;
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    RenraDorViewCallback viewCallback;
                    if ((viewCallback = getViewCallback()) != null) {
                        viewCallback.onConnectStateChanged(2);
                    }

                    ToastUtil.showSuccess(StringIds.renrador_connect_success_toast);
                    sendLinkStatus();
                }
            }));
        }

        this.disconnectedByUser = false;
    }

    @Override
    public void onDisconnected() {
        this.deviceHandle = 0;
        Activity activity = this.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    if (!RenraDorModule.this.disconnectedByUser) {
                        createErrorDialog(StringIds.renrador_connect_break);
                    }

                    RenraDorViewCallback viewCallback;
                    if ((viewCallback = getViewCallback()) != null) {
                        viewCallback.onConnectStateChanged(4);
                    }

                    StickyEvent event;
                    event = LiveEventHub.INSTANCE.getEvent("/robot_pen_link_status", String.class);
                    Gson parser = new Gson();
                    State state = RenraDorModule.this.linkState;
                    state.setLinkDevice(0);
                    String json = parser.toJson(state);
                    Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(linkState.\u2026ply { isLinkDevice = 0 })");
                    event.setValue(json);

                }
            }));
        }

    }

    @Override
    public void onPenServiceError(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        boolean lowBattery = StringsKt.contains((CharSequence)msg, (CharSequence)"\u7535\u91cf\u4f4e\u4e8e", false);

        String resultString = "connect  error" + (lowBattery ? 5 : 0);

    }

    @Override
    public void onUpdateFirmwareProgress(int state, int progress, String info) {
        Intrinsics.checkNotNullParameter(info, "info");
    }

    @Override
    public void onUpdateFirmwareFinished() {
    }

    /**
     * Builds a non-cancelable dialog on the top activity: the retry button runs
     * updateConnection(true, false), which may prompt again for permissions or Bluetooth, and the
     * other button only dismisses. Returns whatever show returns.
     */
    public final DialogSetup createErrorDialog(int messageRes) {
        DialogBuilder dailog = new DialogBuilder(this.getCurrentActivity());
        dailog.setMessageRes(messageRes);
        dailog.setNeutralButton(StringIds.renrador_connect_again, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RenraDorModule.this.updateConnection(true, false);
            }
        });
        dailog.setPositiveButton(StringIds.renrador_no_connect, (DialogInterface.OnClickListener) NoConnectClickListener.instance);

        dailog.setCancelable(false);
        return dailog.show();
    }

}
