/*
 * Runs one live class session on top of LogicLiveManager. requestAndStart gets auth info through
 * the subclass's requestAuthInfo and maps the server's stream type to a live type of 1, 2 or 3. It
 * then calls initLive, builds the teacher, preview and student play models, calls initLiveRoom and
 * starts pulling and pushing. That live type is shared state read by getStreamId, so every stream
 * id and model depends on it being set first. Pushing of local audio follows two flags, stopped
 * and suspended, which the start, stop, pause, resume and updateLiveState methods combine.
 */
package app.ids2;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import app.audio.proto.AgoraAuthInfo;
import app.audio.proto.AudioInfo;
import app.audio.proto.AuthInfoResponse;
import app.audio.proto.TalAuthInfo;
import app.auth.TokenUtil;
import ce.audio.AudioStatus;
import kotlin.jvm.functions.Function1;
import app.http.HttpRequest;
import kotlin.Unit;
import app.livelog.LiveLogger;
import app.proto2.Block;
import app.proto2.Summary;
import ce.rtc.EngineCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import account.UserSession;

import com.velrator.live.logic.manager.model.LivePlayModel;
import com.velrator.live.logic.manager.view.LiveLayoutView;
import com.velrator.live.logic.manager.view.LivePlayView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLiveClassManager extends LogicLiveManager {

    /**
     * Set by stopLive and cleared by startLive; while it is set, resumeLive and updateLiveState
     * turn pushing off again.
     */
    public boolean stopped;
    /**
     * Set only by a pause made after the live has started and cleared by resumeLive; startLive
     * applies it again.
     */
    public boolean suspended;
    /**
     * Filled only from the stream type 1 auth info in requestAndStart, and sent as the app id of
     * the feedback report request.
     */
    public String appId;
    public Summary teacherInfo;
    public Block[] studentInfos;
    /**
     * Last auth response from requestAndStart; reportAgoraFeedback reads its stream type 1 part.
     */
    public AuthInfoResponse authInfoResponse;
    public LiveLayoutView layoutView;
    public LivePlayView teacherView;
    public LivePlayView studentView;

    public BaseLiveClassManager(Application mContext, LiveLogger mLiveLogManager) {
        super(mContext, mLiveLogManager);
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        Intrinsics.checkParameterIsNotNull(mLiveLogManager, "mLiveLogManager");
    }

    /**
     * Call this before requestAndStart, because the models built there read these views and infos.
     * With a null layoutView both views stay null, so the view helpers below do nothing and the
     * models get no view.
     */
    public void init(LiveLayoutView layoutView, Summary teacherInfo, Block[] studentInfos) {
        logAndReport("init");
        this.layoutView = layoutView;
        this.studentInfos = studentInfos;
        this.teacherInfo = teacherInfo;
        this.teacherView = layoutView != null ? layoutView.getTeacherLiveView() : null;
        this.studentView = layoutView != null ? layoutView.getStudentLiveView() : null;
    }

    /**
     * A suspended state is applied again right after start; otherwise pushing is switched on.
     */
    public void startLive() {
        stopped = false;
        if (suspended) {
            pauseLive();
        } else {
            setPushAudioEnable(true);
        }
    }

    /**
     * The flag outlives a pause: resumeLive sees it and calls this again, so the class stays
     * muted.
     */
    public void stopLive() {
        stopped = true;
        setPushAudioEnable(false);
    }

    public final LivePlayView getStudentView() {
        return studentView;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Before the live has started, a pause is dropped and suspended keeps its old value.
     */
    public void pauseLive() {
        if (!getMLiveStarted()) {
            return;
        }
        setPushAudioEnable(false);
        suspended = true;
    }

    /**
     * Pushing is switched on and then off again when stopped is set; before the live has started
     * nothing changes.
     */
    public void resumeLive() {
        if (getMLiveStarted()) {
            setPushAudioEnable(true);
            suspended = false;
            if (stopped) {
                stopLive();
            }
        }
    }

    // 当前用户自己的设备在学生列表中时停止推流
    public final void updateLiveState() {
        String userId = UserSession.getUserId();

        boolean isFind = false;
        Block streamInfo = null;
        if (studentInfos != null) {
            for (Block info : studentInfos) {
                // areEqual compares null-safely, so only entries with type 0 whose userId equals
                // the session user id match.
                if (Intrinsics.areEqual(info != null ? info.userId : null, userId) && info != null
                        && info.type == 0) {
                    streamInfo = info;
                    break;
                }
            }
        }
        isFind = streamInfo == null ? false : true;
        // Example: with user id "42" and an entry {userId "42", type 0}, pushing stops; with type
        // 1 or no match, startLive runs unless stopped is already set.
        if (isFind || stopped) {
            stopLive();
        } else {
            startLive();
        }
    }

    public final void resetTeacherView() {

        if (teacherView != null) {
            teacherView.clearCover();
        }
    }

    public void setCoverView(View view) {
        if (teacherView != null) {
            teacherView.setCoverView(view);
        }
    }

    public void setSignalVisible(boolean visible) {
        if (teacherView != null) {
            teacherView.setTeacherSignalVisible(visible);
        }
    }

    public void setVoiceVisible(boolean visible) {
        if (teacherView != null) {
            teacherView.setTeacherVoiceVisible(visible);
        }
    }

    /**
     * Posts a JSON body {cname, teacher_uid, type} with the given Authorization header, and the
     * appId field goes into the query string. If building the JSON throws, the exception is
     * printed and no request is sent.
     */
    public void reportFeedback(int authContentType, String channelName, long teacherId, String authorization) {
        HttpRequest httpRequest = new HttpRequest("https://api.agora.io/beta/analytics/feedback/report?appid=" + appId);
        JSONObject params = new JSONObject();
        try {
            params.put("cname", channelName);
            params.put("teacher_uid", teacherId);
            params.put("type", authContentType);

            httpRequest.setBody(params.toString(), "application/json");
            httpRequest.addHeader("Authorization", authorization);
            httpRequest.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only live type 1 reports, and only when the stored response and its type 1 info are present;
     * otherwise it silently returns.
     */
    public final void reportAgoraFeedback(int authContentType) {
        if (getCurrentLiveType() != 1) {
            return;
        }
        AuthInfoResponse response = this.authInfoResponse;
        if (response == null) {
            return;
        }
        AgoraAuthInfo auth = response.agoraInfo;
        if (auth == null) {
            return;
        }

        String channelName = auth.roomId;
        // Teacher id 0 is sent when there is no teacher info.
        long teacherId = teacherInfo != null ? teacherInfo.uid : 0L;
        // The Authorization value is built from the certificate and salt of the type 1 info.
        String authorization = TokenUtil.buildToken(auth.certificate, auth.salt);
        reportFeedback(authContentType, channelName, teacherId, authorization);
    }

    @Override
    public void stopLiveCore() {
        // Every stop sends a feedback report of type 1, subject to the checks in
        // reportAgoraFeedback.
        reportAgoraFeedback(1);
    }


    /**
     * Makes the teacher stream the main model on the teacher view, using the stream id for the
     * current live type; without teacher info nothing is set.
     */
    public void playTeacherStream() {
        if (teacherInfo != null) {
            LivePlayModel mainModel = new LivePlayModel();
            mainModel.setLivePlayView(teacherView);
            mainModel.setStreamId(getStreamId(teacherInfo));
            setMainModel(mainModel);
        }
    }

    /**
     * The preview stream becomes the sub model, flagged as preview and drawn on the student view.
     */
    public void startPreview(String sId) {
        Intrinsics.checkParameterIsNotNull(sId, "sId");
        LivePlayModel subModel = new LivePlayModel();
        subModel.setPreview(true);
        subModel.setStreamId(sId);
        subModel.setLivePlayView(studentView);
        setSubModel(subModel);
    }

    /**
     * The order matters: the teacher and the preview models are set before the student list is
     * rebuilt without the preview stream.
     */
    public void showPreview(String previewStreamId) {
        Intrinsics.checkParameterIsNotNull(previewStreamId, "previewStreamId");

        playTeacherStream();
        startPreview(previewStreamId);
        refreshStudentList(previewStreamId);
    }

    /**
     * Rebuilds the shared stream model list from scratch on each call, adding one view-less model
     * for each student stream other than the preview.
     */
    public void refreshStudentList(String previewStreamId) {
        Intrinsics.checkParameterIsNotNull(previewStreamId, "previewStreamId");
        getMStreamModelList().clear();

        if (studentInfos != null) {


            // Example: students with stream ids "a" and "b" and preview "a" leave a list with one
            // model for "b"; null entries are skipped.
            for (Block info : studentInfos) {
                if (info != null
                        && !TextUtils.equals(
                        getStreamId(info), previewStreamId)) {
                    List<LivePlayModel> audienceModels = getMStreamModelList();
                    LivePlayModel livePlayModel = new LivePlayModel();
                    livePlayModel.setStreamId(getStreamId(info));
                    audienceModels.add(livePlayModel);
                }
            }
        }
    }

    /**
     * Success and failure reach this class only through the two callbacks passed to
     * requestAuthInfo.
     */
    public void requestAndStart() {
        logAndReport("start");
        final class AuthSuccessCallback extends Lambda implements Function1 {
            public AuthSuccessCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((AuthInfoResponse) o);
                return Unit.INSTANCE;
            }

            public final void invoke(AuthInfoResponse response) {
                BaseLiveClassManager manager = BaseLiveClassManager.this;
                manager.logAndReport("reqAuthInfo success");
                // The response is stored before the branches, so reportAgoraFeedback can use it
                // even when the later steps fail.
                manager.setAuthInfoResponse(response);
                manager.getMLiveLogManager().writeLogLine("request url LiveManager req success");
                Integer streamType = response != null ? response.streamType : null;
                String uid = "";
                String liveAppId;
                String streamId;
                String roomId;
                String channelKey;
                // Server stream types 1, 2 and 4 map to live types 1, 2 and 3. Only type 1
                // supplies a channel key and sets appId, and its stream id is the uid as text.
                if (streamType != null && streamType.intValue() == 1) {
                    manager.logAndReport("reqAndStart : response agora live");
                    AgoraAuthInfo agoraInfo = response.agoraInfo;
                    if (agoraInfo != null) {
                        manager.appId = agoraInfo.appId;
                        liveAppId = agoraInfo.appId;
                        Intrinsics.checkExpressionValueIsNotNull(liveAppId, "agoraAppId");
                        streamId = String.valueOf(agoraInfo.uid);
                        uid = String.valueOf(agoraInfo.uid);
                        roomId = agoraInfo.roomId;
                        Intrinsics.checkExpressionValueIsNotNull(roomId, "agoraRoomId");
                        channelKey = agoraInfo.channelKey;
                        Intrinsics.checkExpressionValueIsNotNull(channelKey, "agoraEnterChannelKey");
                        // The live type is set only when the matching info is present; a missing
                        // info leaves empty strings and the earlier live type.
                        manager.setLiveTypeSilently(1);
                    } else {
                        channelKey = "";
                        streamId = "";
                        liveAppId = "";
                        roomId = "";
                    }
                } else if (streamType != null && streamType.intValue() == 2) {
                    manager.logAndReport("reqAndStart : response zego live");
                    AudioInfo zegoInfo = response.zegoInfo;
                    if (zegoInfo != null) {
                        liveAppId = zegoInfo.appId;
                        Intrinsics.checkExpressionValueIsNotNull(liveAppId, "zegoAppId");
                        streamId = zegoInfo.streamId;
                        Intrinsics.checkExpressionValueIsNotNull(streamId, "zegoStreamId");
                        uid = String.valueOf(zegoInfo.uid);
                        roomId = zegoInfo.roomId;
                        Intrinsics.checkExpressionValueIsNotNull(roomId, "zegoRoomId");
                        manager.setLiveTypeSilently(2);
                    } else {
                        roomId = "";
                        liveAppId = "";
                        streamId = "";
                        uid = "";
                    }
                    channelKey = "";
                } else if (streamType != null && streamType.intValue() == 4) {
                    manager.logAndReport("reqAndStart : response tal live");
                    TalAuthInfo talInfo = response.talInfo;
                    if (talInfo != null) {
                        liveAppId = talInfo.appId;
                        Intrinsics.checkExpressionValueIsNotNull(liveAppId, "zbyAppId");
                        streamId = talInfo.streamId;
                        Intrinsics.checkExpressionValueIsNotNull(streamId, "zbyStreamId");
                        uid = String.valueOf(talInfo.uid);
                        roomId = talInfo.roomId;
                        Intrinsics.checkExpressionValueIsNotNull(roomId, "zbyRoomId");
                        // Stream type 4 becomes live type 3, the case in which getStreamId reads
                        // the zbyStreamId fields.
                        manager.setLiveTypeSilently(3);
                    } else {
                        roomId = "";
                        liveAppId = "";
                        streamId = "";
                        uid = "";
                    }
                    channelKey = "";
                } else {
                    manager.logAndReport("unknown stream type, only support agora, zego and tal");
                    roomId = "";
                    liveAppId = "";
                    streamId = "";
                    channelKey = "";
                }
                // The live type has to be set before showPreview, because every stream id built
                // there is chosen by getCurrentLiveType.
                manager.initLive(liveAppId, manager.getCurrentLiveType());
                manager.showPreview(streamId);
                manager.initLiveRoom(roomId, uid, channelKey);
                manager.startPullPushStream();
                LivePlayView view = manager.getStudentView();
                if (view != null) {
                    view.clearModel(false);
                }
                // Runs after the streams are started, so it has the last word on whether this
                // user's audio is pushed.
                manager.updateLiveState();
                manager.initPlayback();
            }
        }
        // A failure only logs the code; nothing is started and no retry is made here.
        final class AuthFailCallback extends Lambda implements Function1 {
            public AuthFailCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Integer) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Integer code) {
                BaseLiveClassManager.this.logAndReport("request auth info fail code is " + code);
            }
        }
        requestAuthInfo(new AuthSuccessCallback(), new AuthFailCallback());
    }

    /**
     * The live log manager is started only once, and its pending lines are cleared just before
     * that first start. The engine flag is set on every call and is true only for live type 2.
     */
    public final void initPlayback() {
        if (!getMLiveLogManager().isStarted()) {
            getMLiveLogManager().clearPending();
            getMLiveLogManager().start();
        }
        getMLiveLogManager().setZegoEngine(getCurrentLiveType() == 2);
    }

    /**
     * Returns the student's stream id for the current live type. Example: with type 1 and agoraUid
     * 123 it returns "123"; with any type other than 1 to 3 it returns "".
     */
    public final String getStreamId(Block info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
        String streamId;
        switch (getCurrentLiveType()) {
            case 1:
                streamId = String.valueOf(info.agoraUid);
                break;
            case 2:
                streamId = info.zegoStreamId;
                Intrinsics.checkExpressionValueIsNotNull(streamId, "info.zegoStreamId");
                break;
            case 3:
                streamId = info.zbyStreamId;
                Intrinsics.checkExpressionValueIsNotNull(streamId, "info.zbyStreamId");
                break;
            default:
                streamId = "";
                break;
        }
        return streamId;
    }

    /**
     * Same mapping as the overload above, except that type 1 uses the teacher's uid.
     */
    public final String getStreamId(Summary info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
        String streamId;
        switch (getCurrentLiveType()) {
            case 1:
                streamId = String.valueOf(info.uid);
                break;
            case 2:
                streamId = info.zegoStreamId;
                Intrinsics.checkExpressionValueIsNotNull(streamId, "info.zegoStreamId");
                break;
            case 3:
                streamId = info.zbyStreamId;
                Intrinsics.checkExpressionValueIsNotNull(streamId, "info.zbyStreamId");
                break;
            default:
                streamId = "";
                break;
        }
        return streamId;
    }

    public final void setAuthInfoResponse(AuthInfoResponse response) {
        authInfoResponse = response;
    }

    private void logLocal(String msg) {

        logInfo("QQLive AbstractLiveClassManager", msg);
    }

    /**
     * Logs the message locally and, when a listener is set, also passes the same tag and message
     * to its onUserLeft.
     */
    private void logAndReport(String msg) {
        logLocal(msg);

        EngineCallback engineCallback = getListener();
        if (engineCallback != null) {
            engineCallback.onUserLeft("QQLive AbstractLiveClassManager", msg);
        }
    }

    @Override
    public void restartLive() {
        logAndReport("reInitLive");
        requestAndStart();
    }

    /** Asks the server for the class's line and its auth info. */
    public abstract void requestAuthInfo(Function1<? super AuthInfoResponse, Unit> success, Function1<? super Integer, Unit> error);

    /** The line the server reports now is the stream type of a fresh auth info; a failure goes to the state handler. */
    @Override
    public void observeNetworkState(final Function1<? super AudioStatus, Unit> processor, final Function1<? super Integer, Unit> stateChangeHandler) {
        requestAuthInfo(new Function1<AuthInfoResponse, Unit>() {
            @Override
            public Unit invoke(AuthInfoResponse response) {
                Integer type = response != null ? response.streamType : null;
                // The processor gets null when the response or its stream type is missing;
                // otherwise it gets the raw server type, so 4 is not turned into 3.
                processor.invoke(type != null ? new AudioStatus(type) : null);
                return Unit.INSTANCE;
            }
        }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer code) {
                stateChangeHandler.invoke(code);
                return Unit.INSTANCE;
            }
        });
    }

    /** Writes a failure of the class (1 = the auth info could not be had) to the live log. */
    public void reportError(int type) {
        logAndReport("error " + type);
        getMLiveLogManager().writeLogLine("live class error " + type);
    }
}
