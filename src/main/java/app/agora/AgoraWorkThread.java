/*
 * Runs a single RtcEngine on its own looper thread and lets any thread drive it. A public call
 * made from another thread packs its arguments into a Message with a numeric what code and posts
 * it to engineHandler. EngineHandler.handleMessage unpacks the message and calls the same method
 * again, which now runs on this thread and talks to the engine. The engine is created lazily by
 * initEngine. ChannelState is shared with EngineEventHandler, which receives the engine's
 * callbacks. Callers must start the thread and call waitReady before making cross-thread calls,
 * because engineHandler only exists once run has begun.
 */
package app.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;

import ce.rtc.EngineCallback;
import ce.rtc.EventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraWorkThread extends Thread {
    /**
     * Created in run on this thread, so it is null until the thread starts, and every cross-thread
     * call dereferences it.
     */
    public EngineHandler engineHandler;
    public final EngineEventHandler eventHandler;
    /**
     * Shared with eventHandler; holds the channel name and dimensions set here and is cleared by
     * leaveChannel2.
     */
    public ChannelState state;

    /**
     * Read only when initEngine actually creates the engine, so changing it once an engine exists
     * has no effect.
     */
    public String appId;
    /**
     * Set true at the end of run's setup and false at the start of exit2's on-thread shutdown;
     * waitReady spins on it.
     */
    public boolean ready;
    public final Context context;
    public String logPath;
    public EngineCallback logger;
    public JoinFailedCallback joinCallback;
    public RtcEngine engine;

    public EventHandler exitListener;

    public AgoraWorkThread(Context context, String logPath, JoinFailedCallback joinCallback, EngineCallback logger) {
        this.context = context;
        this.joinCallback = joinCallback;
        this.logger = logger;
        state = new ChannelState();
        // The engine log is a file inside the given directory, e.g. "/data/logs" becomes
        // "/data/logs/agoralog.txt".
        this.logPath = logPath + "/agoralog.txt";
        eventHandler = new EngineEventHandler(context, state, logger);
    }

    /**
     * Lets EngineHandler pass the listener stored by the off-thread exit2 call back into exit2 on
     * this thread.
     */
    public static EventHandler getExitListener(AgoraWorkThread agoraWorkThread) {
        return agoraWorkThread.exitListener;
    }

    public final void stopEnginePreview() {
        if (engine != null) {
            engine.stopPreview();
        }
    }

    public void muteRemoteVideo(int uid, boolean mute) {
        engine.muteRemoteVideoStream(uid, mute);
    }

    public final void startLocalVideo(SurfaceView surface, int uid) {
        if (Thread.currentThread() != this) {
            // The uid is logged as unsigned, so -1 shows as 4294967295.
            log("preview() - worker thread asynchronously " + surface + " " + (uid & 0xFFFFFFFFL));
            Message envelop = new Message();
            // The what code must match the case in EngineHandler.handleMessage, which casts obj
            // back to SurfaceView and the autoboxed Integer uid.
            envelop.what = 8212;
            envelop.obj = new Object[]{surface, uid};
            engineHandler.sendMessage(envelop);
            return;
        }
        // Skips the setup when the engine could not be created, e.g. when RtcEngine.create threw.
        if (initEngine() == null) return;
        engine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    public final void exit2(EventHandler exitListener) {
        // Stored before the thread check so the posted message can fetch it back through
        // getExitListener.
        this.exitListener = exitListener;
        /**
         * Careful! Exit could be called in other threads directly.
         */
        if (Thread.currentThread() != this) {
            log("exit() - exit app thread asynchronously");
            engineHandler.sendEmptyMessage(4112);
            return;
        }
        ready = false;
        log("exit() > start");
        // Quitting drops any still-queued messages and lets Looper.loop in run return, which ends
        // the thread.
        Looper.myLooper().quit();
        // After detaching, handleMessage ignores anything that still arrives.
        engineHandler.detach();
        RtcEngine.destroy();
        // Cleared so that a later initEngine call would create a fresh engine.
        engine = null;
        log("exit() > end");
        // The listener is told about the finished teardown through its onReconnecting method.
        if (this.exitListener != null)
            this.exitListener.onReconnecting();
    }

    public final void configEngine2(VideoEncoderConfiguration.VideoDimensions videoDimensions, String encryptionKey, String encryptionMode) {
        if (Thread.currentThread() != this) {
            log("configEngine() - worker thread asynchronously " + videoDimensions + " " + encryptionMode);
            Message envelop = new Message();
            envelop.what = 8210;
            envelop.obj = new Object[]{videoDimensions, encryptionKey, encryptionMode};
            engineHandler.sendMessage(envelop);
            return;
        }
        if (initEngine() == null) return;
        state.dimensions = videoDimensions;
        // Encryption is configured only for a non-empty key; a null or "" key leaves the engine's
        // encryption as it was.
        if (!TextUtils.isEmpty(encryptionKey)) {
            engine.setEncryptionMode(encryptionMode);
            engine.setEncryptionSecret(encryptionKey);
        }
        engine.setAudioProfile(0, 3);
        // Frame rate and orientation are fixed; only the dimensions vary per call.
        engine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(videoDimensions,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE));
        log("configEngine " + state.dimensions + " " + encryptionMode);
    }

    public final void leaveChannel2(String channel) {
        if (Thread.currentThread() != this) {
            log("leaveChannel() - worker thread asynchronously " + channel);
            Message envelop = new Message();
            envelop.what = 8209;
            envelop.obj = channel;
            engineHandler.sendMessage(envelop);
            return;
        }
        if (engine != null) {
            engine.leaveChannel();

            // Restores the same parameter and video enable that initEngine applies on creation, so
            // the engine keeps that setup for the next join.
            engine.setParameters("{\"rtc.force_unified_communication_mode\":true}");
            engine.enableVideo();
        }

        // Runs whether or not the engine exists; stopEnginePreview does its own null check.
        stopEnginePreview();

        state.reset();
        log("leaveChannel " + channel);
    }

    public final void onChannelJoined() {
    }

    public final void joinChannel2(String channel, int uid, String token) {

        // Runs on both passes, so an asynchronous join logs this line once on the caller's thread
        // and again on this thread.
        log("call joinChannel" + channel + " " + uid);
        if (Thread.currentThread() != this) {
            log("joinChannel() - worker thread asynchronously " + channel + " " + uid);
            Message envelop = new Message();
            envelop.what = 8208;
            // The strings travel in obj and the int uid in arg1, the layout handleMessage reads
            // back.
            envelop.obj = new String[]{channel, token};
            envelop.arg1 = uid;
            engineHandler.sendMessage(envelop);
            return;
        }
        if (initEngine() == null) return;
        // A null or empty token is passed as null. On a negative result joinCallback fires, and
        // the channel name below is still recorded.
        if (engine.joinChannel(TextUtils.isEmpty(token) ? null : token, channel, "", uid) < 0) {
            if (joinCallback != null)
                joinCallback.onJoinFailed();
        }
        state.channelName = channel;
        onChannelJoined();
        log("joinChannel " + channel + " " + uid);
    }

    public final void startRemoteVideo(SurfaceView surface, int uid) {
        if (Thread.currentThread() != this) {
            Message envelop = new Message();
            envelop.what = 8216;
            envelop.obj = new Object[]{surface, uid};
            engineHandler.sendMessage(envelop);
            return;
        }
        initEngine();
        engine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    public final void log(String s) {
        logger.onStatsUpdate("QQLive AgoraWorkThread", s);
    }

    /**
     * Creates the engine on first use and applies the common setup once; later calls return the
     * existing engine. Exceptions are swallowed, null is returned on failure, and the next call
     * tries again.
     */
    public final RtcEngine initEngine() {
        if (engine == null) {
            try {
                engine = RtcEngine.create(context, appId, eventHandler.handler);
                engine.setLogFile(logPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (engine == null) {
                return null;
            }
            engine.setChannelProfile(0);
            engine.setParameters("{\"rtc.force_unified_communication_mode\":true}");
            engine.enableVideo();
            engine.enableAudioVolumeIndication(100, 3);
        }
        return engine;
    }

    public void setAppId(String appId) {
        this.appId = appId;
        // Runs on the calling thread, so the engine may be created here rather than on the worker.
        initEngine();
    }

    public interface JoinFailedCallback {
        void onJoinFailed();
    }

    public EngineEventHandler getEventHandler() {
        return eventHandler;
    }

    public RtcEngine getEngine() {
        return engine;
    }

    /**
     * 开启本地推流路径预览
     */
    public void startPreview2() {
        if (Thread.currentThread() != this) {
            log("startPreview() - worker thread asynchronously ");
            Message envelop = new Message();
            envelop.what = 8217;
            engineHandler.sendMessage(envelop);
            return;
        }
        if (engine != null) {
            // The return code is only logged, not checked.
            int ret = engine.startPreview();
            log("setup local video, result : " + ret);
            engine.enableLocalVideo(true);
        }
    }

    public void stopPreview() {
        if (Thread.currentThread() != this) {
            log("startPreview() - worker thread asynchronously ");
            Message envelop = new Message();
            envelop.what = 8224;
            engineHandler.sendMessage(envelop);
            return;
        }
        if (engine != null) {
            engine.stopPreview();
            engine.enableLocalVideo(false);
        }
    }

    /**
     * Dispatches posted messages on the worker's looper; each case re-enters the matching public
     * method, which now sees it is on this thread and does the work.
     */
    private final static class EngineHandler extends Handler {

        public EngineHandler(AgoraWorkThread workThread) {
            this.workThread = workThread;
        }

        public AgoraWorkThread workThread;

        /**
         * Called by exit2 so messages delivered after shutdown are dropped by the null check
         * below.
         */
        public void detach() {
            workThread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (workThread == null) {
                return;
            }
            switch (msg.what) {
                case 8210:
                    Object[] config = (Object[]) msg.obj;
                    workThread.configEngine2((VideoEncoderConfiguration.VideoDimensions) config[0], (String) config[1], (String) config[2]);
                    break;
                case 8208:
                    String[] joinChannelData = (String[]) msg.obj;
                    workThread.joinChannel2(joinChannelData[0], msg.arg1, joinChannelData[1]);
                    break;
                case 8209:
                    workThread.leaveChannel2((String) msg.obj);
                    break;
                case 4112:
                    // Passes on the listener stored by the off-thread exit2 call, so the on-thread
                    // call keeps it.
                    workThread.exit2(getExitListener(workThread));
                    break;
                case 8216:
                    Object[] previewRoom = (Object[]) msg.obj;
                    // The cast unboxes the Integer stored when the message was built.
                    workThread.startRemoteVideo((SurfaceView) previewRoom[0], (int) previewRoom[1]);
                    break;
                case 8212:
                    Object[] startData = (Object[]) msg.obj;
                    workThread.startLocalVideo((SurfaceView) startData[0], (int) startData[1]);
                    break;
                case 8217:
                    workThread.startPreview2();
                    break;
                case 8224:
                    workThread.stopPreview();
            }
        }
    }

    /**
     * Polls every 20 ms until run() has created engineHandler and tried to create the engine. Cross-thread calls
     * need this first, because engineHandler is null until then. Interrupts are swallowed and
     * waiting continues.
     */
    public final void waitReady() {
        while (!ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            log("wait for " + AgoraWorkThread.class.getSimpleName());
        }
    }

    @Override
    public void run() {
        log("start to run");
        // Prepared before EngineHandler is created, because its no-argument Handler constructor
        // binds to this thread's looper.
        Looper.prepare();
        engineHandler = new EngineHandler(this);
        initEngine();
        // Set only after the handler exists and engine creation was tried, which is what waitReady relies on.
        ready = true;
        if (engine != null) {
            // Started only when engine creation succeeded.
            engine.enableLastmileTest();
        }

        // Blocks handling messages until exit2 quits the looper.
        Looper.loop();
    }
}
