/*
 * Shows a non-cancellable, fully dimmed popup during a class rest. While it is open, the popup
 * counts up the time rested and lets the user toggle whether the microphone stays open. The popup
 * and its views are built once per instance, on the first show while the activity is still alive,
 * and are then reused. A ChannelManager countdown under the key "LiveRestHelper" drives
 * refreshCountdown each tick. Dismissing the popup cancels that countdown and releases the sound
 * player.
 */
package app.live3;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.info.SpanUtils;
import app.keymap.ChannelManager;
import app.popup.PopupDialog;
import app.resource.AppResIds;
import app.resource.ColorResources;
import app.resource.ResLayout;
import app.resource.ResourceIds;
import app.resource.StringRes2;

import com.velrator.base.view.SwitchButton;

import java.lang.ref.WeakReference;

/**
 * 课程休息的弹出框
 */
public class LiveRestPopup {

    /**
     * A weak reference, so holding the popup does not keep the activity from being collected.
     */
    public WeakReference<Activity> activityRef;

    public PopupDialog popup;
    public TextView restTimeView;

    public interface CheckListener {
        void onKeepOpenChanged(boolean isKeepOpen);
    }
    public CheckListener listener;

    public SwitchButton keepMicSwitch;
    /**
     * Starts true, and show resets the switch to checked on each call.
     */
    public boolean keepMicrophoneOpen = true;
    public MediaPlayer player;
    /**
     * refreshCountdown divides this by 1000, so the value passed to show is treated as
     * milliseconds already rested.
     */
    public int restSeconds;

    public LiveRestPopup(@NonNull Activity activity, CheckListener l) {
        activityRef = new WeakReference<>(activity);
        listener = l;
    }

    public void show(View v, int restTime) {
        restSeconds = restTime;

        // Builds the popup only once; if the activity is gone, popup stays null and nothing is
        // shown.
        if (popup == null && activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                View contentView = LayoutInflater.from(activity)
                        .inflate(ResLayout.class_popup_answer_live_class_rest, null);

                restTimeView = contentView.findViewById(ResourceIds.tv_rest_time);
                keepMicSwitch = contentView.findViewById(ResourceIds.switch_keep_microphone_open);
                keepMicSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                        keepMicrophoneOpen = isChecked;
                        if (null != listener) {
                            listener.onKeepOpenChanged(keepMicrophoneOpen);
                        }
                    }
                });

                PopupDialog.Builder builder = PopupDialog.Builder.create(activity, contentView);
                builder.setDimAmount(1.0f);
                builder.setCancelable(false);
                popup = builder.build();
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        cancelCountdown();
                        if (null != player) {
                            player.release();
                            player = null;
                        }
                    }
                });
            }
        }
        if (null != keepMicSwitch) {
            // Checks the switch again on each show, so it starts on every time.
            keepMicSwitch.setChecked(true);
        }
        if (null != popup) {
            popup.setFocusable(false);
            popup.showAtLocation(v, Gravity.CENTER, 0, 0);

            ChannelManager.CountdownListener countdownListener = new ChannelManager.CountdownListener() {
                @Override
                public void onTick(String key, int second) {
                    refreshCountdown(second);
                }
            };
            // Integer.MAX_VALUE/2 is used as a countdown that in practice never ends, and
            // refreshCountdown turns the count back into elapsed time. Each show restarts the
            // countdown under the same key.
            ChannelManager.getInstance().start("LiveRestHelper", Integer.MAX_VALUE /2,
                    countdownListener);
        }
    }

    public void dismiss() {
        if (null != popup) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return null != popup && popup.isShowing();
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        ChannelManager.getInstance().cancel("LiveRestHelper");
    }

    /**
     * 更新休息时间倒计时
     */
    public final void refreshCountdown(int second) {
        if (restTimeView != null) {
            Context context = restTimeView.getContext();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(context.getString(StringRes2.class_has_rested));

            // Treats second as counting down from Integer.MAX_VALUE/2, so the difference is the
            // seconds since show. For example, 10 ticks in with restSeconds 65000 gives 10+65=75,
            // shown as 1 minute 15 seconds.
            final int duration = Integer.MAX_VALUE/2 - second + restSeconds/1000;
            int minute = duration / 60;
            int sec = duration % 60;

            // The time turns red once the rest reaches 10 minutes.
            int timeColor = (minute >= 10) ?
                    ColorResources.red_FF4A49 : ColorResources.gray_5a5f65;
            // Under one minute, only the seconds are shown.
            if (minute > 0) {
                SpannableString minStr = new SpannableString("" + minute);
                minStr.setSpan(SpanUtils.colorSpan(timeColor), 0, minStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(minStr);
                builder.append(context.getString(StringRes2.minute));
            }

            SpannableString secStr = new SpannableString("" + sec);
            secStr.setSpan(SpanUtils.colorSpan(timeColor), 0, secStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(secStr);
            builder.append(context.getString(StringRes2.second));

            restTimeView.setText(builder);

            // Plays the sound at each whole minute from 10 minutes on, for example at 10:00, 11:00
            // and so on. The player is created on first use and reused until dismissal releases
            // it.
            if (minute >= 10 && sec == 0) {
                if (null == player) {
                    player = MediaPlayer.create(context, AppResIds.class_live_class_rest);
                }
                player.start();
            }
        }
    }

}
