/*
 * Connection, stream, quality and error events from an engine. BaseRtcEngine calls
 * onConnectionState and onLocalError with its state, and EmptyEventHandler gives empty defaults.
 */
package ce.rtc;

public interface EventHandler {


     void onConnected();

     void onRoleChanged(int clientRole);

     /**
      * Receives the quality figures an engine has collected.
      */
     void onMetricLog(MetricLog metricLog);

     void onMessage(Object message);

     void onStreamAdded(String userStreamId);

     void onStreamMuted(String userStreamId, boolean isMuted);

     void onVolumeChanged(String userStreamId, float volume);

     void onStreamStats(String userStreamId, int sendVideo, int sendAudio, int recvVideo, int recvAudio);

     /**
      * isCon carries the success flag from notifyStateChanged, and i carries the engine state.
      */
     void onConnectionState(boolean isCon, int i);

     void onDisconnected();

     void onCustomData(Object data);

     void onStreamRemoved(String userStreamIds);

     void onError(int errorCode);

     void onWarning(int warningCode);

     void onUserJoined(String userId);

     void onReconnecting();

     void onFirstFrame();

     void onUserOffline(String userId);

     void onLocalError(int state);

     void onStreamError(String userStreamId);

     void onAudioRoute(int route);
}
