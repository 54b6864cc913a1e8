/*
 * An enum of web page addresses, each holding RequestParams built from a server host, an app id
 * and a path. Many paths are format strings: %s is filled in order, %1$s, %2$s and %3$s by
 * position, so callers must supply the arguments each constant expects. COURSE_DETAIL and
 * PAPER_HOMEWORK take two and QUIZ_PAGE_H5_URL takes three. The part after '#' is a route inside
 * the page, and some paths also carry query strings.
 */
package app.url;

import app.host.HostConfig.ServerHost;
import app.http.client.RequestParams;

/**
 * Several constants pass app id 0 with hosts M or APPH5, while most APPH5 pages use 3856.
 */
public enum H5Url {

    /**
     * 分班测试
     */
    LEARNING_DIAGNOSIS(ServerHost.APPH5, 3856, "/learning_diagnosis?apptype=livestudent#/student_first_check/%s"),

    /**
     * 学生登录1V1课堂报告
     */
    STUDENT_CLASSREPORT_LIST(ServerHost.APPH5, 3856, "/student/classreport#/student_classreport_list/%s"),

    /**
     * 学生登录1V1课堂反馈
     */
    STUDENT_FEEDBACK_LIST(ServerHost.APPH5, 3856, "/student/feedback#/student_feedback_list/%s"),

    /**
     * 课程信息（结课报告）
     */
    COURSE_DETAIL(ServerHost.APPH5, 3856, "/student/course_detail#/%s/%s"),

    /**
     * 课程报告
     */
    COURSE_REPORT(ServerHost.APPH5, 3856, "/course_report?source=from_course_list#/%s"),

    /**
     * 评价编辑界面
     */
    COURSE_APPRAISE(ServerHost.APPH5, 3856, "/student/appraise#/appraise_add/class_question_location_type/velrator_live_client_type/%1$s/from_course_list/%2$s"),

    /**
     * 作业页
     */
    QUIZ_PAGE_H5_URL(ServerHost.APPH5, 3856, "/student/homework?courseId=%1$s&homeworkId=%2$s&num=%3$s&need_refresh=1#/quiz_page"),

    /**
     * 纸质作业详情
     */
    PAPER_HOMEWORK(ServerHost.M, 0,"/homework/review?user_type=live_student&velrator_student_id=%s#/work_detail/%s"),

    /**
     * 编辑个人信息
     */
    PROFILE_EDIT_INFO(ServerHost.APPH5, 3856, "/student/edit_info#/"),

    /**
     * 积分商城
     */
    QING_SHOP(ServerHost.MARKETWEB, 3904, "/my_integrate_mix#/"),

    /**
     * 回看视频列表
     */
    RECORD_LIST(ServerHost.APPH5, 0,"/liveapph5/change_course#/record_list/%s"),

    /**
     * 预复习
     */
    PREVIEW_LIST(ServerHost.APPH5, 0,"/liveapph5/student/homework#/student_homework_list/preview"),

    /**
     * 课后作业
     */
    HOMEWORK_LIST(ServerHost.APPH5, 0,"/liveapph5/student/homework#/student_homework_list/homework"),

    /**
     * 老师评语
     */
    APPRAISE_LIST(ServerHost.APPH5, 0,"/liveapph5/student/homework#/student_appraise_list/appraised_list"),

    /**
     * 待评价
     */
    WAIT_APPRAISE_LIST(ServerHost.APPH5, 0,"/liveapph5/student/homework#/student_appraise_list/wait_list"),

    /**
     * 设置->关于我们
     */
    ABOUT_US(ServerHost.APPH5, 0,"/liveapph5/student/edit_info#/about_us/student"),

    /**
     * 协议主页
     */
    NEW_AGREEMENT(ServerHost.APPH5, 3856, "/app/promotionpage.html#/new_main_page"),

    /**
     * 隐私政策
     */
    AGREEMENT_PRIVACY_POLICY(ServerHost.APPH5, 3856, "/app/promotionpage.html#/main_page/zx_privacyPolicy"),

    /**
     * 儿童隐私协议
     */
    AGREEMENT_CHILDREN_AGREEMENT(ServerHost.APPH5, 3856, "/app/promotionpage.html#/main_page/zx_child_privacy_policy"),

    /**
     * 用户服务协议
     */
    AGREEMENT_SERVICE_AGREEMENT(ServerHost.APPH5, 3856, "/app/promotionpage.html#/main_page/zx_serviceContract"),

    /**
     * 承诺声明
     */
    AGREEMENT_STATEMENT_COMMITMENT(ServerHost.APPH5, 3856, "/app/promotionpage.html#/main_page/zx_promiseStatement"),

    /**
     * 直播课堂
     */
    PLAY_LIVE_CLASS(ServerHost.M, 0, "/play/live_class"),

    /**
     * 调试用课程列表
     */
    TEST_COURSE_LIST(ServerHost.APPH5, 3856, "/debug_course_list#/"),

    /**
     * The trailing comma before this semicolon is legal Java, so a constant can be added above
     * without touching the line before it.
     */
    ;

    /**
     * 服务。
     */
    public RequestParams service;

    /**
     * The only constructor, so every page must name its host and app id explicitly.
     */
    private H5Url(ServerHost server, int appId, String uri) {
        service = new RequestParams(server, appId, uri);
    }

    /**
     * 返回服务请求参数。
     *
     * @return 返回服务请求参数。
     */
    public RequestParams getService() {
        // Returns the service field, which is public and can also be read directly.
        return service;
    }
}
