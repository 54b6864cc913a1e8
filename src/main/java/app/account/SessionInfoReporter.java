/*
 * Serialises the current session ids and the online login reply into a URL-encoded JSON string
 * stored under the livestudent_user preference. It is a Kotlin two-argument function object, so it
 * can be handed to an event's observe call; invoke casts its arguments and delegates to
 * sendSessionInfo.
 */
package app.account;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.messages.ContentReply;
import app.messages.Request;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.eventbus.EventObserver;
import app.info.PlatformInfo;
import util.log.Logger;
import account.PrefManager;
import account.UserSession;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionInfoReporter extends Lambda implements Function2 {
    public SessionInfoReporter() {
        // Arity 2 matches invoke's receiver and value arguments.
        super(2);
    }

    public static final SessionInfoReporter INSTANCE = new SessionInfoReporter();

    /**
     * 将当前账号及在线登录信息序列化后保存
     *
     */
    public final void sendSessionInfo(EventObserver<ContentReply> $receiver,
                                      ContentReply rsp) {

        try {
            Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
            Intrinsics.checkParameterIsNotNull(rsp, "rsp");
            JSONObject jsonObject = new JSONObject();
            try {
                // The ids come from UserSession; the hf fields come from the reply.
                jsonObject.put("token", UserSession.getToken());
                jsonObject.put("user_id", UserSession.getUserId());
                jsonObject.put("session_id", String.valueOf(UserSession.getSessionId()));
                jsonObject.put("velrator_user_id", UserSession.getLocalUserId());
                jsonObject.put("user_second_id", UserSession.getUserSecondId());
                jsonObject.put("hf_session_id", rsp.description);
                jsonObject.put("appPlatform", PlatformInfo.getPlatform());

                JSONObject userInfo = new JSONObject();
                Request hfUserInfo = rsp.extra;
                // Without extra, hf_user_info is still written, as an empty object.
                if (hfUserInfo != null) {
                    userInfo.put("user_id", hfUserInfo.sequence);
                    userInfo.put("user_type", hfUserInfo.mode);
                    userInfo.put("name", hfUserInfo.title);
                    userInfo.put("head_image", hfUserInfo.subtitle);
                    userInfo.put("sex_type", hfUserInfo.level);
                }

                jsonObject.put("hf_user_info", userInfo);
                String jsonStr = jsonObject.toString();
                Intrinsics.checkExpressionValueIsNotNull((Object) jsonStr, "jsonObject.toString()");
                // UTF-8 URL encoding turns the JSON into one string of safe characters, so {
                // becomes %7B.
                jsonStr = URLEncoder.encode(jsonStr, "utf-8");
                PrefManager.putString("livestudent_user", jsonStr);
            } catch (JSONException e) {
                Logger.logThrowable(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        sendSessionInfo(((EventObserver) receiver), ((ContentReply) value));
        // Returns Unit, as a Kotlin function must.
        return Unit.INSTANCE;
    }

    // 不声明受检异常，原样重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does no check at runtime; the RuntimeException return type
        // only lets callers write throw rethrow(...) so the compiler sees the path end, and no
        // value is ever returned.
        throw (T) thrown;
    }
}
