/*
 * Hosts the web homework submission page and turns its bridge calls into native dialogs and
 * results sent back to the page. homeworkStatusChanged and homework:aibeike:reward set RESULT_OK
 * on the host activity. homework:aibeike:goback records unsubmitted, which onBackPressed checks
 * before showing a leave confirmation. homework:aibeike:submit opens a submit confirmation that
 * replies to the page only on the positive button. The reward handler stores its amount and flags
 * so that the evt_homework_commit observer can show the same dialog again.
 */
package app.homework;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog3.ConfirmDialog;
import app.dialog.content.PlainDialog;
import app.dialog2.DialogBuilder;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.info.FastClickGuard;
import app.me.CourseLayoutRes;
import app.me.DimenRes;
import app.me.ResourceIds;
import app.me.StringRes2;
import app.share.jsapi.BridgeHandler;
import app.share.jsapi.JsResultBuilder;
import app.web.JsBridgeFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业提交页,处理提交、返回和奖励事件
 */
public class HomeworkSubmitFragment extends JsBridgeFragment {

    public int douCount; //js返回的奖励豆数
    public boolean accelerated; //是否加速
    public boolean expired; //是否过期

    /**
     * Comes from work_is_unsubmit, and a missing key reads as false. It is cleared only when the
     * user confirms leaving in showBackDialog.
     */
    public boolean unsubmitted;
    /**
     * Created in initViews; showBackDialog and showSubmitDialog both dereference it, so they
     * depend on initViews having run first.
     */
    public ConfirmDialog confirmDialog;

    @Override public boolean isTitleBarEnabled() {
        return false;
    }

    @Override public void registerJsHandlers() {
        super.registerJsHandlers();
        registerHandler(new BridgeHandler() {
            @Override public String getName() {
                return "homeworkStatusChanged";
            }

            @Override public void handle(String fun, String data) {
                Activity activity = getHostActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                }
            }
        });
        registerHandler(new BridgeHandler() {
            @Override public String getName() {
                return "homework:aibeike:goback";
            }

            @Override public void handle(String fun, String data) {
                try {
                    // On malformed JSON the trace is printed and unsubmitted keeps its previous
                    // value.
                    JSONObject json = new JSONObject(data);
                    unsubmitted = json.optBoolean("work_is_unsubmit");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        registerHandler(new BridgeHandler() {
            @Override public String getName() {
                return "homework:aibeike:submit";
            }

            @Override public void handle(final String banReason, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // optInt yields 0 when the key is absent, which selects the
                    // no-undone-questions wording in showSubmitDialog.
                    int undoneCount = json.optInt("undone_ques_num");
                    // The inherited callbackName is what the positive-button reply is addressed
                    // to, through setCallbackName.
                    showSubmitDialog(undoneCount, callbackName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        registerHandler(new BridgeHandler() {
            @Override public String getName() {
                return "homework:aibeike:reward";
            }

            @Override public void handle(String s, String data) {
                // The result is set before parsing, so the host receives RESULT_OK even when the
                // JSON cannot be parsed.
                Activity activity;
                if ((activity = getHostActivity()) != null) {
                    activity.setResult(Activity.RESULT_OK);
                }
                try {
                    JSONObject json = new JSONObject(data);
                    // Missing keys read as 0 and false, and the values are kept in fields so the
                    // commit event observer can redisplay them.
                    douCount = json.optInt("qingdouNum");
                    expired = json.optBoolean("expired");
                    accelerated = json.optBoolean("accelerate");
                    showRewardDialog(douCount, expired, accelerated);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override public void initViews(View parent) {
        super.initViews(parent);
        confirmDialog = new ConfirmDialog(getContext()); //初始化dialog
        setJsEnabled(true);
    }

    public final void showBackDialog() {
        // Params is an inner class, so it must be created from the confirmDialog instance.
        ConfirmDialog.Params params = confirmDialog.new Params();
        params.title = getString(StringRes2.dialog_homework_back_title);
        params.description = getString(StringRes2.dialog_homework_back_message);
        params.positiveText = getString(StringRes2.ok);
        params.negativeText = getString(StringRes2.cancel);
        confirmDialog.showMessageDialogWithDefaultTheme(params, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the positive button clears unsubmitted and finishes; cancel just dismisses
                // and stays on the page, so the next back press asks again.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        unsubmitted = false;
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Returning true consumes the back press while the page reports unsubmitted work.
     */
    @Override public boolean onBackPressed() {
        if (unsubmitted) {
            showBackDialog();
            return true;
        }
        return super.onBackPressed();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveEventHub.INSTANCE.getEvent("evt_homework_commit", String.class)
                .observe(this, new EventObserver<String>() {
                    @Override public void onValue(String key) {
                        // Before any reward call these fields are still 0, false and false, so the
                        // dialog shows an amount of 0 with the plain format.
                        showRewardDialog(douCount, expired, accelerated);
                    }
                });
    }

    /**
     * Unlike a zero check that hides the line, this version always shows the amount line. isExpire
     * swaps in the submit-success tip, and speed chooses the multiplied format over the plain one.
     */
    public final void showRewardDialog(final int num, final boolean isExpire, final boolean speed) {
        DialogBuilder dialogBuilder = new DialogBuilder(getContext());
        dialogBuilder.setHeader(null);
        dialogBuilder.setDimAmount(0.7f);
        dialogBuilder.setFooter(null);
        dialogBuilder.setCornerRadius(getResources().getDimensionPixelSize(DimenRes.dimen_5));
        dialogBuilder.setContent(new PlainDialog(getContext()) {
                    @Override public View createView(Context context) {
                        View view = LayoutInflater.from(context)
                                .inflate(CourseLayoutRes.dialog_do_homework_commit, null);
                        TextView tv_tip = (TextView) view.findViewById(ResourceIds.tv_tip);
                        TextView tv_know = (TextView) view.findViewById(ResourceIds.tv_know);
                        TextView tv_add_doudou = (TextView) view.findViewById(ResourceIds.tv_add_doudou);
                        if (isExpire) {
                            tv_tip.setText(StringRes2.homework_submit_success_v2);
                        }
                        tv_add_doudou.setText(speed ? HomeworkSubmitFragment.this.getString(StringRes2.get_doudou_speed, num) : HomeworkSubmitFragment.this.getString(StringRes2.get_doudou, num));
                        tv_know.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                                    return;
                                }
                                getDialog().dismiss();
                                // After dismissing, a success status for the reward action is sent
                                // back to the page so it can continue.
                                JsResultBuilder resultBuilder = new JsResultBuilder(HomeworkSubmitFragment.this);
                                resultBuilder.setAction("homework:aibeike:reward", null);
                                resultBuilder.setStatus("success");
                                resultBuilder.send();
                            }
                        });
                        return view;
                    }
                });
        dialogBuilder.show();
    }

    /**
     * With noDoneCount 3 the dialog shows a title and a message formatted with 3; with 0 it shows
     * only the h5 description and no title.
     */
    public final void showSubmitDialog(final int noDoneCount, final String banReason) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Only the positive button replies to the page; cancel just dismisses and
                        // sends nothing.
                        JsResultBuilder resultBuilder = new JsResultBuilder(HomeworkSubmitFragment.this);
                        resultBuilder.setCallbackName(banReason);
                        resultBuilder.setAction("homework:aibeike:submit", null);
                        resultBuilder.setStatus("success");
                        resultBuilder.send();
                        break;
                }
            }
        };
        ConfirmDialog.Params h5Param = confirmDialog.new Params();
        h5Param.positiveText = getString(StringRes2.text_submit);
        h5Param.negativeText = getString(StringRes2.cancel);
        if (noDoneCount == 0) {
            h5Param.description = getString(StringRes2.dialog_homework_commit_title_h5);
        } else {
            h5Param.title = getString(StringRes2.dialog_homework_commit_title);
            h5Param.description = getString(StringRes2.dialog_homework_commit_message, noDoneCount);
        }
        confirmDialog.showMessageDialogWithDefaultTheme(h5Param, listener);
    }
}
