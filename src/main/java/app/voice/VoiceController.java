package app.voice;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The class's rest panel: shown for the rest's length with the seconds left, it tells its listener the
 * rest began when shown and that it ended when the time is up or it is dismissed.
 */
public class VoiceController {

    public interface Listener {
        void onRestStateChanged(boolean rest);
    }

    public final Activity activity;
    public final Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PopupWindow popup;
    public TextView countdown;
    public long endTime;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - System.currentTimeMillis();
            if (left <= 0) {
                dismiss();
                return;
            }
            countdown.setText(String.valueOf((left + 999) / 1000));
            handler.postDelayed(this, 1000);
        }
    };

    public VoiceController(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show(View anchor, int delay) {
        if (popup == null) {
            countdown = new TextView(activity);
            countdown.setTextColor(Color.WHITE);
            countdown.setGravity(Gravity.CENTER);
            popup = new PopupWindow(countdown, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        endTime = System.currentTimeMillis() + delay;
        handler.removeCallbacks(tick);
        if (!popup.isShowing() && anchor != null && anchor.getWindowToken() != null) {
            popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        if (listener != null) {
            listener.onRestStateChanged(true);
        }
        tick.run();
    }

    public boolean isShowing() {
        return popup != null && (popup.isShowing() || endTime > System.currentTimeMillis());
    }

    public void dismiss() {
        handler.removeCallbacks(tick);
        boolean was = isShowing();
        endTime = 0;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (was && listener != null) {
            listener.onRestStateChanged(false);
        }
    }

    public void release() {
        handler.removeCallbacks(tick);
        endTime = 0;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }
}
