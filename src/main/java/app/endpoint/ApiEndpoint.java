/*
 * Maps each named server call or web page used by the app to one RequestParams object. Each object
 * pairs a ServerHost, an integer code and a path, and constants that omit the host, the code or
 * both leave them to RequestParams. Each enum constant picks one of four constructors by its
 * argument list, and that constructor builds the RequestParams once and stores it in urlConfig.
 * Callers read it through the constant, either from the field directly or from getUrlConfig. Some
 * paths are java.util.Formatter patterns or carry a query string or a "#" fragment, so whoever
 * builds the final address must fill in or keep those parts.
 */
package app.endpoint;

import app.host.HostConfig.ServerHost;
import app.http.client.RequestParams;

/**
 * Each constant is created once when the enum class initializes, so its RequestParams is shared by
 * every caller that names the constant.
 */
public enum ApiEndpoint {
    /**
     * The agreement pages share host APPH5 and code 1024, which equals the 0x0400 used by
     * H5_SHARE_COURSE_REPORT and COURSE_REPORT_SHARE_H5_URL; their routes sit after "#", so
     * anything appended to these paths lands in the fragment.
     */
    AGREEMENT_STATEMENT_COMMITMENT(ServerHost.APPH5, 1024, "/app/promotionpage.html#/main_page/promiseStatement"), // 承诺函
    AGREEMENT_SERVICE_AGREEMENT(ServerHost.APPH5, 1024, "/app/promotionpage.html#/main_page/serviceContract"), // 服务协议
    AGREEMENT_PRIVACY_POLICY(ServerHost.APPH5, 1024, "/app/promotionpage.html#/main_page/privacyPolicy"), // 隐私政策
    AGREEMENT_TEACHER_CRITERION(ServerHost.APPH5, 1024, "/app/promotionpage.html#/main_page/teacherConduct"), // 教师规范
    AGREEMENT_SERVICE_PACKAGE_AGREEMENT(ServerHost.APPH5, 1024, "/app/promotionpage.html#/main_page/servicePackageContract"), // 服务包协议
    AGREEMENT_CHILDREN_AGREEMENT(ServerHost.APPH5, 1024, "/app/promotionpage.html#/main_page/child_privacy_policy"), // 儿童协议
    AGREEMENT_PRIVACY_AND_CHILDREN_AGREEMENT(ServerHost.APPH5, 1024, "/app/promotionpage.html#/policy_page"), // 隐私与儿童协议

    /**
     * The code 0x10 (16) is shared with ORDER_COUPON_H5_URL and TA_MAIN_H5_URL, even though those
     * use host H5 and this uses API.
     */
    V1_MAIN_URL(ServerHost.API, 0x10, "/login.do"),
    TIME(ServerHost.TIME, 0, ""),
    /**
     * The two-argument (ServerHost, String) constructor supplies no integer, so the code for these
     * CDN entries is whatever RequestParams(host, path) sets.
     */
    COMMON_CONFIG(ServerHost.CDN, "/cpb/v4/config/app_common_config"),
    BASIC_CONFIG(ServerHost.CDN, "/cpb/v1/config/app_basic_config"),
    COMMON_GRADE_COURSE_LIST_URL(ServerHost.CDN, "/cpb/v2/config/grade_course_list"),

    /**
     * The two connection-info entries differ only in the "pb" and "pt" path segment, a pairing
     * that recurs below, as in IMAGE_CAPTCHA and IMAGE_CAPTCHA_PT.
     */
    GET_MQTT_CONFIG_URL_LOGOUT(ServerHost.PUSH, 0, "/pushsvc/api/pb/v2/connection/connectioninfo"),
    GET_MQTT_CONFIG_URL_V2(ServerHost.PUSH, 0, "/pushsvc/api/pt/v2/connection/connectioninfo"),

    MSG_COLLECT_URL(ServerHost.PUSH, 0, "/pushsvc/api/pb/v1/collector/msg"),
    HUANXIN_MSG_COLLECT_URL(ServerHost.PUSH, 0, "/pushsvc/api/pb/v1/huanxin_collector/msg"),
    IMAGE_URL(ServerHost.IMAGE, 0, ""),
    /**
     * 渠道注册url
     **/
    ACTIVITY_REGISTER_URL(ServerHost.ACTIVITY, 0x31, "/pb/v1/invite_student/register_by_invite_code"),//渠道注册
    /**
     * 登录注册
     **/
    REGISTER_OR_LOGIN(ServerHost.PASSPORT, "/pb/v2/register_or_login"),//注册或者登录
    REGISTER(ServerHost.PASSPORT, "/pb/v2/register"),//注册
    /**
     * With only a path, RESET_PASSWORD takes both its host and its code from
     * RequestParams(String).
     */
    RESET_PASSWORD("/pb/v1/resetpasswd"),

    /**
     * The login and captcha entries write their code in decimal: 1281 is 0x501. Compare this with
     * EDIT_CUSTOMER_CHILD_GENDER on the same APIGW host, which uses 0x0701 (1793).
     */
    PASSWORD_LOGIN(ServerHost.APIGW, 1281, "/pb/v1/password_login"),
    CAPTCHA_LOGIN(ServerHost.APIGW, 1281, "/pb/v1/captcha_login"),
    TOKEN_LOGIN(ServerHost.APIGW, 1281, "/pt/v1/token_session_login"),
    IMAGE_CAPTCHA(ServerHost.APIGW, 1281, "/pb/v1/verification/code/generate"),
    IMAGE_CAPTCHA_PT(ServerHost.APIGW, 1281, "/pt/v1/verification/code/generate"),
    CAPTCHA(ServerHost.APIGW, 1281, "/pb/v1/captcha/apply"),
    CAPTCHA_PT(ServerHost.APIGW, 1281, "/pt/v1/captcha/apply"),

    /**
     * The (int, String) constructor is chosen here because the first argument is an int literal,
     * so the host is left to RequestParams(int, String).
     */
    TA_LOGIN_WITH_PHONE_MODEL(0x21, "/pb/v1/assistant/password_login"),
    TA_UPDATE_TOKEN_WITH_PHONE_MODEL(0x21, "/pt/v1/assistant/token_session_login"),
    /**
     * Both third-party captcha entries use 3585, which is 0xE01, not the 1281 of the other captcha
     * calls.
     */
    JIGUANG_GET_CAPTCHA(ServerHost.APIGW, 3585, "/pb/v1/captcha/jiguang/apply"),
    ALI_GET_CAPTCHA(ServerHost.APIGW, 3585, "/pb/v1/captcha/alicloud/apply"),
    /**
     * The decimal 2048 equals the 0x0800 used by UPLOAD_URL and CLIENT_QCLOUD_AUTH on the same LOG
     * host.
     */
    USER_BEHAVIOR_LOG(ServerHost.LOG, 2048, "/log.html"),
    NETWORK_ERROR_LOG(ServerHost.LOG, 2048, "/blog.html"),
    /**
     * ETS_LOG and LIVE_LOG share the path "/logdata/ets.html" but differ in host (LOG_V2 versus
     * LOG) and in code (0 versus 2048), so they remain separate targets.
     */
    ETS_LOG(ServerHost.LOG_V2, 0, "/logdata/ets.html"),
    LIVE_LOG(ServerHost.LOG, 2048, "/logdata/ets.html"),

    GET_TIP_URL("/pt/v1/ding"),

    VERSION_CHECK_URL("/pb/v1/upgrade/check_latest"),

    /**
     * This CDN entry carries 0x31, the same code as ACTIVITY_REGISTER_URL on the ACTIVITY host.
     */
    GET_ACTIVITIES_DETAIL(ServerHost.CDN, 0x31, "/cpb/v3/activity/content"),

    UPLOAD_URL(ServerHost.LOG, 0x0800, "/collector/api/pt/v2/collect/client/tracelog"),

    /**
     * MEDIA_ADD_FILE, ADD_AUDIO_TO_SERVER_URL and UPLOAD_DONE all use host IMAGE with 0x81 and
     * differ only in the final media segment.
     */
    MEDIA_ADD_FILE(ServerHost.IMAGE, 0x81, "/pb/v1/media/add/file"),

    CLIENT_QCLOUD_AUTH(ServerHost.LOG, 0x0800, "/collector/api/pt/v2/collect/client/qcloud_auth"),//数据采集

    GET_UPLOAD_IMG_URL("/pt/v1/image/apply_pic_up"),
    STUDENT_UPLOAD_HEAD("/pt/v1/student/upload_headimg"),
    TEACHER_UPLOAD_HEAD("/pt/v1/teacher/upload_headimg"),
    TEACHER_UPLOAD_HEAD_V2("/pt/v2/teacher/upload_headimg"),

    GET_ADDRESS_LIST_URL("/pt/v2/student/getaddresslist"),
    GET_SYSMESSAGE_URL("/pt/v2/my/message/mqtt_push_list"),
    /**
     * Code 0x41 also appears on PLAY_INFO_IMAGE_URLS, but there it is paired with host LIVEGW
     * rather than PLAY.
     */
    GET_AUDIO(ServerHost.PLAY, 0x41, "/pb/v1/play_info/audio"),//获取音频播放地址
    GET_VIDEO(ServerHost.PLAY, 0x41, "/pb/v2/play_info/video"),

    TA_CHECK_TIME_CONFLICT_URL(0x21, "/pt/v1/group_order/detect_group_time_conflicts"),
    TA_GET_ORDER_INFO_FOR_RENEW_GROUP_URL(0x21, "/pt/v2/group_order/info_for_renew"),
    ORDER_INFO_FOR_RENEW_GROUP_URL("/pt/v1/group_order/info_for_renew"),
    ORDER_PRE_CALCULATE_DISCOUNT("/pt/v2/group_order/pre_calculate_discount"),
    TA_PRE_FIRST_COURSE_PERFECT_CHILD_INFO_URL(0x21, "/pt/v1/customer/pre_first_course_perfect_child_info"),
    ORDER_TRY_RENEW_DISCOUNT("/pt/v1/group_order/try_renew"),
    GROUPON_ORDER_DETAIL_URL("/pb/v2/group_order/order_detail"),
    TA_GET_FRIEND_ORDER_DETAIL_URL(0x21, "/pt/v1/group_order/order_detail"),
    TA_GET_FRIEND_ORDER_DETAIL_V2_URL(0x21, "/pt/v2/group_order/group_order_detail"),
    ORDER_DETECT_TIME_CONFLICTS("/pt/v4/order/detect_time_conflicts"),
    ORDER_DETECT_TIME_CONFLICTS_TA(0x21, "/pt/v1/order_course/batch_validate_time_conflicts"),

    STUDENT_HEADLINE_CATEGORY_LIST(ServerHost.CDN, "/cpb/v1/catalog/list_catalogs"),

    /**
     * The counting entries are the only ones on host COMMENT, and both use 0x61.
     */
    COUNTING_VIEW_COUNT_URL(ServerHost.COMMENT, 0x61, "/pb/v1/counting/view_count"),
    COUNTING_VIEW_URL(ServerHost.COMMENT, 0x61, "/pb/v1/counting/view"),

    LECTURE_CHAT_ROOM_JOIN_V3("/pt/v3/lecture/join_chat_room"),
    LECTURE_CHAT_ROOM_LEAVE("/pt/v1/lecture/leave_chat_room"),
    LECTURE_CHAT_ROOM_PLAY_PPT("/pt/v1/lecture/play_ppt"),

    LECTURE_STOP_TALK_URL("/pt/v1/lecture/stop_talk"),//禁言
    LECTURE_ALLOW_TALK_URL("/pt/v1/lecture/allow_talk"),//允许发言

    /**
     * The vendor push login, logout and receipt entries share host PUSH and 0x71 with the
     * chat-room entries further down.
     */
    XIAO_MI_PUSH_LOGIN(ServerHost.PUSH, 0x71, "/pt/v2/connection/xiaomi_push_login"),      // 小米-客户端登录
    XIAO_MI_PUSH_LOGOUT(ServerHost.PUSH, 0x71, "/pt/v2/connection/xiaomi_push_logout"),      // 小米-客户端退出
    HUAWEI_PUSH_LOGIN(ServerHost.PUSH, 0x71, "/pt/v2/connection/huawei_push_login"),      // 华为-客户端登录
    HUAWEI_PUSH_LOGOUT(ServerHost.PUSH, 0x71, "/pt/v2/connection/huawei_push_logout"),      // 华为-客户端退出
    HUAWEI_PUSH_RECEIVE_MSG_COLLECTOR(ServerHost.PUSH, 0x71, "/pb/v1/huawei_collector/msg"),     // 华为-推送接收回执

    //Chat
    CHAT_LOGIN_URL("/pt/v1/im/login"),

    CHAT_GROUP_INFO_URL("/pt/v1/im/group/detail"),
    CHAT_GROUP_INFO_ADMIN("/pt/v1/teaching_research/group/detail_for_admin"),
    CHAT_GROUP_ADD_USER("/pt/v1/im/group/addmember"),

    CHAT_GROUP_CREATE("/pt/v1/im/group/create"),
    CHAT_GROUP_DISMISS("/pt/v1/im/group/dismiss"),
    CHAT_GROUP_UPDATE_INFO("/pt/v1/im/group/update"),

    CHAT_INIT_URL("/pt/v1/im/chat/init"),
    CHAT_GROUP_INIT_URL("/pt/v1/im/group/init"),
    CHAT_GROUP_MEMBER_URL("/pt/v1/im/group/memeber_info"),
    CHAT_GROUP_CARD("/pt/v1/teaching_research/group_card"),
    CHAT_EXIT_GROUP("/pt/v1/im/group/quit"),
    CHAT_KICK_USER("/pt/v1/im/group/kickmember"),

    CHAT_GROUP_SEARCH_TEACHER_BRIEF_BY_PHONE_FOR_ADMIN("/pt/v1/teaching_research/teacher_brief_by_phone_for_admin"),

    CHAT_GROUP_LIST_URL("/pt/v1/im/group/list"),

    CHAT_GROUP_ANNOUNCE_INFO("/pt/v1/im/group/group_announce/info"),
    CHAT_GROUP_ANNOUNCE_EDIT("/pt/v1/im/group/group_announce/edit"),

    CHAT_GROUP_REVOKE_URL("/pt/v1/im/group/msg/revoke"),
    CHAT_SINGLE_REVOKE_URL("/pt/v1/im/group/msg/single_revoke"),

    /**
     * These chat-room calls go to host PUSH with 0x71, while the other CHAT_ entries use the
     * path-only constructor.
     */
    IM_CHAT_ROOM_MSG_SEND_URL(ServerHost.PUSH, 0x71, "/pt/v1/chatroom/push_msg"),
    IM_PULL_MSG_BY_RANGE_URL(ServerHost.PUSH, 0x71, "/pt/v1/chatroom/pull_history_msg_by_range"),
    IM_PULL_MSG_BY_INDEX_URL(ServerHost.PUSH, 0x71, "/pt/v1/chatroom/pull_history_msg_by_index_ids"),

    /**
     * This path is repeated by APPLY_PIC_UP (API, 0x11) and LIVE_APPLY_PIC_UP (LIVEGW, 0xD1), so
     * the three differ only in the host and code that RequestParams receives.
     */
    QCLOUD_FILE_UPLOAD_URL("/pt/v2/image/qcloud_upload_auth"),
    ADD_AUDIO_TO_SERVER_URL(ServerHost.IMAGE, 0x81, "/pb/v1/media/add/audio"),

    LECTURE_FOLLOW_URL("/pt/v1/lecture/follow"),
    LECTURE_UNFOLLOW_URL("/pt/v1/lecture/unfollow"),
    LECTURE_CHAT_ROOM_DISMISS("/pt/v1/lecture/dismiss"),               // 大班课：销毁课程聊天室的接口
    LECTURE_CHAT_ROOM_CHANGE_ROLE("/pt/v1/lecture/chat_role_change"),  // 大班课：切换聊天室角色的接口

    LECTURE_ENDED_LIST_URL("/pb/v1/lecture/lecture_ended_list"),
    LECTURE_TOP_LIST_URL("/pb/v1/lecture/lecture_top_list"),
    LECTURE_TYPE_LIST("/pt/v1/lecture/type_list"),

    LECTURE_SERIES_ENDED_LIST_URL("/pb/v2/lecture_series/lecture_series_ended_list"),
    LECTURE_SERIES_TOP_LIST_URL("/pb/v2/lecture_series/lecture_series_top_list"),

    LECTURE_USER_INFO_URL("/pb/v1/lecture/lecture_user_info"),

    LECTURE_CHAT_ROOM_DETAIL("/pt/v1/lecture/chat_room_detail"),

    @Deprecated
    CONVERT_TO_TEACHER_SECOND_ID("/pb/v1/teacher/idconvert"),//用户转化实际为老师V2ID
    TA_STUDENT_DETAIL(0x21, "/pt/v1/student/student_detail"),//获取学生详情

    TA_DETAIL_FOR_FIND_TEACHER(0x21, "/pt/v1/teacher/teacher_detail_for_find_teacher"),//获取教师检索详情
    TA_TEACHER_DETAIL(0x21, "/pt/v1/teacher/teacher_detail"),
    TA_TEACHER_PHONE_URL(0x21, "/pt/v1/teacher/get_teacher_phone_number"),
    TA_CUSTOMER_PHONE_URL(0x21, "/pt/v1/customer/get_phone_number"),
    TA_TA_PHONE_URL(0x21, "/pt/v1/assistant/get_assisatnt_phone_number"),
    GET_STUDENT_PHONE_NUMBER("/pt/v1/student/get_phone_number"),
    GET_TEACHER_PHONE_NUMBER("/pt/v1/student/teacher/get_teacher_phone_number"),
    GET_ASSISTANT_PHONE_NUMBER("/pt/v1/ta/get_phone_number"),

    TEACHER_EXPERIENCE_LIST("/pt/v1/information/teacher/detail_list"),//老师账号看的案例列表
    STUDENT_TEACHER_INFORMATION_LIST("/pb/v1/information/teacher/info_by_velrator"),//学生账号看的文章列表

    STUDYTRACE_COMMENT_LIST_URL("/pt/v4/studytrace/comment_list"),                  // 评论列表
    STUDENT_HEADLINE_INFO_LIST("/pb/v1/information/student/brief_list"),          // 获取头条

    /**
     * The path ends in "/", so text appended to it needs no leading separator.
     */
    H5_SHARE_LECTURE(ServerHost.H5, 0x00, "/public_lecture_detail/lecture_detail/"),
    H5_SHARE_COURSE_REPORT(ServerHost.APPH5, 0x0400, "/course_report#/"),//课程报告

    /**
     * "%1$s" is a Formatter specifier; String.format with the argument "42" gives
     * "/teacher_related/teach_plan/42.html".
     */
    TEACH_PLAN_PREVIEW(ServerHost.M, 0x00, "/teacher_related/teach_plan/%1$s.html"),
    TEACH_SUMMARY_PREVIEW(ServerHost.M, 0x00, "/teacher_related/teach_plan_summarize/%1$s.html"),

    GET_LECTURE_PPT_PT_URL("/pt/v1/lecture/get_ppt"),
    GET_LECTURE_PPT_URL("/pb/v1/lecture/get_ppt"),

    LECTURE_HISTORY_URL("/pb/v1/lecture/chat_history"),
    LECTURE_HISTORY_PT_URL("/pt/v1/lecture/chat_history"),
    LECTURE_DETAIL_URL("/pb/v1/lecture/lecture_info"),

    THIRDPLCESLIST_URL("/pt/v3/thirdpartplace/list_for_order"),//场所列表
    THIRDPLCESLIST_DETAIL_URL("/pt/v1/thirdpartplaces/detail"),//地址详情
    STUDYTRACE_DETAIL_URL("/pt/v5/studytrace/study_trace_detail"),//详情
    STUDYTRACE_ADD_COMMENT_URL("/pt/v4/studytrace/add_comment"),                  // 写评论

    CANCLE_COURSE_URL("/pt/v1/group_order/student/cancel_single_unpay_order"),
    GET_TEACHER_SHARE_INFO_URL("/pt/v1/teacher/for_share"),//老师分享给学生获取信息
    SEARCH_NEWS("/pb/v1/information/keywords_falllist_query"),//搜索文章

    STARTUP_ADVERTISEMENT_URL(ServerHost.CDN, "/cpb/v1/config/startup_img"),//开屏广告图
    COURSE_APPRAISE_DETAIL_URL("/pt/v2/order_course_appraise/get_by_id"),//课程评价内容

    GET_TIME_BLOCK_STATUS_FOR_GROUP_URL("/pt/v1/group_order/check_time_using_in_spearated_block"),
    TA_COURSE_TIME_EMPLOY_REMIND_URL(0x21, "/pt/v1/group_order/hf_teacher_add_order/course_time_employ_remind"),//时间

    CREATE_HOMEWORK("/pt/v1/slice/homework/create_homework"), //老师布置作业
    GET_HOMEWORK_DETAIL_V5("/pt/v5/slice/homework/homework_detail"),
    /**
     * 该接口供老师跳转作业详情使用
     */
    TEACHER_HOMEWORK_DETAIL("/pt/v3/slice/homework/teacher/homework_detail"),
    HOMEWORK_DETAIL_V3("/pt/v3/slice/homework/student/homework_detail"),
    HOMEWORK_DETAIL_V6("/pt/v6/slice/homework/student/homework_detail"),
    SUBMIT_HOMEWORK_ANSWER_V1("/pt/v1/slice/homework/submit_answer"),
    SUBMIT_HOMEWORK_ANSWER("/pt/v3/slice/homework/submit_answer"), //提交个人答案
    /**
     * Everything after "#" is a fragment, so a value appended to this path becomes part of the
     * fragment and not of the server path.
     */
    ORDER_COUPON_H5_URL(ServerHost.H5, 0x10, "/html5/newsetorders#/orders_v2/"),
    GET_HOMEWORK_ANSWER_DETAIL("/pt/v1/slice/homework/answer_detail"),//查看作业

    FIND_ASSITANT_BY_ID_LOGIN("/pt/v1/assistant/find_by_id"),                           //根据ta的id查询
    @Deprecated
    GET_TEACHER_SECOND_ID_URL("/pt/v1/teacher/second_id"),//获取老师SecondId

    TEACHER_DELETE_TEACH_EXPERIENCE_CASE("/pt/v1/information/delete"),
    TEACHER_DELETE_TEACH_EXPERIENCE_CASE_V2("/pt/v2/information/delete"),
    GET_TEACHERS_INDEX("/pb/v1/teaching_research/teachers_index"),//教研检索
    CREATE_LIVE_CLOUD_URL("/pt/v1/livecloud/create_lesson"),//直播创建直播房间

    /**
     * 0xA1 is 161. SCORE_TASK_LOGIN_URL uses 0x0F51, which is 3921, through the int-first
     * constructor.
     */
    GET_SCORE_TYPE_LIST(ServerHost.CDN, 0xA1, "/cpb/v2/score/score_type_list"),
    SCORE_TASK_LOGIN_URL(0x0F51, "/pt/v1/score-mall/user-task/task-login"),
    TA_MAIN_H5_URL(ServerHost.H5, 0x10, "/html5/assistant/index.html#main/"),

    /**
     * The query "?dt=2" is part of the stored path, so the built URL carries it as is.
     */
    H5_TIKU_TEST(ServerHost.M, 0x00, "/article/91233f6c958993b23091b02c78a9.html?dt=2"),
    H5_TIKU(ServerHost.M, 0x00, "/article/information/72386432910"),
    /**
     * The plain "%s" takes the first format argument; "123" gives "/article/information/123.html".
     */
    ARTICLE_H5_URL(ServerHost.M, 0x00, "/article/information/%s.html"),//文章详情H5

    /**
     * The two "%s" specifiers take arguments in order: ("g1", "u2") gives
     * "/order?gid=g1&pyt_uid=u2#pyt_detail". Extra arguments are ignored, and passing only one
     * throws MissingFormatArgumentException.
     */
    SHARE_GROUPON_DETAIL_URL(ServerHost.M, 0x00, "/order?gid=%s&pyt_uid=%s#pyt_detail"),
    /**
     * Explicit indices fix the positions: ("2", "abc") gives "/course_report?user_type=2#/abc", so
     * the second value ends up in the fragment.
     */
    COURSE_REPORT_SHARE_H5_URL(ServerHost.APPH5, 0x0400, "/course_report?user_type=%1$s#/%2$s"),
    RANK_SHARE_H5_URL(ServerHost.M, 0x00, "/teacher_related/rank_of_teacher_group#/%1$s"),
    MAIN_H5_URL(ServerHost.M, 0x00, "/teacher/"),
    /**
     * Two positional "%s" values fill assid and then city_id; ("5", "10") gives
     * "/association_course?assid=5&city_id=10".
     */
    COMMUNITY_SHARE_URL(ServerHost.M, 0x00, "/association_course?assid=%s&city_id=%s"),

    GET_SHARE_CODE_FOR_LIVE_PLAYBACK("/pt/v2/live_lesson/student/share_code_for_live_playback"),

    /**
     * WINTER_BAG_NOTICE_TO_PAY_URL puts "%1$s" in the query and COMBINED_BAG_NOTICE_TO_PAY_URL
     * puts it in the file name; "p9" gives "/order_detail/?package_id=p9&tag=winter_pkg" and
     * "/pay_combined_order/p9.html".
     */
    WINTER_BAG_NOTICE_TO_PAY_URL(ServerHost.M, 0x00, "/order_detail/?package_id=%1$s&tag=winter_pkg"),
    COMBINED_BAG_NOTICE_TO_PAY_URL(ServerHost.M, 0x00, "/pay_combined_order/%1$s.html"),

    /**
     * PRICE_STRATEGY_H5_URL and PRICE_BETWEEN_H5_URL have the same host, code and path but are
     * distinct constants with separate RequestParams, so editing one leaves the other unchanged.
     */
    PRICE_STRATEGY_H5_URL(ServerHost.M, 0x00, "/article/information/590390059978"),
    PRICE_BETWEEN_H5_URL(ServerHost.M, 0x00, "/article/information/590390059978"),
    LEARN_SITUATION_H5_URL(ServerHost.M, 0x00, "/article/information/158556098544"),

    //跳转到不同课程介绍
    CHANGE_COURSE_INTRO_URL(ServerHost.M_ARTICLE, 0x00, "/article/91233f6c958993b23091b02c7aab9a7a.html"),
    /**
     * Both invite entries format the teacher id with "%1$s"; "t1" gives
     * "/teacher/tr_invite?teacher_id=t1" and "/teacher/tr_invite/open_invite?teacher_id=t1".
     */
    INVITE_RECOMMEND_H5_URL(ServerHost.M, 0x00, "/teacher/tr_invite?teacher_id=%1$s"),
    INVITE_RECOMMEND_SHARE_H5_URL(ServerHost.M, 0x00, "/teacher/tr_invite/open_invite?teacher_id=%1$s"),

    //教师时间
    CHECK_TEACHER_TIME_STATUS("/pt/v1/teacher_time/check_block_status"),

    TEACH_CONTACTS_INFO("/pt/v1/teacher/teach_contacts"),//紧急联系人

    STUDENT_REMIND_NOT_FINISH_AGAIN("/pt/v1/slice/homework/chat/again_remind_student_not_finish"),//再次提示催交作业
    CONFIRM_NO_TEACHER_CERTIFICATION("/pt/v1/student/comfirm_no_teacher_certification"),//确认无教师认证
    SET_STUDENT_SEX("/pt/v1/student/sex/set_crm_sex"),//修改学生端(生源归属)性别
    EDIT_CUSTOMER_CHILD_GENDER(ServerHost.APIGW, 0x0701, "/pt/v1/customer/edit_customer_child_gender"),//修改ta端(生源归属)性别
    PROTOCOL_SIGN("/pt/v1/protocol/sign"),//协议签署

    /**
     * The three SPIDER entries share 0xC0 (192), and their paths start with "/api".
     */
    SPIDER_CONFIG(ServerHost.SPIDER, 0xC0, "/api/pb/v1/base_config"),
    SPIDER_TASK(ServerHost.SPIDER, 0xC0, "/api/pb/v1/simulation/get_tasks"),
    SPIDER_COMMIT(ServerHost.SPIDER, 0xC0, "/api/pb/v1/simulation/report_tasks"),

    /**
     * MOCK_URL sits on the same APIGW host as the login calls but passes code 0.
     */
    MOCK_URL(ServerHost.APIGW, 0, "/mocksvc/pb/mock/common_request"),

    LIVE_APPLY_PIC_UP(ServerHost.LIVEGW, 0xD1, "/pt/v2/image/qcloud_upload_auth"),
    APPLY_PIC_UP(ServerHost.API, 0x11, "/pt/v2/image/qcloud_upload_auth"),
    UPLOAD_DONE(ServerHost.IMAGE, 0x81, "/pb/v1/media/add/image"),

    PLAY_INFO_IMAGE_URLS(ServerHost.LIVEGW, 0x41, "/pb/v2/play_info/image_urls"),//获取图片播放地址

    TEACHER_DETAIL_LIST("/pt/v2/information/teacher/detail_list"),
    /**
     * This is a Formatter pattern whose second argument must be an integer type: with
     * String.format, "%2$d" given a String throws IllegalFormatConversionException, while "%1$s"
     * accepts any object. For example, ("u1", 7) yields "...velrator_user_id=u1&contract_id=7".
     */
    CONTRACT_H5_URL(ServerHost.M, 0x00, "/order_detail/contract?velrator_user_id=%1$s&contract_id=%2$d");

    /**
     * Runs once per constant during enum initialization. If RequestParams throws here, the enum
     * class fails to initialize and later use of any constant raises NoClassDefFoundError.
     */
    ApiEndpoint(ServerHost host, int forbiddenOperationCode, String path) {
        urlConfig = new RequestParams(host, forbiddenOperationCode, path);
    }

    /**
     * Chosen by constants written as (ServerHost, String), such as COMMON_CONFIG.
     */
    ApiEndpoint(ServerHost host, String path) {
        urlConfig = new RequestParams(host, path);
    }

    /**
     * Chosen by constants given a single String, which is most of the list, such as GET_TIP_URL.
     */
    ApiEndpoint(String path) {
        urlConfig = new RequestParams(path);
    }

    /**
     * Chosen by constants written as (int, String), such as the TA_ entries and
     * SCORE_TASK_LOGIN_URL.
     */
    ApiEndpoint(int forbiddenOperationCode, String path) {
        urlConfig = new RequestParams(forbiddenOperationCode, path);
    }

    /**
     * Set only by the constructors. Because the constant is a single instance, anything stored
     * here is seen by every caller of that constant.
     */
    public RequestParams urlConfig;

    /**
     * Returns the same reference held in urlConfig, so it gives exactly what reading the public
     * field would.
     */
    public RequestParams getUrlConfig() {
        return urlConfig;
    }
}
