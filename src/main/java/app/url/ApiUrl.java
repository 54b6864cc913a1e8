/*
 * An enum of backend endpoints, each building its RequestParams once in its constructor and
 * exposing it through getService(). The three constructors differ only in which of server host,
 * app id and path they pass on. A constant given only a path leaves host and app id to the
 * one-argument RequestParams constructor. Two constants, STUDENT_SET_BASE_INFO and
 * LIVE_STUDENT_SET_BASE_INFO, carry the same path.
 */
package app.url;

import app.host.HostConfig.ServerHost;
import app.http.client.RequestParams;

/**
 *
 * 后端API接口地址。
 *
 */
public enum ApiUrl {

    // 学生未完成作业统计
    STUDENT_GET_UNFINISHED_COUNT("/pt/v1/slice/homework/student/statistic"),

    // 学生选项
    STUDENT_OPTION_URL("/pt/v1/student/options"),

    // 学生基础信息
    STUDENT_GET_BASE_INFO("/pt/v1/student/base_info"),

    // 密码登录
    STUDENT_LOGIN_WITH_PASSWORD(ServerHost.APIGW, 1281, "/pb/v1/qq_live/password_login"),

    // 分享内容
    GET_DOUDOU_AFTER_SHARE(ServerHost.API, 17, "/pt/v1/share/content"),

    //上传用户设备信息
    USER_DEVICE_INFO(ServerHost.LIVEGW, 209,"/pt/v1/device_info/user_device_info"),

    //学生进入房间前获取上课信息
    PRE_STUDENT_ENTER_ROOM(ServerHost.LIVEGW, 209,"/pt/v1/live_order_course/pre_app_student_enter_room"),

    // 通讯系统授权信息
    COMMUNICATION_AUTHINFO(ServerHost.LIVEGW, 513,"/pt/v3/live_order_course/communication_authinfo"),

    // 推流校验
    STREAM_VERIFICATION(ServerHost.LIVEGW, 2817,"/pt/v1/communication/stream_verification"),

    // 课程基本信息
    LIVE_ORDER_COURSE_INFO(ServerHost.LIVE, 209, "/pt/v3/live_order_course/live_order_course_info"),

    //课堂求助
    LIVE_ORDER_COURSE_HELP(ServerHost.LIVE, 209, "/pt/v1/livecloud/live_order_course_help"),

    //绑定图片
    LIVE_ANSWER_IMAGE_BIND(ServerHost.LIVE, 209, "/pt/v1/live_answer/image_bind"),

    //课程附加信息
    LIVE_ORDER_COURSE_MINOR_INFO(ServerHost.LIVE, 209, "/pt/v1/live_order_course/live_order_course_minor_info"),

    //设置基础信息
    LIVE_STUDENT_SET_BASE_INFO("/pt/v1/student/set_base_info"),

    //城市配置
    CITY_EXTRA_CONFIG(ServerHost.CDN, 17, "/cpb/v1/city_rule_config/student"),

    // 增加收货地址
    ADD_ADDRESS_URL("/pt/v1/student/info/addaddress"),

    // 删除收货地址
    DELETE_ADDRESS_URL("/pt/v1/student/info/deladdress"),

    // 设置默认收货地址
    SET_DEFAULT_ADDRESS_URL("/pt/v1/student/info/setdefaultaddress"),

    // 收货地址列表
    GET_ADDRESS_LIST_URL("/pt/v2/student/getaddresslist"),

    // 注册
    STUDENT_REGISTER("/pb/v1/qq_live_app/student/register"),

    // 验证码登录
    STUDENT_CAPTCHA_LOGIN(ServerHost.PASSPORT, 0, "/passportsvc/api/pb/v1/qq_live/captcha_login"),

    // 设置基础信息
    STUDENT_SET_BASE_INFO("/pt/v1/student/set_base_info"),

    // 某个日期课程数量接口
    COURSE_DOT_COUNT("/pt/v3/student/learning_center/course_dot_count"),

    // 获取课程列表
    GET_COURSE_LIST(3329, "/pt/v1/qq_live_app/course/get_course_list"),

    // 获取月视图课表
    GET_MONTH_VIEW_DATA(3329, "/pt/v1/qq_live_app/course/timetable/month_view"),

    //在线登录
    ONLINE_LOGIN_HF("/pt/v1/qq_live_app/online_login_hf"),

    // 课程统计信息
    COURSE_STATISTICS_INFO("/pt/v2/student/statistics_on_course"),

    //检查用户是否在房间
    USER_CONNECTION_INFOS(ServerHost.LIVE, 209, "/pt/v1/live_order_course/check_user_in_room"),

    //获取所有级别详情
    ALL_LEVEL_DETAIL(ServerHost.CDN, 177, "/cpb/v1/level/get_level_detail"),

    //获取用户级别详情
    USER_LEVEL_DETAIL(ServerHost.USER_CENTER, 177,"/pt/v1/level/get_user_level_detail")

    ;

    /**
     * 服务。
     */
    public RequestParams service;

    /**
     * App id and path with no explicit host; GET_COURSE_LIST and GET_MONTH_VIEW_DATA use this
     * form, both with id 3329.
     */
    private ApiUrl(int appId, String uri) {
        service = new RequestParams(appId, uri);
    }

    /**
     * Full form naming the host as well; STUDENT_CAPTCHA_LOGIN passes 0 as its app id here.
     */
    private ApiUrl(ServerHost serverHost, int appId, String uri) {
        service = new RequestParams(serverHost, appId, uri);
    }

    /**
     * Path-only form, used by most constants; RequestParams alone decides host and app id.
     */
    private ApiUrl(String uri) {
        service = new RequestParams(uri);
    }

    /**
     * 返回服务请求参数。
     *
     * @return 返回服务请求参数。
     */
    public RequestParams getService() {
        // Returns the object held in the public service field, the same one the constructor built
        // unless that field is reassigned.
        return service;
    }
}
