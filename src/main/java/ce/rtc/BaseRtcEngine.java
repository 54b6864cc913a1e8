/*
 * Shared base for real-time engines. It stores the channel, user, key, preview stream and the
 * SurfaceView for each pulled stream, validates arguments, and routes reports to two receivers.
 * Log text goes through logMessage and reportEvent to EngineCallback.onEvent with the current
 * state. State and error changes go to EventHandler through notifyStateChanged and
 * notifyHandlerState. The methods here only update fields and log.
 */
package ce.rtc;

import android.app.Application;
import android.view.SurfaceView;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseRtcEngine implements RtcEngine {
    public Application application;
    public String channelKey;
    public EventHandler eventHandler;
    public int state;
    public EngineCallback eventListener;
    public final MetricLog metricLog=new MetricLog();
    public String previewStreamId;
    /**
     * Keyed by stream id or uid in insertion order; a later addPullStream with the same key
     * replaces the view.
     */
    public final Map<String,SurfaceView> surfaceViews=new LinkedHashMap<>();
    public String channelId;
    public String userId;
    /** Client role passed on with onRoleChanged (0 until an engine sets it). */
    public int role;

    public BaseRtcEngine(Application app){
        super();

        application=app;

    }

    @Override
    public void setEventListener(EngineCallback eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void leaveChannel(String roomId) {

        logMessage("leaveChannel roomId: "+roomId);


        // An empty room id leaves channelId untouched. Otherwise channelId is cleared without
        // checking that it matches the joined room.
        if (!checkParams((Object)roomId, "leaveChannel", "roomId is empty"))
            return;


        channelId=null;
    }

    @Override
    public void addPullStream(String streamIdOrUid, SurfaceView view) {
        if (!checkParams(streamIdOrUid, "addPullStream", "streamIdOrUid is empty"))
            return;
        surfaceViews.put(streamIdOrUid,view);
    }

    @Override
    public void joinChannel(String roomId, String uid, String channelKey) {
        // The key is logged as "***" when it is present; a null or empty key is logged as it is.
        logMessage("joinChannel roomId: "+roomId+" uid: "+uid+" key:"+(channelKey == null || channelKey.isEmpty() ? channelKey : "***"));

        // Fields change only after both ids pass, so a rejected call leaves the previous channel,
        // user and key in place.
        if (!checkParams((Object)roomId, "joinChannel", "roomId is empty"))
            return;

        if (!checkParams((Object) uid, "joinChannel", "uid is empty"))
            return;

        channelId=roomId;
        userId = uid;
        this.channelKey=channelKey;



    }

    @Override
    public void initialize(String appId, String logFilePath, boolean useExceptionHandler) {

    }

    /**
     * Returns false and reports the problem when the value is null or an empty string.
     */
    public final boolean checkParams( Object value, String methodName, String message) {
        // Values that are not Strings pass when they are not null. The method name and message are
        // joined with no separator, for example "setPreviewstreamId is empty".
        if (null == value || (value instanceof String && ((String)value).length() == 0)) {
            logMessage(methodName + message);
            return false;
        } else {
            return true;
        }
    }

    public final void setPreviewStreamId(String previewStreamID) {
        this.previewStreamId = previewStreamID;
    }

    @Override
    public void setPreview(String streamId, SurfaceView view) {
        logMessage("setPreview streamId: "+streamId+" view: "+view);

        if (!checkParams((Object)streamId, "setPreview", "streamId is empty"))
            return;

        this.previewStreamId = streamId;




    }

    public final void reportEvent(String methodName, String message) {
        // The field is read once into a local, so a concurrent setEventListener(null) cannot clear
        // it between the null check and the call.
        EngineCallback listener = eventListener;
        if (listener != null) {
            listener.onEvent(state, methodName, message);
        }

    }

    public final void notifyStateChanged(boolean isSuccess) {
        EventHandler handler = eventHandler;
        if(handler != null) {
            handler.onConnectionState(isSuccess, state);
        }
    }

    public final void setState(int state) {
        this.state = state;
    }




    public void logMessage(String message) {
        // Log lines carry an empty method name; reportEvent drops them when no listener is set.
        this.reportEvent("", message);
    }

    public final Application getApplication2() {
        return application;
    }

    public final String getChannelKey2() {
        return channelKey;
    }

    public final EventHandler getEventHandler() {
        return eventHandler;
    }

    public final int getState2() {
        return state;
    }


    public final EngineCallback getEventListener() {
        return eventListener;
    }

    public final MetricLog getMetricLog() {
        return metricLog;
    }

    public final String getPreviewStreamId() {
        return previewStreamId;
    }


    public final Map<String,SurfaceView> getSurfaceViews() {
        return surfaceViews;
    }


    public final String getChannelId() {
        return channelId;
    }


    public final String getUserId() {
        return userId;
    }

    public final void notifyHandlerState() {
        EventHandler handler = eventHandler;
        if (handler != null) {
            // Reports the current engine state as a local error.
            handler.onLocalError(state);
        }

    }


}
