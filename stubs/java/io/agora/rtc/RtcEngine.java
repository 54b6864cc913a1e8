// Stand-in for the Agora RTC SDK (io.agora.rtc is not served). No media leaves the process: the engine keeps
// its settings, answers join/leave through the event handler on its own callback thread, and reports streams
// between engines of this process that sit in the same channel (user joined/offline, first remote audio and
// video frames for users that publish). Error codes: 0 ok, -2 invalid argument, -7 not initialized.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * No periodic callback is raised here: onRtcStats, onLocalVideoStats and onRemoteVideoStats never
 * come, while the Agora SDK sends them about every two seconds in a channel.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static RtcEngine instance;
    /** Who publishes in a channel besides this process's engines (the vendor's servers); none by default. */
    private static volatile Directory directory;

    /** The publishers of a channel as the vendor's servers list them (uids that send audio and video). */
    public interface Directory {
        List<Integer> publishers(String channel);
    }

    /** Where the stand-in learns the publishers of a channel it joins (e.g. the server stand-in's rooms). */
    public static void setDirectory(Directory d) {
        directory = d;
    }

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "agora-callbacks");
        t.setDaemon(true);
        return t;
    });
    private final Map<Integer, Boolean> mutedRemoteVideo = new HashMap<>();
    private final List<String> parameters = new CopyOnWriteArrayList<>();

    private String channel;
    private int uid;
    private long joinTime;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localAudioEnabled = true;
    private boolean localAudioMuted;
    private boolean previewing;
    private String logFile;
    private String encryptionMode;
    private String encryptionSecret;
    private int channelProfile;
    private int audioProfile;
    private int audioScenario;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();

    protected RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) {
            instance = new RtcEngine(context, appId, handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance.callbacks.shutdown();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void post(Runnable r) {
        if (!callbacks.isShutdown()) {
            callbacks.execute(r);
        }
    }

    private int elapsed() {
        return (int) (System.currentTimeMillis() - joinTime);
    }

    private boolean publishesVideo() {
        return videoEnabled && localVideoEnabled;
    }

    private boolean publishesAudio() {
        return localAudioEnabled && !localAudioMuted;
    }

    /**
     * Token and optionalInfo are ignored, so no join fails for a bad token, unlike the SDK, whose
     * servers check it.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return -2;
        }
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel != null) {
                return -17;
            }
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : (int) (Math.random() * Integer.MAX_VALUE) + 1;
            joinTime = System.currentTimeMillis();
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
        }
        final String joined = channelName;
        final int myUid = uid;
        post(() -> {
            handler.onConnectionStateChanged(2, 0);
            handler.onJoinChannelSuccess(joined, myUid, elapsed());
            handler.onConnectionStateChanged(3, 1);
            if (publishesAudio()) handler.onFirstLocalAudioFrame(elapsed());
        });
        for (RtcEngine other : others) {
            other.remoteJoined(this);
            remoteJoined(other);
        }
        Directory d = directory;
        if (d != null) {
            List<Integer> listed = d.publishers(channelName);
            if (listed != null) {
                // Each listed uid is reported as sending audio and 640x360 video, whatever it
                // sends; the SDK reports only streams that arrive.
                for (final Integer remoteUid : listed) {
                    if (remoteUid != null && remoteUid != myUid) {
                        final VideoEncoderConfiguration.VideoDimensions size = VideoEncoderConfiguration.VD_640x360;
                        post(() -> {
                            handler.onUserJoined(remoteUid, elapsed());
                            handler.onFirstRemoteAudioFrame(remoteUid, elapsed());
                            handler.onFirstRemoteVideoDecoded(remoteUid, size.width, size.height, elapsed());
                            handler.onFirstRemoteVideoFrame(remoteUid, size.width, size.height, elapsed());
                        });
                    }
                }
            }
        }
        return 0;
    }

    private void remoteJoined(RtcEngine remote) {
        final int remoteUid = remote.uid;
        final boolean video = remote.publishesVideo();
        final boolean audio = remote.publishesAudio();
        final VideoEncoderConfiguration.VideoDimensions d = remote.encoderConfiguration == null
                ? VideoEncoderConfiguration.VD_640x360 : remote.encoderConfiguration.dimensions;
        post(() -> {
            handler.onUserJoined(remoteUid, elapsed());
            if (audio) handler.onFirstRemoteAudioFrame(remoteUid, elapsed());
            if (video) {
                handler.onFirstRemoteVideoDecoded(remoteUid, d.width, d.height, elapsed());
                handler.onFirstRemoteVideoFrame(remoteUid, d.width, d.height, elapsed());
            }
        });
    }

    private void remoteLeft(final int remoteUid) {
        post(() -> handler.onUserOffline(remoteUid, 0));
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        synchronized (CHANNELS) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            others = new ArrayList<>(members);
            if (members.isEmpty()) CHANNELS.remove(channel);
            stats.totalDuration = elapsed() / 1000;
            stats.users = members.size() + 1;
            channel = null;
        }
        final int myUid = uid;
        for (RtcEngine other : others) {
            other.remoteLeft(myUid);
        }
        post(() -> {
            handler.onLeaveChannel(stats);
            handler.onConnectionStateChanged(1, 5);
        });
        return 0;
    }

    /**
     * Canvases are only stored and nothing is drawn into their views, unlike the SDK, which
     * renders video there.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return -2;
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    /**
     * Stored but never read, so it changes nothing; the SDK stops receiving that user's video.
     */
    public int muteRemoteVideoStream(int uid, boolean muted) {
        mutedRemoteVideo.put(uid, muted);
        return 0;
    }

    /**
     * These flags are read only when engines join; later changes reach no other engine, while the
     * SDK tells remote users, for example through onRemoteAudioStateChanged.
     */
    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int startPreview() {
        if (!videoEnabled) return -7;
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int setEncryptionMode(String mode) {
        encryptionMode = mode;
        return 0;
    }

    public int setEncryptionSecret(String secret) {
        encryptionSecret = secret;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (config == null) return -2;
        encoderConfiguration = config;
        return 0;
    }

    public int setParameters(String parameters) {
        if (parameters == null || !parameters.trim().startsWith("{")) return -2;
        this.parameters.add(parameters);
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    /**
     * Checks the interval only; onAudioVolumeIndication is never raised, whereas the SDK calls it
     * at each interval.
     */
    public int enableAudioVolumeIndication(int interval, int smooth) {
        return interval == 0 || interval >= 10 ? 0 : -2;
    }

    /** Reports a network quality for the local user (uid 0): without a network, "unknown" (0). */
    public int enableLastmileTest() {
        // Raised once; the SDK reports the last-mile result repeatedly through onLastmileQuality.
        post(() -> handler.onNetworkQuality(0, 0, 0));
        return 0;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** The engine created in this process, or null (what a device would show on its screen, for tests). */
    public static synchronized RtcEngine current() {
        return instance;
    }

    /** The channel this engine sits in, or null. */
    public synchronized String channel() {
        synchronized (CHANNELS) {
            return channel;
        }
    }

    /** Whether the local microphone is sent (enabled and not muted), as the others in the channel would hear it. */
    public synchronized boolean sendsAudio() {
        return publishesAudio();
    }

    /** The view the remote uid's video is rendered into, or null. */
    public synchronized android.view.View remoteView(int remoteUid) {
        VideoCanvas canvas = remoteCanvases.get(remoteUid);
        return canvas == null ? null : canvas.view;
    }
}
