/*
 * Copies text to the system clipboard through AppHolder's context. It uses the legacy text-only
 * ClipboardManager on API 10 and below, and the ClipData-based one on later versions.
 */
package app.info;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

/**
 * @brief 剪切板辅助工具
 */
public final class ClipboardUtils {

    public static void copyText(CharSequence text) {
        // GINGERBREAD_MR1 is API 10, and ClipData and setPrimaryClip exist only from API 11 on.
        if (DeviceInfo.getSdkInt() <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            copyTextLegacy(text);
        } else {
            copyTextModern(text);
        }
    }

    @TargetApi(10)
    public static void copyTextLegacy(CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) AppHolder.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setText(text);
        }
    }

    @TargetApi(11)
    public static void copyTextModern(CharSequence text) {
        android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) AppHolder.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the fixed string "text". AppHolder.getContext must be non-null, so
        // AppHolder.init has to have run.
        ClipData clipData = ClipData.newPlainText("text", text);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
    }
}
