// Stand-in for the ZEGO line's engine (live type 2): the vendor SDK and the app's wrapper of it are not in
// the checkout. It keeps what it is given, answers join and leave through the event handler, ends a destroy as
// the app's engines do (onReconnecting, the engine has finished) and reports no remote streams.
package ce.rtcsdk;

import android.app.Application;

import ce.rtc.BaseRtcEngine;
import ce.rtc.EventHandler;

public class SdkRtcEngine extends BaseRtcEngine {
    private boolean audioEnabled = true;
    private boolean pushing;
    private boolean pulling;

    public SdkRtcEngine(Application application) {
        super(application);
        setState(2);
    }

    @Override
    public int getState() {
        return 2;
    }

    @Override
    public void enableVideo() {
        pushing = false;
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    @Override
    public void release() {
        pushing = true;
    }

    @Override
    public void destroy() {
        pushing = false;
        pulling = false;
        String room = getChannelId();
        if (room != null) {
            leaveChannel(room);
        }
        EventHandler handler = getEventHandler();
        if (handler != null) {
            handler.onReconnecting();
        }
    }

    @Override
    public void leave() {
        pulling = true;
    }

    @Override
    public void sendMessage(String to, String message) {
    }

    @Override
    public void joinChannel(String roomId, String uid, String channelKey) {
        super.joinChannel(roomId, uid, channelKey);
        EventHandler handler = getEventHandler();
        if (handler != null && getChannelId() != null) {
            handler.onFirstFrame();
            handler.onCustomData("");
        }
    }

    public boolean isPushing() {
        return pushing;
    }

    public boolean isPulling() {
        return pulling;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }
}
