/*
 * Adapts the media SDK's capture, room and player objects to the BaseRtcEngine interface.
 * initialize creates the SDK capture and room. joinChannel sets the user and conference ids and
 * then joins the room through initRoom. setPreview configures the local camera and its push
 * stream, and leave opens one pull player per registered surface view. SDK listener callbacks
 * become EventHandler calls, and statistics from both capture and players are written into the one
 * shared metric log, so each stats event carries the latest send and receive figures together.
 * destroy tears down the capture, every player and the room, then uninitialises the SDK.
 */
package app.live;

import android.app.Application;
import android.text.TextUtils;
import android.view.SurfaceView;

import ce.rtc.BaseRtcEngine;
import ce.rtc.EngineCallback;
import ce.rtc.EventHandler;

import com.garrora.mediasdk.CaptureCommon;
import com.garrora.mediasdk.CaptureMediaStatistics;
import com.garrora.mediasdk.IRtcCapture;
import com.garrora.mediasdk.IRtcPlayer;
import com.garrora.mediasdk.IRtcRoom;
import com.garrora.mediasdk.PlayMediaStatistics;
import com.garrora.mediasdk.TalMediaSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LiveSession extends BaseRtcEngine {
    /**
     * Created in initialize and set to null in destroy. Every use below checks it for null, so
     * capture calls made before initialize or after destroy are skipped.
     */
    public IRtcCapture capture;
    public IRtcRoom room;
    /**
     * Gains one entry per startPullStream call. destroy stops and destroys each entry, then
     * empties the list.
     */
    public List<IRtcPlayer> players = new ArrayList();
    // true until the first player has reported that it started
    public boolean enabled = true;

    public LiveSession(Application app) {
        super(app);
        // The constructor records state 3, and getState below also reports 3 no matter what
        // happens later.
        setState(3);
    }
    
    @Override
    public int getState() {
        return 3;
    }
    
    @Override
    public void joinChannel(String confId, String userId, String token) {
        boolean userIdSet;
        boolean confIdSet;
        super.joinChannel(confId, userId, token);
        // Both setters run before the check. The local connected event fires only when both return
        // false; if either returns true, no onConnected is sent from here.
        userIdSet = TalMediaSdk.setUserId(userId);
        confIdSet = TalMediaSdk.setConfId(confId);
        if (!userIdSet && !confIdSet) {
            EventHandler eventHandler = getEventHandler();
            if (eventHandler != null) {
                eventHandler.onConnected();
            }
        }
        // initRoom uses the room made in initialize, so initialize must run before joinChannel.
        initRoom();
    }
    
    @Override
    public void initialize(String appId, String logPath, boolean isLocalTestValid) {
        super.initialize(appId, logPath, isLocalTestValid);
        
        logAndReport("initLive appId: " + appId + " logPath: " + logPath + " isLocalTestValid: " + isLocalTestValid);
        // The SDK is initialised before its log path and app id are set. The capture and room are
        // created last, so they exist for every later call.
        TalMediaSdk.initMediaSdk(getApplication2());
        TalMediaSdk.setMediaSdkLogPath(logPath);
        TalMediaSdk.setAppId(appId);
        capture = TalMediaSdk.createRtcCapture();
        room = TalMediaSdk.createRtcRoom();
    }
    
    @Override
    public void sendMessage(String s, String s1) {
    }
    
    @Override
    public void setAudioEnabled(boolean audioEnabled) {
        if (capture != null) {
            // The flag is inverted for the SDK: enabling audio passes false to muteAudio, and
            // disabling it passes true.
            capture.muteAudio(!audioEnabled);
        }
    }
    
    @Override
    public void release() {
        // Returns at once when no preview stream id is set; destroy clears it to null. Otherwise
        // this restarts the preview and then the push on the existing capture, using the push
        // stream id that setPreview gave it.
        if (TextUtils.isEmpty(getPreviewStreamId())) {
            return;
        }
        if (capture != null) {
            capture.startPreview();
        }
        if (capture != null) {
            capture.startPush();
            return;
        }
    }
    
    @Override
    public void setPreview(String streamId, final SurfaceView surfaceView) {
        super.setPreview(streamId, surfaceView);
        if (capture != null) {
            // Capture status listener
            capture.addStatusChangedListener(new CaptureCommon.OnStatusChangedListener() {
                @Override
                public void OnCaptureEvent(CaptureCommon.CaptureEvent captureEvent, int code) {
                    reportEvent("initCapturePreview -- CaptureCommon.OnStatusChangedListener", "OnCaptureEvent:" + code + " | " + captureEvent);
                    if (captureEvent == CaptureCommon.CaptureEvent.CAPTURE_EVENT_CONNECTION_LOST) {
                        EventHandler eventHandler = getEventHandler();
                        if (eventHandler != null) {
                            eventHandler.onLocalError(getState2());
                        }
                        eventHandler = getEventHandler();
                        if (eventHandler != null) {
                            eventHandler.onAudioRoute(-1);
                        }
                    }
                    return;
                }
            });
        }
        if (capture != null) {
            // Copies send-side figures into the shared metric log. The stream stats event pairs
            // them with the receive figures last written by a player listener, and both quality
            // values pass through mapLevel.
            capture.setStatisticsListener(new CaptureCommon.OnCaptureStatisticsListener() {
                @Override
                public void onCaptureStatistics(CaptureMediaStatistics captureMediaStatistics) {
                    if (captureMediaStatistics != null) {
                        getMetricLog().sendNetworkQuality = captureMediaStatistics.v.streamNetworkQuality;
                        
                        getMetricLog().sendAudioSampleRate = captureMediaStatistics.a.as.samplerate;
                        
                        // sendVideoFPS takes the encoder's frame rate; videoBitrate below takes
                        // codecBitRate.
                        getMetricLog().sendVideoFPS = captureMediaStatistics.v.codecFrameRate;
                        getMetricLog().videoBitrate = captureMediaStatistics.v.codecBitRate;
                        
                        EventHandler eventHandler = getEventHandler();
                        if (eventHandler != null) {
                            String s = getUserId();
                            // A null user id becomes "" so the handler never receives null as the
                            // stream owner.
                            String s1 = s;
                            if (s == null) {
                                s1 = "";
                            }
                            // Example: recv quality 1 and send quality 4 give levels 1 and 3.
                            eventHandler.onStreamStats(s1, getMetricLog().recvNetworkQuality, getMetricLog().sendNetworkQuality, mapLevel(getMetricLog().recvNetworkQuality), mapLevel(getMetricLog().sendNetworkQuality));
                        }
                        eventHandler = getEventHandler();
                        if (eventHandler != null) {
                            eventHandler.onMetricLog(getMetricLog());
                        }
                        reportEvent("initCapturePreview -- CaptureCommon.OnCaptureStatisticsListener", "onCaptureStatistics:");
                    }
                    return;
                }
            });
        }
        if (capture != null) {
            // Forwards the local microphone level, tagged with the local user id or "" when that
            // id is null.
            capture.setRealTimeVolumeLevelChangeListener(new CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener() {
                @Override
                public void onCaptureRealTimeVolumeLevelChange(int level) {
                    EventHandler eventHandler = getEventHandler();
                    if (eventHandler != null) {
                        String s = getUserId();
                        eventHandler.onVolumeChanged(s == null ? "" : s, level);
                    }
                    return;
                }
            });
        }
        // 320x240 is kept only when surfaceView is null. Otherwise the view's own size is used,
        // which Android reports as 0 before the view has been laid out.
        int w = 320;
        int h = 240;
        
        if (capture != null) {
            // The view is attached to the capture before its size is read and used for the camera
            // and encoder settings.
            capture.setPreviewView(surfaceView);
        }
        if (surfaceView != null) {
            w = surfaceView.getWidth();
        }
        if (surfaceView != null) {
            h = surfaceView.getHeight();
        }
        if (capture != null) {
            capture.enableDetectDirectionChange();
        }
        if (capture != null) {
            // Camera and encoder share the same width, height and 15 fps. The encoder also takes a
            // fixed value of 350 and a GOP of 4, and the image is rotated by 90.
            capture.setCameraCapturerConfiguration(w, h, 15);
        }
        if (capture != null) {
            capture.setRotate(90);
        }
        if (capture != null) {
            capture.setGop(4);
        }
        if (capture != null) {
            capture.setVideoEncoderConfiguration(w, h, 15, 350);
        }
        if (capture != null) {
            // The preview starts and the push stream id is set here, but pushing itself begins
            // only in release.
            capture.startPreview();
        }
        if (capture != null) {
            capture.setPushStreamId(streamId);
        }
        reportEvent("startPushStream", "startPushStream:" + streamId);
    }
    
    @Override
    public void destroy() {
        // Clearing the preview stream id first makes any later release return early instead of
        // restarting a capture that is about to be destroyed.
        setPreviewStreamId((String)null);
        
        // Any exception ends the remaining teardown steps silently. The handler below is still
        // notified in every case.
        try {
            if (capture != null) {
                capture.stopPush();
                capture.stopPreview(false);
                TalMediaSdk.destroyRtcCapture(capture);
            }
            capture = null;
            
            // Visits indices 0 to size-1, stopping players that are still playing and destroying
            // each non-null one. The list is cleared only after the loop ends.
            if (players.size() > 0) {
                int i = 0;
                int l = players.size();
                do {
                    if (i >= l) {
                        players.clear();
                        break;
                    }
                    
                    IRtcPlayer rtcPlayer = players.get(i);
                    if (rtcPlayer != null) {
                        if (rtcPlayer.isPlaying()) {
                            rtcPlayer.stop();
                        }
                        TalMediaSdk.destroyRtcPlayer(rtcPlayer);
                    }
                    
                    i += 1;
                } while (true);
            }
            if (room != null) {
                // Listeners are removed before LeaveRoom, so the listener added in initRoom is
                // already gone when the room is left.
                room.removeAllRoomMsgChangedListeners();
            }
            
            if (room != null) {
                room.LeaveRoom();
            }
            // Runs only after the capture, players and room have been released.
            TalMediaSdk.uninitMediaSdk();
        } catch (Exception exception) {
        }
        EventHandler eventHandler = getEventHandler();
        // Sent after teardown whether or not an exception occurred.
        if (eventHandler != null)
            eventHandler.onReconnecting();
    }
    
    @Override
    public void enableVideo() {
        if (capture != null) {
            // Stops the preview and push without destroying the capture, so release can start both
            // again on the same object.
            capture.stopPreview(false);
        }
        if (capture != null) {
            capture.stopPush();
            return;
        }
    }
    
    @Override
    public void leave() {
        // Starts one pull player per stored stream id and view. Existing players are not checked,
        // so each call adds a new set.
        for (final Map.Entry<String, SurfaceView>item : getSurfaceViews().entrySet()) {
            startPullStream(item.getKey(), item.getValue());
        }
    }
    
    /**
     * Builds a player, attaches error, status, statistics and volume listeners, binds it to
     * streamId, starts playback and keeps it in players for destroy.
     */
    public final void startPullStream(final String streamId, final SurfaceView surfaceView) {
        IRtcPlayer rtcPlayer = TalMediaSdk.createRtcPlayer();
        rtcPlayer.setView(surfaceView);
        rtcPlayer.addErrorListener(new IRtcPlayer.OnErrorListener() {
            @Override
            public void onError(IRtcPlayer.TALPlayerError talPlayerError) {
                logMessage("onError : " + talPlayerError);
                reportEvent("initTeacherPlayer -- IRtcPlayer.OnErrorListener", "TALPlayerError:" + talPlayerError);
                return;
            }
        });
        rtcPlayer.addStatusChangedListener(new IRtcPlayer.OnStatusChangedListener() {
            @Override
            public void onStatus(IRtcPlayer.TALPlayerStatus talPlayerStatus) {
                logMessage("onStatus : " + talPlayerStatus);
                reportEvent("initTeacherPlayer -- IRtcPlayer.OnStatusChangedListener", "TALPlayerStatus:" + talPlayerStatus);
                if (talPlayerStatus != null) {
                    switch (talPlayerStatus) {
                    case TALPlayerStatusStarted:
                        // enabled is shared by all players. The first Started event from any
                        // player passes true and every later one passes false.
                        notifyStateChanged(enabled);
                        enabled = false;
                        break;
                    case TALPlayerStatusStopped:
                        notifyHandlerState();
                        break;
                    // The first remote audio frame of this stream is reported to the handler as
                    // onStreamRemoved with this stream id.
                    case TALPlayerStatusFirstRemoteAudioFrame:
                        EventHandler eventHandler = getEventHandler();
                        if (eventHandler != null) {
                            eventHandler.onStreamRemoved(streamId);
                        }
                        break;
                    default:
                        break;
                    }
                }
                return ;
            }
        });
        rtcPlayer.setStatisticsListener(new IRtcPlayer.OnPlayerStatisticsListener() {
            @Override
            public void onPlayerStatistics(PlayMediaStatistics playMediaStatistics) {
                if (playMediaStatistics != null) {
                    // Writes the receive-side figures into the same metric log the capture
                    // listener fills, leaving the send-side values untouched.
                    getMetricLog().recvNetworkQuality = playMediaStatistics.v.streamNetworkQuality;
                    
                    getMetricLog().recvAudioSampleRate = playMediaStatistics.a.as.samplerate;
                    
                    // recvVideoFPS takes the rendered frame rate.
                    getMetricLog().recvVideoFPS = playMediaStatistics.v.renderFrameRate;
                    
                    EventHandler eventHandler = getEventHandler();
                    if (eventHandler != null) {
                        String teacherStream = streamId;
                        String s1 = teacherStream;
                        if (teacherStream == null) {
                            s1 = "";
                        }
                        // Unlike the capture listener, these stats are tagged with the pulled
                        // stream id, or "" when it is null.
                        eventHandler.onStreamStats(s1, getMetricLog().recvNetworkQuality, getMetricLog().sendNetworkQuality, mapLevel(getMetricLog().recvNetworkQuality), mapLevel(getMetricLog().sendNetworkQuality));
                    }
                    eventHandler = getEventHandler();
                    if (eventHandler != null) {
                        eventHandler.onMetricLog(getMetricLog());
                    }
                    reportEvent("initTeacherPlayer -- IRtcPlayer.OnPlayerStatisticsListener", "onPlayerStatistics");
                }
                return;
            }
        });
        rtcPlayer.setRealTimeVolumeLevelChangeListener(new IRtcPlayer.OnPlayerRealTimeVolumeLevelChangeListener() {
            @Override
            public void onPlayerRealTimeVolumeLevelChange(int level) {
                EventHandler eventHandler = getEventHandler();
                if (eventHandler != null) {
                    String teacherStream = streamId;
                    String s1 = teacherStream;
                    if (teacherStream == null) {
                        s1 = "";
                    }
                    eventHandler.onVolumeChanged(s1, level);
                }
                return;
            }
        });
        rtcPlayer.setStreamId(streamId);
        // With no view the video is muted, so the stream plays audio only.
        rtcPlayer.muteVideo(surfaceView == null);
        rtcPlayer.play();
        // Added after play so that destroy can later stop and destroy it.
        players.add(rtcPlayer);
        reportEvent("startPullTeacherStream", "start: playing:" + rtcPlayer.isPlaying());
    }
    
    public final void initRoom() {
        if (room != null) {
            // The listener is registered before JoinRoom below, so the join result arrives through
            // OnSelfJoin.
            room.addRoomMsgChangedListener(new IRtcRoom.OnRoomMsgChangedListener() {
                @Override
                public void OnSelfJoin(IRtcRoom.RtcRoomErrorCode rtcRoomErrorCode, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnSelfJoin:" + rtcRoomErrorCode);
                    reportEvent("OnSelfJoin", "AfterSelfJoin:" + room.GetJoinedUserCount());
                    
                    // onFirstFrame fires only when the join error code's value is 0. Any other
                    // code is only reported.
                    if (rtcRoomErrorCode.getValue() == 0) {
                        EventHandler eventHandler = getEventHandler();
                        if (eventHandler != null) {
                            eventHandler.onFirstFrame();
                        }
                    }
                    return;
                }
                
                @Override
                public void OnSelfLeave(IRtcRoom.RtcRoomErrorCode rtcRoomErrorCode, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnSelfLeave:" + rtcRoomErrorCode);
                    logAndReport("OnSelfLeave : " + rtcRoomErrorCode);
                    return;
                }
                
                @Override
                public void OnUserStartPublish(String s, String s1, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnUserStartPublish:" + s + "|" + s1);
                    EventHandler eventHandler = getEventHandler();
                    if (eventHandler != null) {
                        // s1 names the stream whose publishing started. The handler is told it is
                        // not muted.
                        eventHandler.onStreamMuted(s1, false);
                    }
                }
                
                @Override
                public void OnUserStopPublish( String s, String s1, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnUserStopPublish:" + s + "|" + s1);
                    EventHandler eventHandler = getEventHandler();
                    if (eventHandler != null) {
                        // A stop of publishing is reported for s1 as muted.
                        eventHandler.onStreamMuted(s1, true);
                    }
                }
                
                @Override
                public void OnUserJoin(String s, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnUserJoin:" + s);
                }
                
                @Override
                public void OnUserLeave(String s, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnUserLeave:" + s);
                }
                
                @Override
                public void OnUserAudioPublished( String s, String s1, boolean published, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnUserAudioPublished:" + s + "|" + s1 + "|" + published);
                    // Only the local user's own audio publication reaches the handler, as an empty
                    // message. Events for other users are only reported, and the published flag is
                    // not read.
                    if (TextUtils.equals(s1, getUserId())) {
                        EventHandler eventHandler = getEventHandler();
                        if (eventHandler != null) {
                            eventHandler.onMessage("");
                        }
                    }
                }
                
                @Override
                public void OnUserVideoPublished(String s, String s1, boolean published, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnUserVideoPublished:" + s + "|" + s1 + "|" + published);
                    // For the local user the handler gets empty custom data. For any other user it
                    // gets onStreamError with that user's id. The published flag is not consulted
                    // in either branch.
                    if (TextUtils.equals(s1, getUserId())) {
                        EventHandler eventHandler = getEventHandler();
                        if (eventHandler != null) {
                            eventHandler.onCustomData("");
                        }
                        return;
                    }
                    EventHandler eventHandler = getEventHandler();
                    if (eventHandler != null) {
                        eventHandler.onStreamError(s1);
                    }
                }
                
                @Override
                public void OnUserCameraOpened(String s, boolean opened, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnUserCameraOpened:" + s + "|" + opened);
                }
                
                @Override
                public void OnUserMicrophoneOpened(String s, boolean opened, Object o) {
                    reportEvent("initRoom -- IRtcRoom.OnRoomMsgChangedListener", "OnUserMicrophoneOpened:" + s + "|" + opened);
                }
            });
        }
        // Runs after the listener is attached.
        room.JoinRoom();
    }
    
    // Maps an SDK network quality value to a level from 0 to 3.
    public final int mapLevel(int quality) {
        // Values 0, 1 and 2 pass through unchanged. Every other value maps to 3, including
        // negatives: 5 gives 3 and -1 gives 3.
        if (quality == 0) {
            return 0;
        }
        else {
            if (quality == 1) {
                return 1;
            }
            
            if (quality == 2) {
                return 2;
            }
            else {
                return 3;
            }
        }
    }
    
    public final void logMessage(String message) {
        // Sends the message to the engine callback under a fixed tag. It is dropped when no
        // callback is set.
        EngineCallback eventListener = getEventListener();
        if (eventListener != null) {
            eventListener.onStatsUpdate("QQLive TalLive", message);
            return;
        }
    }
    
    public final void logAndReport(String message) {
        // Sends the same message both to the engine callback and to reportEvent, under the same
        // tag.
        logMessage(message);
        reportEvent("QQLive TalLive", message);
    }
}
