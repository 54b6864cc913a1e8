/*
 * Hosts the web homework answering page and shows a reward dialog or toast based on what the page
 * reports. onViewCreated reads dou_count and is_edit from the arguments, writes city_id into them
 * and sets pageReady. The homeworkAnswerStatus bridge handler parses the page data into
 * remainingDou, maps it through ScoreCalculator.scoreForType into doneCount, caps it at douCount
 * and shows the dialog unless submitted is already set. The evt_homework_commit observer shows the
 * dialog with the last stored values and marks the host activity RESULT_OK. showRewardDialog sets
 * submitted, which blocks a repeat from the bridge path.
 */
package app.homework;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.account.AccountManager;
import app.dialog3.ConfirmDialog;
import app.dialog.content.PlainDialog;
import app.dialog2.DialogBuilder;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.info.FastClickGuard;
import app.info.IntParser;
import app.me.CourseLayoutRes;
import app.me.DimenRes;
import app.me.ResourceIds;
import app.me.StringRes2;
import app.resources.PrivilegeManager;
import app.resources.ScoreCalculator;
import app.share.jsapi.BridgeHandler;
import app.web.JsBridgeFragment;
import app.toast.ToastUtil;

/**
 * 作业答题页,根据答题状态弹出奖励框
 */
public class HomeworkCommitFragment extends JsBridgeFragment {

    /**
     * Reward amount shown in the dialog, produced by ScoreCalculator from remainingDou and capped
     * at douCount by the bridge handler.
     */
    public int doneCount;
    /**
     * Raw integer parsed from the bridge data; it is passed to showRewardDialog as doudou_type,
     * where it chooses the tip text and the amount format.
     */
    public int remainingDou;
    /**
     * 外部传递过来的蔻豆数量
     */
    public int douCount;
    /** 是否为编辑模式 */
    public boolean isEdit;
    /** 奖励弹框是否已显示 */
    public boolean submitted;
    /** 页面是否已经创建 */
    public boolean pageReady;

    @Override public boolean isTitleBarEnabled() {
        return false;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to the Bundle defaults of 0 and false, so a douCount of 0
            // caps any positive reward to 0 in the bridge handler.
            douCount = args.getInt("dou_count");
            isEdit = args.getBoolean("is_edit");
            //动态的将参数中的数值修改
            AccountManager accountInfo = AccountManager.getInstance();
            // The current city id is written back into the arguments bundle itself, under city_id,
            // before super.onViewCreated is called.
            int cityId = accountInfo.getCityId();
            args.putInt("city_id", cityId);
        }
        // Set before the super call; while it stays true the bridge handler stores the values but
        // returns before any toast or dialog, unless setPageReady(false) clears it.
        pageReady = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is bound to this fragment's lifecycle, and it reuses whatever doneCount and
        // remainingDou the bridge handler last stored.
        LiveEventHub.INSTANCE.getEvent("evt_homework_commit", String.class)
                .observe(this, new EventObserver<String>() {
                    @Override public void onValue(String key) {
                        // showRewardDialog sets submitted back to true, so after this path the
                        // bridge handler will not open a second dialog.
                        submitted = false;
                        showRewardDialog(doneCount, remainingDou);
                        Activity activity;
                        if ((activity = getActivity()) != null) {
                            activity.setResult(Activity.RESULT_OK);
                        }
                    }
                });
    }

    @Override public void registerJsHandlers() {
        super.registerJsHandlers();
        JsApiRegistry.register(this);
        registerHandler(new BridgeHandler() {

            @Override public String getName() {
                return "homeworkAnswerStatus";
            }

            @Override public void handle(final String fun, final String data) {
                try {
                    // If parsing throws, the catch below only prints the trace, and both fields
                    // keep their previous values.
                    remainingDou = IntParser.parseInt(data);
                    doneCount = ScoreCalculator.scoreForType(remainingDou);
                    // The values are stored before this check, so the event observer can still
                    // show them even when this path returns early.
                    if (pageReady || isEdit) {
                        return;
                    }
                    // A zero reward produces only a toast, and submitted is left unchanged.
                    if (doneCount == 0) {
                        //奖励为0时只提示,不弹框
                        ToastUtil.show(HomeworkCommitFragment.this.getString(StringRes2.homework_submit_success_v2));
                        return;
                    }
                    // For example, with douCount 10 a computed reward of 15 becomes 10, while 6
                    // stays 6.
                    if (doneCount > douCount) {
                        doneCount = douCount;
                    }
                    if (!submitted) {
                        showRewardDialog(doneCount, remainingDou);
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    @Override public void initViews(View parent) {
        super.initViews(parent);
        new ConfirmDialog(getContext());
        setJsEnabled(true);
    }

    /**
     * Returns true only for types 5, 8 and 9; for these the dialog replaces its tip with the
     * submit-success string.
     */
    public final boolean isRewardType(int doudou_type) {
        return doudou_type == 5
                || doudou_type == 9
                || doudou_type == 8;
    }

    /**
     * Returns false only for types 3, 4 and 7, so every other value, including 0 and negative
     * numbers, counts as eligible for the multiplied-reward text.
     */
    public final boolean isCountable(int doudou_type) {
        return !(doudou_type == 4
            || doudou_type == 3
                || doudou_type == 7);
    }

    /**
     * Builds a dialog with no header or footer around an inflated layout. An amount of zero hides
     * the reward line; otherwise the speed format is used only when the type is countable and the
     * discount rate is above 1.
     */
    public final void showRewardDialog(final int num, final int doudou_type) {
        DialogBuilder dialogBuilder = new DialogBuilder(getContext());
        dialogBuilder.setHeader(null);
        dialogBuilder.setFooter(null);
        dialogBuilder.setDimAmount(0.7f);
        dialogBuilder.setCornerRadius(getResources().getDimensionPixelSize(DimenRes.dimen_5));
        dialogBuilder.setContent(new PlainDialog(getContext()) {
                    @Override public View createView(Context context) {
                        View view = LayoutInflater.from(context)
                                .inflate(CourseLayoutRes.dialog_do_homework_commit, null);
                        TextView tv_tip = (TextView) view.findViewById(ResourceIds.tv_tip);
                        TextView tv_know = (TextView) view.findViewById(ResourceIds.tv_know);
                        TextView tv_add_doudou = (TextView) view.findViewById(ResourceIds.tv_add_doudou);
                        if (isRewardType(doudou_type)) {
                            tv_tip.setText(StringRes2.homework_submit_success_v2);
                        }
                        tv_know.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // When FastClickGuard reports a fast click within 500 ms for this
                                // listener-and-view key, the press returns without dismissing.
                                if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                                    return;
                                }
                                getDialog().dismiss();
                            }
                        });
                        if (num == 0) {
                            tv_add_doudou.setVisibility(View.GONE);
                        } else {
                            // For example, a rate of 1.5 with type 1 selects get_doudou_speed,
                            // while the same rate with type 4, or a rate of 1.0 with any type,
                            // selects get_doudou.
                            final double doudouOffset = PrivilegeManager.getInstance().getDiscountRate();
                            if (isCountable(doudou_type) && doudouOffset > 1) {
                                //蔻豆*倍数
                                tv_add_doudou.setText(HomeworkCommitFragment.this.getString(StringRes2.get_doudou_speed, num));
                            } else {
                                tv_add_doudou.setText(HomeworkCommitFragment.this.getString(StringRes2.get_doudou, num));
                            }
                        }
                        return view;
                    }
                });
        dialogBuilder.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // Set only after the dialog is shown, so the bridge handler skips any further dialog until
        // the event observer clears the flag again.
        submitted = true;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity;
        // Passes a child activity's RESULT_OK on to the host activity; any other result code
        // leaves the host result unchanged.
        if (resultCode == Activity.RESULT_OK && (activity = getActivity()) != null) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * This is the only shown way to clear pageReady, which lets the bridge handler reach its toast
     * and dialog logic again.
     */
    public void setPageReady(boolean pageReady) {
        this.pageReady = pageReady;
    }
}
