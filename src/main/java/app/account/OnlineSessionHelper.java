/*
 * Starts the online login request and has SessionInfoReporter save the resulting session details,
 * which clearUserCache later blanks under the same preference key.
 */
package app.account;

import app.eventbus.LiveEventHub;
import app.messages.ContentReply;
import account.PrefManager;

/**
 * 在线服务的逻辑封装
 */
public final class OnlineSessionHelper {
    public static final OnlineSessionHelper INSTANCE = new OnlineSessionHelper();
    /**
     * 请求在线登录信息，完成后保存相关用户信息
     */

    public void reportOnlineInfo() {

        AccountManager.getInstance().loadOnlineInfo();
        LiveEventHub.INSTANCE.getEvent("evt_req_online_info_done", ContentReply.class)
                .observe(SessionInfoReporter.INSTANCE);
    }

    /**
     * 清空该账号信息
     */
    public void clearUserCache() {
        PrefManager.putString("livestudent_user", "");
    }
}
