/*
 * No-op EventHandler for subclasses that override only the events they need. Three events are
 * forwarded to simpler hooks: onStreamAdded to onFirstRemoteVideoFrame, onReconnecting to
 * onFinishSuccess, and onUserOffline to onUserLeave. The hooks are also empty here, so overriding
 * a hook is enough. A subclass that overrides one of those three events without calling super
 * stops the forward to its hook.
 */
package ce.rtc;

public class EmptyEventHandler implements EventHandler {
    @Override
    public void onConnected() {

    }

    @Override
    public void onRoleChanged(int clientRole) {

    }

    @Override
    public void onMetricLog(MetricLog metricLog)
    {

    }

    @Override
    public void onMessage(Object message) {

    }

    @Override
    public void onStreamAdded(String userStreamId) {
        // Passes the same stream id through, so an override of onFirstRemoteVideoFrame sees every
        // added stream.
        onFirstRemoteVideoFrame(userStreamId);

    }

    @Override
    public void onStreamMuted(String userStreamId, boolean isMuted) {
    }

    @Override
    public void onVolumeChanged(String userStreamId, float volume) {
    }

    @Override
    public void onStreamStats(String userStreamId, int sendVideo, int sendAudio, int recvVideo, int recvAudio) {
    }

    @Override
    public void onConnectionState(boolean isConnected, int state)
    {

    }

    @Override
    public void onDisconnected(){

    }

    @Override
    public void onCustomData(Object data)
    {

    }

    @Override
    public void onStreamRemoved(String participantId) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onWarning(int warningCode) {

    }

    @Override
    public void onUserJoined(String userId)
    {

    }

    @Override
    public void onReconnecting() {
        onFinishSuccess();

    }

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void onUserOffline(String userId)
    {
        // The user id becomes the streamId argument of onUserLeave.
        onUserLeave(userId);

    }

    @Override
    public void onLocalError(int state)
    {

    }

    @Override
    public void onStreamError(String userStreamId) {

    }

    @Override
    public void onAudioRoute(int route) {

    }

    /** The engine has finished (left and shut down; what onReconnecting reports at the end of a destroy). */
    public void onFinishSuccess() {
    }

    /** A user's stream has left the channel (what onUserOffline reports). */
    public void onUserLeave(String streamId) {
    }

    /** The first video frame of a remote stream arrived (what onStreamAdded reports). */
    public void onFirstRemoteVideoFrame(String streamId) {
    }
}
