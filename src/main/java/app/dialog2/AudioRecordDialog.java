/*
 * Shows a press-and-hold voice recording dialog. Pressing the record view starts the Recorder,
 * lifting inside it keeps the take, and lifting outside it or a cancelled gesture releases the
 * take. The dialog registers itself as the recorder's RecordListener, so ticks update a duration
 * label and a progress bar, and a completed take is checked before it is passed to an optional
 * outer RecordListener. Views are looked up when the custom panel is set up, and each UI helper
 * does nothing while its view is absent. When RECORD_AUDIO is missing and an Activity can be
 * found, showing first requests it, and the dialog shows whether it is granted or denied.
 */
package app.dialog2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.info.PermissionUtils;
import permission.DeniedPermission;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;
import app.recorder.audio.RecordListener;
import app.recorder.audio.Recorder;
import app.recorder.audio.RecorderFactory;
import app.res2.StringRes2;
import app.res2.ViewIds;
import app.endpoint.DisplayFormat;
import app.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class AudioRecordDialog extends CompatDialog implements View.OnTouchListener, RecordListener {

    public TextView durationText, countdownText, tipText;
    public View recordView;
    public ProgressBar progressBar;
    /**
     * Time limit in seconds. A value of 0 or less hides the countdown and stops updateProgress
     * from moving the bar. Example: with 60, the bar max is 60 and onTick(30) leaves it half full.
     */
    public int totalSecs;
    public String pressTip;
    public String releaseTip;
    public final Recorder recorder;
    /**
     * Outer listener. It receives ticks and errors, and receives completions only when they pass
     * the checks in onComplete. It may be null.
     */
    public RecordListener callback;

    public AudioRecordDialog(Context context, Recorder recorder) {
        super(context);
        this.recorder = recorder;
        bindRecorder();
    }

    public AudioRecordDialog(Context context, int theme, Recorder recorder) {
        super(context, theme);
        this.recorder = recorder;
        bindRecorder();
    }

    /**
     * Makes this dialog the recorder's listener so its onTick, onComplete and onError run. With a
     * null recorder, no events arrive.
     */
    public final void bindRecorder() {
        if (getRecorder() != null) {
            Recorder recorder = getRecorder();
            asCallback();
            recorder.setRecordListener(this);
        }
    }

    /**
     * Runs on ACTION_DOWN. When there is a time limit, the bar is reset to 0 before the recorder
     * starts, so a new take does not show the last position. The duration label first shows
     * getRecorderMaxSecs() until onTick replaces it.
     */
    public final void startRecording() {
        setProgressVisible(true);
        updateProgress(0);
        setCountdownVisible(false);
        setTipText(getPressTip());
        if (getRecorder() != null) {
            getRecorder().startRecord();
            setDurationVisible(true);
            updateDuration(getRecorderMaxSecs());
        }
    }

    /**
     * Keeps the take. The dialog is dismissed before stopRecord() is called, and the UI returns to
     * its idle tip.
     */
    public final void stopRecording() {
        setProgressVisible(false);
        setCountdownVisible(true);
        setTipText(getReleaseTip());
        dismiss();
        setDurationVisible(false);
        if (getRecorder() != null) {
            getRecorder().stopRecord();
        }
    }

    /**
     * Throws the take away with release() instead of stopRecord(), and unlike stopRecording it
     * leaves the dialog showing.
     */
    public final void cancelRecording() {
        setCountdownVisible(true);
        setProgressVisible(false);
        setTipText(getReleaseTip());
        setDurationVisible(false);
        if (getRecorder() != null) {
            // 放弃录音
            getRecorder().release();
        }
    }

    /**
     * The same seconds value goes to the label and the bar before it is forwarded. Example: with
     * totalSecs 60, onTick(15) sets the bar to 15 of 60.
     */
    @Override
    public void onTick(int secs) {
        updateDuration(secs);
        updateProgress(secs);
        if (getCallback() != null) {
            getCallback().onTick(secs);
        }
    }

    /**
     * A secs value below 1 gives the too-short toast even when a file exists, and a null, missing
     * or empty file gives the unknown-error toast. Only a take of at least 1 second with a
     * non-empty file reaches the callback, so the callback hears of neither failure. Example: secs
     * 3 with a 0-byte file ends in the unknown-error toast.
     */
    @Override
    public void onComplete(File file, int secs) {
        dismiss();
        int stringRes = StringRes2.text_audio_record_unknown_error;
        if (secs < 1) {
            stringRes = StringRes2.text_audio_record_time_too_short;
        } else {
            if (file != null && file.exists() && file.length() > 0) {
                if (getCallback() != null) {
                    getCallback().onComplete(file, secs);
                }
                return;
            }
        }
        // 录音错误
        ToastUtil.show(stringRes);
    }

    @Override
    public void onError(int reason) {
        if (getCallback() != null) {
            getCallback().onError(reason);
        }
    }

    public RecordListener asCallback() {
        return this;
    }

    /**
     * Overrides must call super so these five fields are filled. An id that is not found leaves
     * its field null, which every helper below tolerates.
     */
    @CallSuper
    public void bindViews(View root) {
        countdownText = root.findViewById(ViewIds.dlg_audio_record_countdown_total_secs);
        tipText = root.findViewById(ViewIds.dlg_audio_record_tips);
        durationText = root.findViewById(ViewIds.dlg_audio_record_duration);
        recordView = root.findViewById(ViewIds.dlg_audio_record_view);
        progressBar = root.findViewById(ViewIds.dlg_audio_record_progress);
    }

    /**
     * Beyond calling super, this does nothing without a custom view. The bar max and the countdown
     * text use totalSecs as it stands now, so a later setTotalSecs does not change them.
     */
    @Override
    public void setupCustomPanel() {
        super.setupCustomPanel();
        View customView = getCustomView();
        if (customView != null) {
            bindViews(customView);
            if (getRecordView() != null) {
                getRecordView().setOnTouchListener(this);
            }
            if (getProgressBar() != null) {
                getProgressBar().setMax(getTotalSecs());
            }
            setTipText(getReleaseTip());
            if (getCountdownText() != null) {
                getCountdownText().setText(getContext().getString(StringRes2.dlg_text_audio_record_countdown_total_secs, DisplayFormat.formatTimeOfDayAlt(getTotalSecs())));
            }
            setCountdownVisible(getTotalSecs() > 0);
        }
    }

    public final void setTipText(String tip) {
        if (getTipText() != null) {
            getTipText().setText(tip);
        }
    }

    public final void setProgressVisible(boolean visible) {
        if (getProgressBar() != null) {
            getProgressBar().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void setDurationVisible(boolean visible) {
        if (getDurationText() != null) {
            getDurationText().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Unlike the other visibility helpers this uses GONE, so with no time limit the countdown
     * takes no space even when asked to show.
     */
    public final void setCountdownVisible(boolean visible) {
        if (getCountdownText() != null) {
            // 如果不是限时录音，则倒计时文本将恒为隐藏
            getCountdownText().setVisibility(visible && getTotalSecs() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Always returns true, so the view keeps receiving the gesture through ACTION_UP. Where the
     * finger is lifted decides between keeping the take and throwing it away. ACTION_CANCEL
     * throws the take away.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        String message = "onTouch : " + action + ", x = " + event.getX() + ", y = " + event.getY() + ", width = " + v.getWidth() + ", height = " + v.getHeight();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // 开始录音
                startRecording();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 结束录音
                if (isInsideView(v, event.getX(), event.getY())) {
                    stopRecording();
                } else {
                    // 放弃录音
                    cancelRecording();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // 放弃录音
                cancelRecording();
                break;
            }
        }
        return true;
    }

    /**
     * Uses view-local coordinates with inclusive edges. Example: on a 200 by 100 view, lifting at
     * (200, 100) is inside and keeps the take, while (150, -10) is outside and cancels it.
     */
    public final boolean isInsideView(View target, float x, float y) {
        return x >= 0 && y >= 0 && x <= target.getWidth() && y <= target.getHeight();
    }

    public final void updateProgress(int secs) {
        if (getTotalSecs() > 0 && getProgressBar() != null) {
            getProgressBar().setProgress(secs);
        }
    }

    public final void updateDuration(int secs) {
        if (getDurationText() != null) {
            getDurationText().setText(DisplayFormat.formatTimeOfDayAlt(secs));
        }
    }

    /**
     * The Activity is taken from the context itself or from one ContextThemeWrapper's base
     * context. Deeper wrapping leaves it null, and the dialog then shows at once. When a request
     * is made, the dialog shows only on the result, via AudioRecordDialog.super.show(), so this
     * permission check does not run again.
     */
    @Override
    public void show() {
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        } else if (getContext() instanceof ContextThemeWrapper) {
            Context context = ((ContextThemeWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
        }
        if (!PermissionUtils.hasPermission(Manifest.permission.RECORD_AUDIO) && activity != null) {
            // 缺少录音权限，请求权限
            PermissionRequestBuilder builder = new PermissionRequestBuilder();
            builder.setActivity(activity);
            builder.addPermission(Manifest.permission.RECORD_AUDIO);
            builder.setListener(new ToastPermissionListener() {

                @Override
                public void onGranted() {
                    super.onGranted();
                    // 权限已授予，显示对话框
                    AudioRecordDialog.super.show();
                }

                // Does not call the parent listener's onDenied, and the dialog still shows without
                // the permission.
                @Override
                public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
                    // 权限被拒绝，仍显示对话框
                    AudioRecordDialog.super.show();
                }
            });
            builder.request();
        } else {
            // 有录音权限或无法请求权限
            super.show();
        }
    }

    public static class AudioRecordDialogBuilder extends Builder {

        public String pressTip, releaseTip;
        public RecordListener callback;
        public Recorder recorder;
        public int totalSecs;

        public AudioRecordDialogBuilder(Context context, int theme) {
            super(context, theme);
            pressTip = "按住按钮开始布置";
            releaseTip = "松开按钮结束语音";
        }

        public AudioRecordDialogBuilder setRecorder(Recorder recorder) {
            this.recorder = recorder;
            return this;
        }

        public AudioRecordDialogBuilder setTotalSecs(int totalSecs) {
            this.totalSecs = totalSecs;
            return this;
        }

        /**
         * Returns nothing, so unlike setRecorder and setTotalSecs it cannot be chained.
         */
        public void setCallback(RecordListener callback) {
            this.callback = callback;
        }

        /**
         * Both factory methods give the dialog what RecorderFactory.wrapWithAutoStop returns for
         * the configured recorder and totalSecs, not the configured recorder itself.
         */
        @Override
        public AudioRecordDialog createDialog(Context context) {
            return new AudioRecordDialog(context, RecorderFactory.wrapWithAutoStop(recorder, totalSecs));
        }

        @Override
        public AudioRecordDialog createDialogWithTheme(Context context, int theme) {
            return new AudioRecordDialog(context, theme, RecorderFactory.wrapWithAutoStop(recorder, totalSecs));
        }

        /**
         * The tips, callback and time limit reach the dialog only here, after super.create()
         * returns. The cast assumes that result is an AudioRecordDialog.
         */
        @Override
        public AudioRecordDialog create() {
            AudioRecordDialog dialog = (AudioRecordDialog) super.create();
            dialog.setReleaseTip(pressTip);
            dialog.setPressTip(releaseTip);
            applyCallback(dialog, callback);
            applyTotalSecs(dialog, totalSecs);
            return dialog;
        }

        @Override
        public AudioRecordDialog show2() {
            return (AudioRecordDialog) super.show2();
        }
    }

    public final void setTotalSecs(int totalSecs) {
        this.totalSecs = totalSecs;
    }

    public final void setCallback(RecordListener callback) {
        this.callback = callback;
    }

    public static void applyTotalSecs(AudioRecordDialog audioRecordDialog, int totalSecs) {
        audioRecordDialog.setTotalSecs(totalSecs);
    }

    public static void applyCallback(AudioRecordDialog audioRecordDialog, RecordListener callback) {
        audioRecordDialog.setCallback(callback);
    }

    public String getReleaseTip() {
        return releaseTip;
    }

    public String getPressTip() {
        return pressTip;
    }

    public void setReleaseTip(String releaseTip) {
        this.releaseTip = releaseTip;
    }

    public void setPressTip(String pressTip) {
        this.pressTip = pressTip;
    }

    public final Recorder getRecorder() {
        return recorder;
    }

    public RecordListener getCallback() {
        return callback;
    }

    public final TextView getCountdownText() {
        return countdownText;
    }

    public final TextView getDurationText() {
        return durationText;
    }

    public final TextView getTipText() {
        return tipText;
    }

    public final View getRecordView() {
        return recordView;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final int getTotalSecs() {
        return totalSecs;
    }

    /**
     * Returns 0 without a recorder. startRecording shows this value in the duration label.
     */
    public final int getRecorderMaxSecs() {
        return getRecorder() != null ? getRecorder().getDuration() : 0;
    }
}
