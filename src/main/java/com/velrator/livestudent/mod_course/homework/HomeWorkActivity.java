/*
 * Hosts preview and homework tabs, each showing a lazily created HomeworkPageFragment with its
 * list URL, plus header buttons for printing, a more-actions popup and back. setupTabs wires the
 * views and tabs, selects the tab named by the "index" extra, then fetches the unfinished counts.
 * onTabSelected calls selectTab, which records currentTab, toggles the header buttons and returns
 * the fragment that exitController switches to; it then fetches the counts again. Each count
 * response fills the int fields, and updateTagCounts pushes them into the tab badge views.
 */
package com.velrator.livestudent.mod_course.homework;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.AccountManager;
import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog.DialogHelper;
import app.exit.FragmentSwitcher;
import app.homework.HomeworkPageFragment;
import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.location.UblManager;
import app.market.AppLauncher;
import app.me.CourseLayoutRes;
import app.me.ResourceIds;
import app.me.StringRes2;
import app.popup.ActionPopup;
import app.rpc.Reply;
import app.tabs.Tab;
import app.tabs.TabController;
import app.url.ApiUrl;
import app.url.H5Url;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.view.tab.TabLayout;
import com.velrator.livestudent.mod_course.view.TagCountView;

/**
 * 作业页
 */

@Route(path = "/mod_course/activity/homework")
public class HomeWorkActivity extends BaseActivity implements Tab.TabListener, View.OnClickListener {

    /**
     * These counts are filled by loadUnfinishedCount and stay at zero until the first successful
     * response arrives.
     */
    public int homeworkUnfinished;
    public int previewUnfinished;
    public int historyUnfinished;
    /**
     * Holds the homework count plus the preview count, leaving history out. For example, homework
     * 4, preview 2 and history 1 give 6.
     */
    public int totalUnfinished;

    public HomeworkPageFragment previewFragment = null;
    public HomeworkPageFragment homeworkFragment = null;

    public TabController tabHost;
    /**
     * Holds the tag of the last tab passed to selectTab. refreshCurrentTab compares against this
     * field instead of asking tabHost, and it starts as the preview tag before any selection.
     */
    public String currentTab = "preview tab";

    public View historyHomeworkView;
    public TextView printTextView;
    public ImageView loadMoreImageView;
    public ActionPopup popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(CourseLayoutRes.lc_activity_home_work);
        setFragmentContainer(ResourceIds.full_screen_fragment_container);
        setupTabs(getIntent().getIntExtra("index", 1));
    }

    /**
     * Maps the "index" extra to a tab tag: 0 gives preview, and 1 or any other value gives
     * homework. An absent extra defaults to 1 and opens homework.
     */
    public final String tabNameAt(int index) {
        switch (index) {
            case 0:
                return "preview tab";
            case 1:
            default:
                return "homework tab";
        }
    }

    public final void setupTabs(int index) {
        exitController.setMode(FragmentSwitcher.Mode.MODE_SWITCH);

        TabLayout tabLayout = (TabLayout) findViewById(ResourceIds.tab_host);
        this.tabHost = tabLayout.getTabHost();

        // 历史作业、打印作业
        this.historyHomeworkView = findViewById(ResourceIds.history_homework);
        this.printTextView = findViewById(ResourceIds.tv_print);
        this.loadMoreImageView = findViewById(ResourceIds.iv_load_more);
        // Both header buttons go to this activity's onClick, which tells them apart by view id.
        // switchTabButtons later leaves only one of them visible.
        this.printTextView.setOnClickListener(this);
        this.loadMoreImageView.setOnClickListener(this);

        final View backView = findViewById(ResourceIds.back);
        backView.setOnClickListener(this);

        Tab previewTab = this.tabHost.createTab();
        previewTab.setText(StringRes2.text_course_preview_tab);
        previewTab.setTag("preview tab");
        previewTab.setCustomView(CourseLayoutRes.lc_view_tag_home_work_item);
        previewTab.setTabListener(this);

        Tab homeworkTab = this.tabHost.createTab();
        homeworkTab.setText(StringRes2.text_course_homework_tab);
        homeworkTab.setTag("homework tab");
        homeworkTab.setCustomView(CourseLayoutRes.lc_view_tag_home_work_item);
        homeworkTab.setTabListener(this);

        // Homework is added first although tabNameAt treats index 0 as preview. Selection goes by
        // tag, so the extra's index and the tab's position need not match.
        this.tabHost.addTab(homeworkTab);
        this.tabHost.addTab(previewTab);

        this.tabHost.selectTabByTag(tabNameAt(index));

        // Each count response overwrites all the count fields, so the latest response to arrive
        // wins, whichever call sent it.
        loadUnfinishedCount();
    }

    public final void loadUnfinishedCount() {
        ApiRequest2 request = createRequest(ApiUrl.STUDENT_GET_UNFINISHED_COUNT.getService());
        // The unfinished counts come as app.rpc.Reply: homework = status, preview = size, history = offset.
        request.setCallback(new ApiCallback(Reply.class) {
            @Override
            public void onSuccess(Object result) {
                Reply unfinishedCount = (Reply) result;
                HomeWorkActivity.this.totalUnfinished = (unfinishedCount.status + unfinishedCount.size);
                HomeWorkActivity.this.homeworkUnfinished = unfinishedCount.status;
                HomeWorkActivity.this.previewUnfinished = unfinishedCount.size;
                HomeWorkActivity.this.historyUnfinished = unfinishedCount.offset;

                // Badges refresh only in onSuccess. If the request does not succeed, the
                // previously shown numbers stay.
                HomeWorkActivity.this.updateTagCounts();
            }
        });
        request.execute();
    }

    public final void openLearningCenter() {
        final String pkgName = "com.hfjy.LearningCenter";
        final String name = "蓝鲸书院";
        AppLauncher.INSTANCE.launchApp(this, pkgName, name, this.historyHomeworkView);
    }

    /**
     * Reloads only the fragment for currentTab, and skips it if it was never built.
     */
    public final void refreshCurrentTab() {
        if (currentTab.equals("preview tab")) {
            if (previewFragment != null) {
                previewFragment.reload();
            }
        }
        if (currentTab.equals("homework tab")) {
            if (homeworkFragment != null) {
                homeworkFragment.reload();
            }
        }
    }

    public final void updateTagCounts() {
        // 子项目的count信息
        if (this.tabHost != null) {
            // Because of the add order, position 0 is the homework tab, and it receives the
            // homework count.
            Tab tab = this.tabHost.getTab(0);
            // A count is set only when the tab's custom view is a TagCountView. With any other
            // view type, the number is silently not shown.
            if (tab != null && (tab.getCustomView() instanceof TagCountView)) {
                ((TagCountView) tab.getCustomView()).setUnreadCount(homeworkUnfinished);
            }

            // Position 1 is the preview tab, and it receives preview plus history, e.g. 2 + 1 =
            // 3.
            tab = this.tabHost.getTab(1);
            if (tab != null && (tab.getCustomView() instanceof TagCountView)) {
                ((TagCountView) tab.getCustomView()).setUnreadCount(previewUnfinished + historyUnfinished);
            }
        }
    }

    /**
     * true shows the more-actions icon and hides the print text, and false does the reverse, so
     * exactly one of the two is visible.
     */
    public final void switchTabButtons(boolean isOptionReady) {
        if (isOptionReady) {
            this.printTextView.setVisibility(View.GONE);
            this.loadMoreImageView.setVisibility(View.VISIBLE);
        } else {
            this.printTextView.setVisibility(View.VISIBLE);
            this.loadMoreImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 5990 with RESULT_OK triggers a refresh. Both the visible list and the
        // badge counts are fetched again.
        if (requestCode == 5990
                && resultCode == Activity.RESULT_OK) {
            refreshCurrentTab();
            loadUnfinishedCount();
        }
    }

    /**
     * tabName is recorded as currentTab before it is checked, so an unknown tag also becomes
     * current and null is returned. The preview tab always shows the print text. The homework tab
     * shows the popup icon only when the account reports isOptionReady.
     */
    public final BaseFragment selectTab(final String tabName) {
        currentTab = tabName;
        if ("preview tab".equals(tabName)) {
            switchTabButtons(false);

            if (previewFragment == null) {
                previewFragment = new HomeworkPageFragment();
                Bundle args = new Bundle();
                args.putString("param_url", H5Url.PREVIEW_LIST.getService().getUrl());
                previewFragment.setArguments(args);
            }
            return previewFragment;
        }

        if ("homework tab".equals(tabName)) {
            switchTabButtons(AccountManager.getInstance().isOptionReady());

            if (homeworkFragment == null) {
                homeworkFragment = new HomeworkPageFragment();
                Bundle args = new Bundle();
                args.putString("param_url", H5Url.HOMEWORK_LIST.getService().getUrl());
                homeworkFragment.setArguments(args);
            }
            return homeworkFragment;
        }

        return null;
    }

    @Override
    public void onTabReselected(Tab tab) {

    }

    @Override
    public void onTabSelected(Tab tab) {
        // The cast requires a String tag on each tab. When selectTab returns null, no fragment
        // switch happens, but the counts are still reloaded.
        BaseFragment f = selectTab((String) tab.getTag());
        if (f != null) {
            exitController.switchTo(f);
        }

        loadUnfinishedCount();
    }

    @Override
    public void onTabUnselected(Tab tab) {

    }

    @Override
    public void onClick(View v) {
        // Taps on the same view within 500 ms are ignored. The key joins this activity's string
        // with the view's string.
        if (FastClickGuard.isFastClick(HomeWorkActivity.this + v.toString(), 500)) {
            return;
        }

        if (v.getId() == ResourceIds.back) {
            finish();
        } else if (v.getId() == ResourceIds.tv_print) {
            showPrintTip();
        } else if (v.getId() == ResourceIds.iv_load_more) {
            showLoadMorePopup();
        }
    }

    public final void showLoadMorePopup() {
        // The popup is shifted 0 px horizontally and 5 dp vertically, both converted from dp.
        int xOff = DensityUtil.dpToPx(0);
        int yOff = DensityUtil.dpToPx(5);
        // The popup and its item listeners are built once and reused; later calls only show it
        // again.
        if (popupWindow == null) {
            View view = LayoutInflater.from(HomeWorkActivity.this).inflate(CourseLayoutRes.lc_view_load_more, null);

            View mHistoryHomework = view.findViewById(ResourceIds.tv_more_history);
            View mPrintHomework = view.findViewById(ResourceIds.tv_more_print);
            mHistoryHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside this anonymous listener, this is the listener itself, so each popup
                    // item keeps a guard key separate from the activity's.
                    if (FastClickGuard.isFastClick(this + v.toString(), 500)) {
                        return;
                    }
                    // The popup closes before the dialog opens. The dialog's positive button calls
                    // openLearningCenter, and its negative button only dismisses the dialog.
                    popupWindow.dismiss();

                    UblManager.getInstance().logEventBody("homework_list", "c_hf_homework");

                    DialogHelper.showTitledDialog(HomeWorkActivity.this, "",
                            getString(StringRes2.lc_see_homework), getString(StringRes2.lc_to_see),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openLearningCenter();
                                }
                            }, getString(StringRes2.lc_i_know),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });

                }
            });
            mPrintHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick(this + v.toString(), 500)) {
                        return;
                    }
                    popupWindow.dismiss();
                    showPrintTip();
                }
            });
            ActionPopup.Builder builder = ActionPopup.Builder.begin(this, view);
            builder.setDim(1.0f);
            builder.setDismissOnTouch(true);
            popupWindow = builder.build();
            popupWindow.setFocusable(false);
        }

        popupWindow.showAt(loadMoreImageView, 2, 4, xOff, yOff);
    }

    /**
     * A one-button informational dialog, reached both from the print text and from the popup's
     * print item.
     */
    public final void showPrintTip() {
        DialogHelper.showSimpleDialog(HomeWorkActivity.this, "",
                "若想下载或打印作业，请使用电脑登录“星光教室”客户端", "我知道了");
    }

}
