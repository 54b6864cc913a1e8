/*
 * Soft keyboard and view helpers built on InputMethodManager. They hide the keyboard for an
 * activity, view or fragment, force focus onto an EditText and show the keyboard there, and offer
 * boolean variants that report whether the input method acted. Fragment and Context variants
 * resolve an Activity and delegate to the activity-based methods. The class also toggles several
 * views at once and keeps a shared static timestamp for fast-click detection.
 */
package app.info;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.exit.ActivityStack;

public final class KeyboardUtils {
    // 上次点击的时间
    public static long lastClickTime;

    /**
     * @brief 隐藏软键盘
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // softInputMode is compared whole against SOFT_INPUT_STATE_HIDDEN, so the early return
        // happens only when the window declared exactly that state with no other flags.
        if (imm == null || activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        }
        // Without a focused view there is no window token to hide from, so nothing happens.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Uses AppHolder's context rather than the view's, so AppHolder.init must have run first.
        // Hiding is attempted only while the input method is active.
        InputMethodManager imm = (InputMethodManager) AppHolder.getContext().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * @brief 产生焦点且显示软键盘
     * @param editText
     */
    public static void showKeyboardOnFocus(EditText editText) {
        if (editText != null) {
            // Focusability is set before requestFocus because a non-focusable view refuses focus,
            // and the keyboard is then shown for the view that holds it.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // 显示键盘
            InputMethodManager mImm = (InputMethodManager) editText.getContext().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mImm.showSoftInput(editText, 0);
        }
    }

    public static void hideKeyboardFor(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        hideKeyboard(fragment.getActivity());
    }

    /**
     *
     * @brief 同时将多个view隐藏或显示
     * @param isVisible
     * @param views
     */
    public static void setViewsVisible(boolean isVisible, View... views) {
        if (views != null) {
            // GONE rather than INVISIBLE, so hidden views also give up their layout space.
            int mode = isVisible ? View.VISIBLE : View.GONE;
            for (View view : views) {
                view.setVisibility(mode);
            }
        }
    }

    /**
     *
     * @brief 快速点击检验：距上次调用不超过2秒时返回true
     */
    public static boolean isFastClick() {
        // lastClickTime starts at 0, so the first call returns false. Calls at 10000, 11500 and
        // 12500 ms return false, true and false: the timestamp is updated only on the false path,
        // so the third call is measured from 10000.
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        // A fast click also finishes every activity held by ActivityStack before returning true.
        ActivityStack.finishAll();
        return true;
    }

    /**
     *
     * @brief 若是Activity则隐藏键盘
     * @param context Context
     * @return true表示键盘被隐藏，否则false
     */
    public static boolean hideKeyboardIfActivity(Context context) {
        if (context instanceof Activity) {
            return hideKeyboardIfFocused((Activity) context);
        }
        return false;
    }

    /**
     *
     * @brief 若有焦点，则隐藏键盘
     * @param activity
     * @return true表示键盘被隐藏，否则false
     */
    public static boolean hideKeyboardIfFocused(Activity activity) {
        boolean hideSuccess = false;
        if (activity == null) {
            return hideSuccess;
        }
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            // The result is whatever hideSoftInputFromWindow reports. With no focus or no manager
            // it stays false.
            hideSuccess = imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return hideSuccess;
    }

    public static boolean showKeyboard(View view) {
        boolean showSuccess = false;
        if (view == null || view.getContext() == null) {
            return showSuccess;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            showSuccess = imm.showSoftInput(view, 0);
        }
        return showSuccess;
    }

    public static boolean showKeyboardFor(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        // Shows the keyboard for the view that currently has focus in the fragment's activity.
        Activity activity = fragment.getActivity();
        // A null focused view makes showKeyboard return false.
        return activity != null && showKeyboard(activity.getCurrentFocus());
    }
}
