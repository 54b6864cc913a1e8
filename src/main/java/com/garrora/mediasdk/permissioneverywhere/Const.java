/*
 * Shared constants: a default request code and the keys under which requests carry the request
 * code, permissions, result receiver and grant results.
 */
package com.garrora.mediasdk.permissioneverywhere;

public class Const {
    //请求权限代码
    public final static int DEFAULT_CODE = 123;

    public final static String REQUEST_CODE = "request_code";
    public final static String PERMISSIONS_ARRAY = "permissions_array";
    public final static String RESULT_RECEIVER = "result_receiver";

    public final static String GRANT_RESULT = "grant_result";

}
