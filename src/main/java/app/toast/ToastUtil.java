/*
 * Every public overload ends in the private showToast(text, iconRes, duration), where iconRes 0
 * means no icon. showToast drops empty text or a missing context, then runs makeAndShow at once on
 * the main thread or posts it there through MAIN. makeAndShow cancels the toast kept in current,
 * builds a centred custom view with createView and shows the new toast. current is the only state
 * the calls share.
 */
package app.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.info.AppHolder;
import app.info.DensityUtil;
import com.velrator.livestudent.R;

/**
 * The app's one toast helper: plain text toasts and toasts with an icon above the text (success,
 * error, or any drawable). Callable from any thread; the toast is shown on the main thread with
 * the application context of AppHolder. An empty text shows nothing.
 */
public final class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so runnables posted from worker threads run
     * on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Read and written only in makeAndShow, which always runs on the main thread, so calls from
     * other threads never touch it directly.
     */
    private static Toast current;

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        // Icon id 0 makes createView skip the icon and give a plain text box.
        showToast(text, 0, Toast.LENGTH_SHORT);
    }

    public static void show(int stringRes) {
        // getString gives null without a context; showToast then returns early, because
        // TextUtils.isEmpty treats null as empty.
        show(getString(stringRes));
    }

    /**
     * The second argument is a drawable id for the icon, or Toast.LENGTH_SHORT / LENGTH_LONG for
     * a plain toast of that length.
     */
    public static void show(CharSequence text, int iconResOrDuration) {
        // Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, so an argument of 0 gives a plain short
        // toast rather than an icon toast; any other value is used as a drawable id.
        if (iconResOrDuration == Toast.LENGTH_SHORT || iconResOrDuration == Toast.LENGTH_LONG) {
            showToast(text, 0, iconResOrDuration);
        } else {
            // Icon toasts are always short.
            showToast(text, iconResOrDuration, Toast.LENGTH_SHORT);
        }
    }

    public static void show(int stringRes, int iconResOrDuration) {
        show(getString(stringRes), iconResOrDuration);
    }

    /**
     * This overload and the showText, showTextRes and showShort overloads below are aliases that
     * give the same short plain toast as show.
     */
    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int stringRes) {
        show(stringRes);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showTextRes(int stringRes) {
        show(stringRes);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showShort(int stringRes) {
        show(stringRes);
    }

    public static void showWithIcon(CharSequence text, int iconRes) {
        // A nonzero iconRes adds the icon above the text and a minimum width of 120dp.
        showToast(text, iconRes, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(CharSequence text) {
        showWithIcon(text, R.drawable.icon_success);
    }

    public static void showSuccess(int stringRes) {
        showSuccess(getString(stringRes));
    }

    public static void showSuccessToast(CharSequence text) {
        showSuccess(text);
    }

    public static void showSuccessToast(int stringRes) {
        showSuccess(stringRes);
    }

    public static void showError(CharSequence text) {
        // showError, its aliases and showFail all use this same drawable.
        showWithIcon(text, R.drawable.icon_share_fail);
    }

    public static void showError(int stringRes) {
        showError(getString(stringRes));
    }

    public static void showErrorToast(CharSequence text) {
        showError(text);
    }

    public static void showErrorToast(int stringRes) {
        showError(stringRes);
    }

    public static void showFail(CharSequence text) {
        showError(text);
    }

    private static String getString(int stringRes) {
        Context context = AppHolder.getContext();
        // With no context the result is null, which later suppresses the toast.
        return context == null ? null : context.getString(stringRes);
    }

    private static void showToast(final CharSequence text, final int iconRes, final int duration) {
        // Checked before posting as well, so no runnable is queued when there is no context;
        // makeAndShow reads the context again when it runs.
        if (TextUtils.isEmpty(text) || AppHolder.getContext() == null) {
            return;
        }
        // Already on the main thread the toast shows synchronously; otherwise it is posted and
        // shows after earlier posted work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeAndShow(text, iconRes, duration);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    makeAndShow(text, iconRes, duration);
                }
            });
        }
    }

    private static void makeAndShow(CharSequence text, int iconRes, int duration) {
        Context context = AppHolder.getContext();
        if (current != null) {
            // Cancelling first means a burst of calls shows only the latest toast instead of a
            // queue of them.
            current.cancel();
        }
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(createView(context, text, iconRes));
        current = toast;
        toast.show();
    }

    private static LinearLayout createView(Context context, CharSequence text, int iconRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dpToPx(context, 16);
        // Vertical padding is three quarters of the horizontal, in integer arithmetic: 48 px gives
        // 36 px, 42 px gives 31.
        layout.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0xCC, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dpToPx(context, 8));
        layout.setBackground(background);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dpToPx(context, 36), DensityUtil.dpToPx(context, 36));
            params.bottomMargin = DensityUtil.dpToPx(context, 8);
            layout.addView(icon, params);
            layout.setMinimumWidth(DensityUtil.dpToPx(context, 120));
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        // TextView.setTextSize with one argument uses sp units.
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        return layout;
    }
}
