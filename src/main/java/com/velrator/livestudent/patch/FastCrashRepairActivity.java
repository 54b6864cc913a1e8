/*
 * Runs a crash-repair screen and ends every path by killing the app's processes. onCreate
 * registers a receiver for "patch_action_notify" broadcasts and calls checkVersionAndRepair, which
 * either schedules a shutdown or, through startRepair, cleans any patch and posts MSG_START_REPAIR
 * two seconds later. Each broadcast goes to showProgress, which shows the step text and re-arms a
 * 60-second timeout counted from startTime. A final step schedules MSG_PATCH_UI_NOTIFY so that the
 * screen stays up for at least 30 seconds after start. onHandlerUIMsg handles the three message
 * codes, and RepairManager's repair-mode flag is shared between onCreate, onBackPressed and
 * onDestroy.
 */
package com.velrator.livestudent.patch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;
import android.widget.TextView;
import android.widget.Toast;

import app.exit.ActivityStack;
import app.base.BaseActivity2;
import app.endpoint.DisplayFormat;
import util.log.Logger;
import ce.patch.RepairLauncher;
import ce.patch.RepairManager;
import ce.patch.RepairStatus;
import app.toast.ToastUtil;

import com.velrator.base.BaseApplication;
import com.velrator.livestudent.R;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

public class FastCrashRepairActivity extends BaseActivity2 {
    /**
     * 一次修复最多执行时间
     */
    private static final long MAX_REPAIR_TIME_MILLIS = 60 * 1000;

    /**
     * 关闭弹出窗口等待时间
     */
    private static final long CLOSE_POP_UI_DELAY_MILLIS = 30 * 1000;

    /**
     * Codes that onHandlerUIMsg switches on; they only need to differ from each other.
     */
    private static final int MSG_START_REPAIR = 555;
    private static final int MSG_PATCH_UI_NOTIFY = 666;
    private static final int MSG_PATCH_UI_TIME_OUT = 777;

    public TextView detailView;

    /**
     * Set by startRepair. The 30-second close delay and the 60-second timeout are both measured
     * from this value.
     */
    public long startTime;

    public BroadcastReceiver notifyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "patch_action_notify": {
                    Bundle bundle = intent.getExtras();
                    // The step falls back to -1 when the extra is absent.
                    final int step = bundle.getInt("action_step", -1);
                    final int result = bundle.getInt("action_result");
                    final String description = bundle
                            .getString("action_result_msg");

                    Logger.log("QCrashRepair.Activity",
                            "receive ACTION_NOTIFY : step=" + step + "  result=" + result
                                    + "  description=" + description);
                    // The text update and the timeout re-arm in showProgress go through postOnUi.
                    postOnUi(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(description);
                        }
                    });

                    // 收到新消息，取消之前待处理的结束消息
                    removeUIMessages(MSG_PATCH_UI_NOTIFY);

                    // Example: a final step that arrives 12,000 ms after start is closed after
                    // 30,000 - 12,000 = 18,000 ms. One that arrives at 35,000 ms is closed at
                    // once.
                    long now = System.currentTimeMillis();
                    long duration = now - startTime;

                    // Only a final step schedules the close message. Earlier steps just refresh
                    // the text and the timeout.
                    if (RepairStatus.isFinalStep(step, result)) {
                        Message msg = Message.obtain();
                        msg.what = MSG_PATCH_UI_NOTIFY;
                        if (RepairStatus.needSendFeedback(step, result)) {
                            // onHandlerUIMsg reads the marker 11 to toast and clean the patch
                            // instead of finishing all activities.
                            msg.arg1 = 11;
                        }
                        // 发个延迟消息，用于终止修复
                        if (duration < CLOSE_POP_UI_DELAY_MILLIS) {
                            sendUIMessageDelayed(msg, CLOSE_POP_UI_DELAY_MILLIS - duration);
                        }
                        else {
                            sendUIMessage(msg);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onHandlerUIMsg(Message msg) {
        Logger.log("QCrashRepair.Activity", "onHandlerUIMsg : msg=" + msg.what);
        switch (msg.what) {
            case MSG_START_REPAIR: {
                // 检测服务是否有新的启动，保证任何时候只执行一次尝试修复逻辑
                if (RepairManager.getInstance().isRepairing() || TinkerServiceInternals
                        .isTinkerPatchServiceRunning(getApplicationContext())) {
                    // service is alive, don't do anything here.
                }
                else {
                    // A repeated MSG_START_REPAIR starts nothing while RepairManager reports a
                    // repair or the patch service is running.
                    RepairLauncher.launch();
                }
                break;
            }
            case MSG_PATCH_UI_NOTIFY: {
                // Without the marker, for example on the channel path, arg1 is 0 and all
                // activities are finished. Both branches then kill the processes.
                if (msg.arg1 == 11) {
                    ToastUtil.show("尝试修复完成，重新启动");
                    RepairManager.getInstance().cleanPatch();
                }
                else {
                    dismissAllUI();
                }
                // 无论是否需要重启调用进程注销重启逻辑
                killAllProcesses();
                break;
            }
            case MSG_PATCH_UI_TIME_OUT: {
                // The 60-second limit ran out. The patch is cleaned, the screens are closed and
                // the processes are killed.
                ToastUtil.show("本次修复时间过长，自动终止，请稍候再试！");
                RepairManager.getInstance().cleanPatch();
                dismissAllUI();
                killAllProcesses();
                break;
            }

            default:
                break;
        }
        // The superclass still sees every message after the cases above have handled it.
        return super.onHandlerUIMsg(msg);
    }

    @Override
    public void onBackPressed() {
        // Repair mode is set in checkVersionAndRepair and cleared in onDestroy, so back is blocked
        // for the whole life of the screen.
        if (RepairManager.getInstance().isInRepairMode()) {
            // 修复过程置顶，不允许退出
            ToastUtil.show("正在尝试自动修复，请不要退出");
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fast_crash_repair);

        detailView = (TextView) findViewById(R.id.tv_crash_repair_detail);

        IntentFilter notifyFilter = new IntentFilter("patch_action_notify");
        // From Android 13 (TIRAMISU) the export flag can be passed. RECEIVER_NOT_EXPORTED keeps
        // out broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notifyReceiver, notifyFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        else {
            registerReceiver(notifyReceiver, notifyFilter);
        }

        // Runs after registration so that no notify sent by the started repair can be missed.
        checkVersionAndRepair();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate. Clearing repair mode re-enables back
        // navigation elsewhere.
        unregisterReceiver(notifyReceiver);
        RepairManager.getInstance().setInRepairMode(false);
    }

    /**
     * Repair mode is set before the channel check, so back is blocked on the early-exit path too.
     * That path sends MSG_PATCH_UI_NOTIFY with arg1 0 after 5 s, which finishes all activities and
     * kills the processes.
     */
    public final void checkVersionAndRepair() {
        RepairManager.getInstance().setInRepairMode(true);
        if (DisplayFormat.isChannel360()) {
            ToastUtil.show("对不起，您的版本不支持自动修复，请到官网下载最新版本！", Toast.LENGTH_LONG);
            // 直接杀进程关闭界面
            sendEmptyUIMessageDelayed(MSG_PATCH_UI_NOTIFY, 5000);
            return;
        }
        startRepair();
    }

    /**
     * showProgress arms the first timeout here, so startTime must be set before it is called.
     */
    public final void startRepair() {
        startTime = System.currentTimeMillis();
        showProgress("开始尝试修复");
        RepairManager.getInstance().cleanPatch();
        // 延时消息，用于启动修复
        sendEmptyUIMessageDelayed(MSG_START_REPAIR, 2000);
    }

    /**
     * Example: an update 45,000 ms after start re-arms the timeout for 15,000 ms, so the deadline
     * stays at 60 s from startTime no matter how many updates come in.
     */
    public final void showProgress(String description) {
        // 取消所有的延时超时消息，保证在更新过程中能一直执行
        removeUIMessages(MSG_PATCH_UI_TIME_OUT);

        if (detailView != null) {
            detailView.setText(description);
        }

        // 保证每次被更新后都有一个超时消息
        long now = System.currentTimeMillis();
        long duration = now - startTime;
        if (duration < MAX_REPAIR_TIME_MILLIS) {
            sendEmptyUIMessageDelayed(MSG_PATCH_UI_TIME_OUT, MAX_REPAIR_TIME_MILLIS - duration);
        }
        else {
            // 时间都超出了，直接超时
            sendEmptyUIMessage(MSG_PATCH_UI_TIME_OUT);
        }
    }

    /**
     * The other processes go first, because nothing after killing this process would run.
     */
    public final void killAllProcesses() {
        Logger.log("QCrashRepair.Activity", "killAllProcess");
        ShareTinkerInternals.killAllOtherProcess(BaseApplication.getCtx());
        Process.killProcess(Process.myPid());
    }

    public final void dismissAllUI() {
        Logger.log("QCrashRepair.Activity", "popAllUI");
        ActivityStack.finishAll();
    }

}
