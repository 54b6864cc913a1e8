/*
 * Live-class manager whose main addition is fetching auth info for the stored liveOrderCourseId
 * from the COMMUNICATION_AUTHINFO service. The reply goes to the caller's success or error
 * function. setLiveOrderCourseId must run before requestAuthInfo, otherwise the request goes out
 * with a null text. Status messages are logged and, when a listener is attached, also forwarded to
 * it as stats updates.
 */
package live.classroom;

import android.app.Application;

import app.audio.proto.AuthInfoResponse;
import ce.audio.proto.TextFlagsMessage;
import ce.error.AppException;
import app.ids2.BaseLiveClassManager;
import app.livelog.LiveLogger;
import util.log.Logger;
import app.api.ApiCallback2;
import app.api.ApiRequest;
import app.api.ApiRequest2;
import app.proto2.Block;
import app.proto2.Summary;
import ce.rtc.EngineCallback;
import app.url.ApiUrl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.velrator.live.logic.manager.view.LiveLayoutView;

public final class ClassLiveManager extends BaseLiveClassManager {
    public String liveOrderCourseId;

    private final void logMessage(String str) {
        logInfo("AcmeStream ClassLiveManager", str);
    }

    /**
     * Unlike logMessage, also pushes the text to the EngineCallback when one is attached; with no
     * listener it only logs.
     */
    private final void logMessage2(String str) {
        logMessage(str);
        EngineCallback callback = getListener();
        if (callback != null) {
            callback.onStatsUpdate("AcmeStream ClassLiveManager", str);
        }
    }

    @Override
    public void init(LiveLayoutView liveLayoutView, Summary summary, Block[] blockArr) {
        super.init(liveLayoutView, summary, blockArr);
    }

    public final void setLiveOrderCourseId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        logMessage2("setLiveOrderCourseId id: " + id);
        this.liveOrderCourseId = id;
    }

    @Override
    public void requestAuthInfo(final Function1<? super AuthInfoResponse, Unit> success, final Function1<? super Integer, Unit> error) {
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        TextFlagsMessage textFlagsMessage = new TextFlagsMessage();
        textFlagsMessage.text = this.liveOrderCourseId;
        int[] flags = new int[3];
        flags[0] = 1;
        flags[1] = 2;
        flags[2] = 4;
        textFlagsMessage.flags = flags;
        // The request carries the course id as its text plus a fixed three-element flags array.
        ApiRequest2 apiRequest2 = new ApiRequest2(ApiUrl.COMMUNICATION_AUTHINFO.getService());
        apiRequest2.setRequestMessage(textFlagsMessage);
        ApiRequest2 apiRequest22 = apiRequest2;
        apiRequest22.setCallback(new ApiCallback2<AuthInfoResponse>() {
            @Override
            public void onSuccess(AuthInfoResponse envelopeMessage) {
                super.onSuccess(envelopeMessage);
                success.invoke(envelopeMessage);
            }

            @Override
            public void onError(AppException appException, boolean isStatusError, int code, Object response) {
                super.onError(appException, isStatusError, code, response);
                if (appException == null) return;
                ClassLiveManager.this.reportError(1);
            }

            @Override
            public boolean onError(int code, Object obj) {
                error.invoke(Integer.valueOf(code));
                Logger.log("req COMMUNICATION_AUTHINFO error: " + code);
                return super.onError(code, obj);
            }
        });
        apiRequest22.send();
    }

    public ClassLiveManager(Application application, LiveLogger liveLogger) {
        // The call to super must come first in Java, so the base class receives both arguments
        // before these null checks run.
        super(application, liveLogger);
        Intrinsics.checkNotNullParameter(application, "mContext");
        Intrinsics.checkNotNullParameter(liveLogger, "mLiveLogManager");
    }
}
