/*
 * Opens the detail of one homework from homework_id, order_course_id and is_edit, fetches that
 * detail, and adds one of two web fragments. loadHomeworkDetail sends the id, and it acts only
 * when the reply carries both a header and a trailer. A summary reply leads to the quiz page,
 * built with a count derived from the trailer's homeworkType; any other reply leads to the paper
 * page, whose URL uses the user id and the homework id. A 5990 result with RESULT_OK marks the
 * quiz fragment as not ready and reloads it.
 */
package com.velrator.livestudent.mod_course.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.base.BaseActivity;
import app.resources.ScoreCalculator;
import app.endpoint.ApiEndpoint;
import app.homework.HomeworkCommitFragment;
import app.homework.HomeworkSubmitFragment;
import app.me.CourseLayoutRes;
import app.me.StringRes2;
import com.alibaba.android.arouter.launcher.ARouter;
import app.rpc.EnvelopeMessage;
import app.rpc.LeaseInfo;
import app.rpc.ResponseEnvelope;
import app.rpc.SettingsGroup;
import account.UserSession;
import app.url.H5Url;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/mod_course/activity/review/detail")
public class StudentReviewHomeworkDetailActivity extends BaseActivity {
    @Autowired(name = "order_course_id")
    public String mOrderCourseId;
    /**
     * -1 marks a missing id, and onCreate skips loading in that case.
     */
    @Autowired(name = "homework_id")
    public long mHomeworkId = -1;
    @Autowired(name = "is_edit")
    public boolean isEdit;

    public HomeworkSubmitFragment paperFragment;
    public HomeworkCommitFragment quizFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CourseLayoutRes.activity_full_screen_fragment);

        // 初始化
        ARouter.getInstance().inject(this);

        // The intent extras are read after injection and override the injected fields, with -1 and
        // false as defaults.
        if (getIntent() != null) {
            mHomeworkId = getIntent().getLongExtra("homework_id", -1);
            mOrderCourseId = getIntent().getStringExtra("order_course_id");
            isEdit = getIntent().getBooleanExtra("is_edit", false);
        }

        setTitle(StringRes2.title_review_detail_student);

        if (mHomeworkId != -1) {
            loadHomeworkDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 5990 result with RESULT_OK reloads the quiz, and any other RESULT_OK falls through.
        // Both paths end in setResult(RESULT_OK), while a result without RESULT_OK returns without
        // setting anything.
        if (requestCode == 5990
                && resultCode == Activity.RESULT_OK) {
            if (quizFragment != null) {
                // 标记做题页为未加载完成
                quizFragment.setPageReady(false);
            }
            reloadQuiz();
        } else if (resultCode != Activity.RESULT_OK) {
            return;
        }

        setResult(Activity.RESULT_OK);
    }

    /**
     * 刷新做题页（页面仍存活时）
     */
    public void reloadQuiz() {
        // isAlive keeps a late result from reloading a fragment after the activity has gone.
        if (quizFragment != null && isAlive()) {
            quizFragment.reload();
        }
    }

    /**
     * 加载作业详情
     */
    public void loadHomeworkDetail() {
        LeaseInfo req = new LeaseInfo();
        // The homework id is sent in the request object's sequence field.
        req.sequence = mHomeworkId;

        ApiRequest2 request = createRequest(ApiEndpoint.HOMEWORK_DETAIL_V6.getUrlConfig());
        request.setParams(req);
        request.setCallback(new ApiCallback(ResponseEnvelope.class) {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                if (response instanceof ResponseEnvelope) {
                    EnvelopeMessage res = ((ResponseEnvelope) response).request;
                    // If the header or the trailer is missing, no fragment is added and the screen
                    // stays empty.
                    if (res.header != null && res.trailer != null) {
                        // 是否是可以做题的作业
                        if (isHomeworkReady(res)) {
                            int douCount = resolveHomeworkType(res.trailer.homeworkType);
                            // The count from resolveHomeworkType is forced to 0 when homeworkType
                            // is 3, 4 or 7. For example, type 3 yields 0 whatever scoreForType
                            // returns, while an editable type keeps its computed value.
                            if (douCount == 0 || !isEditableStatus(res.trailer.homeworkType)) {
                                douCount = 0;
                            }
                            showQuizFragment(mOrderCourseId, mHomeworkId, douCount);
                        } else {
                            SettingsGroup homeworkDetail = res.getDetails();
                            if (homeworkDetail == null) {
                                // A null details group is replaced by an empty one so that
                                // showPaperFragment's null check passes and the paper page still
                                // opens.
                                homeworkDetail = new SettingsGroup();
                            }
                            showPaperFragment(homeworkDetail, isCorrectedStatus(res.trailer.homeworkType));
                        }
                    }
                }
            }
        });
        request.execute();
    }

    public final boolean isEditableStatus(int status) {
        // Types 3, 4 and 7 are not editable. Every other value, including an unknown one, counts
        // as editable.
        return status != 4 && status != 3 && status != 7;
    }

    public final boolean isCorrectedStatus(int status) {
        // Types 2, 8, 9 and 10 count as corrected, and every other value returns false.
        switch (status) {
            case 2:
            case 8:
            case 9:
            case 10:
                return true;
        }

        return false;
    }

    public final int resolveHomeworkType(int status) {
        return ScoreCalculator.scoreForType(status);
    }

    public final boolean isHomeworkReady(EnvelopeMessage res) {
        if (res.isSummary()) {
            return true;
        } else {
            return false;
        }
    }

    public final void showPaperFragment(SettingsGroup homeworkPaperDetail, boolean isCorrected) {
        if (homeworkPaperDetail != null) {
            paperFragment = new HomeworkSubmitFragment();
            // The URL template is filled with the user id and then the homework id as a string.
            String url = String.format(H5Url.PAPER_HOMEWORK.getService().getUrl(),
                    UserSession.getUserId(), String.valueOf(mHomeworkId));
            Bundle args = new Bundle();
            args.putString("param_url", url);
            paperFragment.setArguments(args);
            exitController.addFragment(paperFragment);
        }
    }

    public final void showQuizFragment(String courseId, long orderItemLiveId, int douCount) {
        // A non-positive id shows nothing. loadHomeworkDetail passes the homework id as
        // orderItemLiveId.
        if (orderItemLiveId > 0) {
            quizFragment = new HomeworkCommitFragment();
            // The template gets the course id, the homework id and the count as a string. The
            // count and is_edit are also passed as separate fragment arguments.
            String url = String.format(H5Url.QUIZ_PAGE_H5_URL.getService().getUrl(),
                    courseId, orderItemLiveId, String.valueOf(douCount));
            Bundle args = new Bundle();
            args.putString("param_url", url);
            args.putInt("dou_count", douCount);
            args.putBoolean("is_edit", isEdit);
            quizFragment.setArguments(args);
            exitController.addFragment(quizFragment);
        }
    }
}
