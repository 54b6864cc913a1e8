/*
 * Contract for a real-time channel engine. BaseRtcEngine supplies setEventListener,
 * setEventHandler, addPullStream, joinChannel, initialize and setPreview, and subclasses provide
 * the rest.
 */
package ce.rtc;

import android.view.SurfaceView;

public interface RtcEngine {

     void enableVideo();

     void setEventListener(EngineCallback engineListener);

     void setAudioEnabled(boolean enabled);

     void setEventHandler(EventHandler eventHandler);

     void release();

     void addPullStream(String streamIdOrUid, SurfaceView surfaceView);

     void destroy();

     void leave();

     int getState();

     void setPreview(String streamId, SurfaceView surfaceView);

     void sendMessage(String to, String message);

     void joinChannel(String roomId, String uid, String channelKey);

     void initialize(String appId, String s, boolean needExtensionConfig);
}
