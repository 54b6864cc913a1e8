package ce.patch;

import android.content.Context;
import android.content.Intent;

import com.velrator.base.BaseApplication;

import java.io.File;

import app.patch.PatchManager;
import app.patch.PatchReporter;
import util.log.Logger;

/**
 * Runs a crash repair off the main thread: clears the app's caches, removes the installed hot patch (and
 * a patch install left unfinished), then ends. Each step is told to the repair screen with the broadcast
 * "patch_action_notify" (action_step, action_result, action_result_msg; steps of RepairStatus). While it
 * runs, RepairManager says a repair is going on.
 */
public final class RepairLauncher {

    private RepairLauncher() {
    }

    public static void launch() {
        // Set before the thread starts, so the flag is already on when launch returns.
        RepairManager.getInstance().setRepairing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = BaseApplication.getCtx();
                // false keeps the cache directory itself and only empties it; success means it is
                // empty afterwards.
                boolean cleaned = clear(context.getCacheDir(), false);
                report(context, RepairStatus.STEP_CLEAN_CACHE, cleaned ? RepairStatus.RESULT_OK : RepairStatus.RESULT_FAILED,
                        cleaned ? "缓存已清理" : "缓存清理失败");
                // A failed cache step ends the repair here: the patch stays and no done step is
                // sent.
                if (!cleaned) {
                    RepairManager.getInstance().clearRepair();
                    return;
                }
                PatchManager.getInstance().setPatching(false);
                boolean removed = clear(new File(context.getFilesDir(), "tinker"), true);
                PatchReporter.report(300, removed ? 0 : -6, removed ? "补丁已移除" : "补丁移除失败");
                report(context, RepairStatus.STEP_CLEAN_PATCH, removed ? RepairStatus.RESULT_OK : RepairStatus.RESULT_FAILED,
                        removed ? "补丁已移除" : "补丁移除失败");
                // The repair flag is cleared whatever the patch result; STEP_DONE follows only
                // when the patch is gone.
                RepairManager.getInstance().clearRepair();
                if (removed) {
                    report(context, RepairStatus.STEP_DONE, RepairStatus.RESULT_OK, "修复完成");
                }
            }
        }, "CrashRepair").start();
    }

    private static void report(Context context, int step, int result, String msg) {
        Logger.log("QCrashRepair", "step=" + step + " result=" + result + " " + msg);
        Intent intent = new Intent("patch_action_notify");
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("action_step", step);
        intent.putExtra("action_result", result);
        intent.putExtra("action_result_msg", msg);
        context.sendBroadcast(intent);
    }

    /** Deletes what the directory holds (and the directory itself when self); true when nothing is left. */
    private static boolean clear(File dir, boolean self) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The children's own results are ignored; only the final check decides success.
                clear(child, true);
            }
        }
        if (self) {
            dir.delete();
            // Judged by existence afterwards, so a directory that was already missing counts as
            // removed.
            return !dir.exists();
        }
        File[] left = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory, which counts as empty.
        return left == null || left.length == 0;
    }
}
