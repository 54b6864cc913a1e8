package app.live;

import android.app.Application;
import android.view.View;

import app.livelog.LiveLogger;
import app.proto2.Block;
import app.proto2.Summary;
import ce.rtc.EventHandler;
import com.velrator.live.logic.manager.view.LiveLayoutView;

import live.classroom.ClassLiveManager;

/**
 * The class page's RTC: the course's live (live.classroom.ClassLiveManager) as the page drives it. Binding
 * takes the tiles and the room's teacher and students, start asks the server for the line and joins the
 * room, leave leaves it; the page's own mute, rest pause, covers and line switch go to the live.
 */
public class RtcManager {

    public final ClassLiveManager live;
    /**
     * Records only what this class last asked for. It is never read back from the live.
     */
    public boolean localAudioMuted;

    public RtcManager(Application application, LiveLogger logger) {
        // One live per manager, created at construction and never replaced here.
        live = new ClassLiveManager(application, logger);
    }

    public void setCourseId(String courseId) {
        live.setLiveOrderCourseId(courseId);
    }

    public void bindLiveViews(LiveLayoutView layout, Summary teacher, Block[] students) {
        live.init(layout, teacher, students);
    }

    public void startLive() {
        live.requestAndStart();
    }

    public void leaveRoom() {
        live.stopPullStream();
    }

    /** The line in use (1, 2, 3), -1 before one is. */
    public int getCurrentLine() {
        return live.getLineTypeCode();
    }

    public void switchLine() {
        live.switchLiveIfNeeded();
    }

    public void muteLocalAudio() {
        localAudioMuted = true;
        live.setPushAudioEnable(false);
    }

    public void unmuteLocalAudio() {
        localAudioMuted = false;
        live.setPushAudioEnable(true);
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void pauseAudio() {
        live.pauseLive();
    }

    public void resumeAudio() {
        live.resumeLive();
    }

    public void setCoverView(View view) {
        live.setCoverView(view);
    }

    public void removeCoverView() {
        live.resetTeacherView();
    }

    public void setVideoShown(boolean shown) {
        live.setSignalVisible(shown);
    }

    public void setAudioShown(boolean shown) {
        live.setVoiceVisible(shown);
    }

    /** A command to the room (2: the student asks for help), sent over the current line. */
    public void sendCommand(int command) {
        // Nothing is sent while no line is current, for example before a room is joined. No error
        // is reported.
        if (live.currentLive != null) {
            live.currentLive.sendMessage("command", String.valueOf(command));
        }
    }

    /** The page's handler hears the live's events besides the live's own. */
    public void setEventHandler(EventHandler handler) {
        // Adds rather than replaces, so calling this twice leaves both handlers hearing events.
        live.addListener(handler);
    }

    public void startPushStream() {
        live.startPushStream();
    }

    public void stopPushStream() {
        live.stopPushStream();
    }
}
