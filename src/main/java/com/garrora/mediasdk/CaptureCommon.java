/*
 * Shared types for capture and playback. Listener interfaces deliver frames, audio, snapshots,
 * statistics, volume levels and status events to callers, alongside integer-coded enums and
 * parameter holders. An integer-coded enum constant either gives its value explicitly or takes one
 * more than the previous constant's value, carried in a nested Counter class. fromInteger maps a
 * raw integer back to a constant. VideoFrame carries one image with its format, buffers, strides,
 * crop and rotation; OverlayFileParam holds the settings passed to IOverlayFile.
 */
package com.garrora.mediasdk;

public class CaptureCommon {


    public interface OnStatusChangedListener
    {
        public void OnCaptureEvent(CaptureEvent event, int extra);
    }

    public static enum MirrorMode
    {
        /**
         * The implicit values count up from 0: Only_Preview is 1, Only_Remote 2, Preview_Remote 3.
         */
        Video_Mirror_None(0),
        Video_Mirror_Only_Preview,
        Video_Mirror_Only_Remote,
        Video_Mirror_Preview_Remote;

        public final int val;

        /**
         * Constants are built in declaration order, so this takes one past the previous constant's
         * value; inserting or reordering constants shifts every implicit value after that point.
         */
        private MirrorMode() 
        {
            this(Counter.nextValue);
        }

        private MirrorMode(int val)
        {
            this.val = val;
            Counter.nextValue = this.val + 1;
        }

        public int getValue()
        {
            return val;
        }

        /**
         * Enum constructors may not read the enum's own static fields, so the running counter
         * lives in a nested class, which initializes on first use.
         */
        private static class Counter
        {
            private static int nextValue = 0;
        }
    }

    /**
     * A fresh frame has null buffers, zero size, strides and crop, a null videoType and Rotate_0,
     * so a consumer must check what the producer filled.
     */
    public static class VideoFrame
    {
        public int videoWidth = 0;
        public int videoHeight = 0;
        public VideoDataType videoType;
        public byte[] y_data = null;
        public byte[] u_data = null;
        public byte[] v_data = null;
        public byte[] data = null;
        public int y_stride = 0;
        public int u_stride = 0;
        public int v_stride = 0;
        public long timeStamp;
        public int cropLeft = 0;
        public int cropRight = 0;
        public int cropBottom = 0;
        public int cropTop = 0;
        /**
         * fromInteger(0) resolves to Rotate_0.
         */
        public Rotate rotate = Rotate.fromInteger(0);
    }

    public static interface CaptureVideoSinkListener
    {
        public void onCaptureFrame(VideoFrame frame);
    }

    public static interface PlayerVideoSinkListener
    {
        public void onVideoFrame(VideoFrame frame);
    }

    public static interface PlayerAudioSinkListener
    {
        public void onAudioFrame(byte[] data, int sampleRate, int channels);
    }

    public static interface CaptureAudioSinkListener {
        public void onAudioFrame(byte[] data, int bytesPerSample, int channels, int samples, int length, long timestamp);
    }

    public static interface SnapshotListener {
        public void onSnapshot(byte[] data, int length);
    }

    public static enum Rotate
    {
        Rotate_0(0),
        Rotate_90(90),
        Rotate_180(180),
        Rotate_270(270);

        public final int val;
        /**
         * A constant declared without an angle would take one past the previous angle, e.g. 271
         * after Rotate_270.
         */
        private Rotate()
        {
            this(Counter.nextValue);
        }

        private Rotate(int val)
        {
            this.val = val;
            Counter.nextValue = this.val + 1;
        }
        public int getValue()
        {
            return val;
        }
        private static class Counter
        {
            private static int nextValue = 0;
        }
        /**
         * Matches only the four exact angles; any other input, such as 45 or -90, falls back to
         * Rotate_0 instead of failing.
         */
        public static Rotate fromInteger(int n)
        {
            if (n == Rotate_0.getValue())
            {
                return Rotate_0;
            }
            else
            if (n == Rotate_90.getValue())
            {
                return Rotate_90;
            }
            else
            if (n == Rotate_180.getValue())
            {
                return Rotate_180;
            }
            else
            if (n == Rotate_270.getValue())
            {
                return Rotate_270;
            }

            return Rotate_0;
        }
    }

    public static enum VideoDataType
    {
        VideoDataUnknow(0),
        VideoDataYUV420(2),
        VideoDataNV21(4);

        public final int val;
        private VideoDataType()
        {
            this(Counter.nextValue);
        }

        private VideoDataType(int val)
        {
            this.val = val;
            Counter.nextValue = this.val + 1;
        }
        public int getValue()
        {
            return val;
        }
        private static class Counter
        {
            private static int nextValue = 0;
        }
        /**
         * 2 maps to YUV420 and 4 to NV21; 0 and every other value, such as 3, give
         * VideoDataUnknow.
         */
        public static VideoDataType fromInteger(int n)
        {
            if (n == VideoDataYUV420.getValue())
            {
                return VideoDataYUV420;
            }
            else
            if (n == VideoDataNV21.getValue())
            {
                return VideoDataNV21;
            }

            return VideoDataUnknow;
        }
    }


    /**录像类型
     * @attr {@link #MP4} mp4格式的文件
     * @attr {@link #FLV} flv格式的文件
     */
    public static enum RecordType
    {
        MP4("mp4"),
        FLV("flv"),
        ;

        /**
         * Lowercase format name, also returned by toString, so string concatenation yields "mp4"
         * or "flv".
         */
        public final String val;

        private RecordType(String val)
        {
            this.val = val;
        }

        public String toString()
        {
            return val;
        }
    }

    /**
     * Each constant pairs a numeric code with a readable description; isError treats codes from
     * 2000 up as errors.
     */
    public enum CaptureEvent
    {
        CAPTURE_EVENT_UNKNOWN(0, ""),
        CAPTURE_EVENT_START(1000, ""),
        /**
         * Implicit codes traced from the explicit anchors: PREVIEW_STARTED 1001, PREVIEW_STOPPED
         * 1002, PUBLISH_STARTED 1003, then a jump to 1006. MICROPHONE_OPEN_SUCCESS through
         * OVERLAY_FILE_DELETED run 1010 to 1015, and REC_FINISH is 1027. The errors run 2001 to
         * 2004, then 2008 to 2015 after CAMERA_NO_PERMISSION, and CAPTURE_ERROR_NETWORK through
         * NO_AVAILABLE_RELAY_SERVER run 3302 to 3306.
         */
        CAPTURE_EVENT_PREVIEW_STARTED("预览完成事件"),
        CAPTURE_EVENT_PREVIEW_STOPPED("预览结束事件"),
        CAPTURE_EVENT_PUBLISH_STARTED("推流完成事件"),
        CAPTURE_EVENT_PUBLISH_STOPPED(1006, "推流结束事件"),
        CAPTURE_EVENT_CAMERA_OPEN_SUCCESS(1009, "打开摄像头成功"),
        CAPTURE_EVENT_MICROPHONE_OPEN_SUCCESS("打开麦克风成功"),
        CAPTURE_EVENT_OVERLAY_FILE_OPEN_SUCCESS("打开播放文件成功"),
        CAPTURE_EVENT_OVERLAY_FILE_COMPLETION("播放文件完成"),
        CAPTURE_EVENT_OVERLAY_FILE_PAUSE("打开播放文件暂停"),
        CAPTURE_EVENT_OVERLAY_FILE_RESUME("打开播放文件恢复"),
        CAPTURE_EVENT_OVERLAY_FILE_DELETED("删除播放文件成功"),
        CAPTURE_EVENT_REC_START(1026, "录制开始"),
        CAPTURE_EVENT_REC_FINISH("录制结束"),
        CAPTURE_ERROR_START(2000, ""),
        CAPTURE_ERROR_RESOLUTION_INVALID("视频宽高错误"),
        CAPTURE_ERROR_VIDEO_CODEC_INIT_ERROR("视频编码器初始化错误"),
        CAPTURE_ERROR_CAMERA_DEVICE_ID_INVALID("错误的摄像头ID"),
        CAPTURE_ERROR_MICROPHONE_DEVICE_ID_INVALID("错误的录音设备ID"),
        CAPTURE_ERROR_CAMERA_NO_PERMISSION(2007, "没有摄像头权限"),
        CAPTURE_ERROR_AUDIORECORD_NO_PERMISSION("没有麦克风权限"),
        CAPTURE_ERROR_FAIL_TO_OPEN_CAMERA("打开摄像头失败，检查摄像头权限并确保有没有被其他APP占用"),
        CAPTURE_ERROR_CAMERA_DEVICE_ERROR("摄像头发生错误"),
        CAPTURE_AUDIO_DEVICE_ERROR("音频采集发生错误，检查录制权限"),
        CAPTURE_ERROR_OVERLAY_FILE_OPEN_FAILED("打开播放文件失败"),
        CAPTURE_ERROR_REC_START(""),
        CAPTURE_ERROR_REC_OPEN_FILE_ERROR("录制文件时创建文件失败,检查SD卡写权限"),
        CAPTURE_ERROR_REC_DISK_FULL("录制文件时检测到磁盘空间不够"),
        CAPTURE_ERROR_FORCE_LOGOUT(3206, "推流ID被占用"),
        CAPTURE_ERROR_SCHEDULE_SERVER(3301, "调度服务器错误"),
        CAPTURE_ERROR_NETWORK("网络错误"),
        CAPTURE_ERROR_NETWORK_RESUME("网络恢复"),
        CAPTURE_ERROR_NETWORK_DISCONNECTED("网络断开"),
        CAPTURE_ERROR_RELAY_SERVER("转发服务器错误"),
        CAPTURE_ERROR_NO_AVAILABLE_RELAY_SERVER("无可用转发服务器"),
        CAPTURE_EVENT_CONNECTION_LOST(3309, "只要 10 秒内和服务器无法建立连接就会触发一次且仅触发一次(仅互动流)");

        public final int val;
        public final String details;
        /**
         * Takes one past the previous constant's code, so adding a constant inside a run renumbers
         * the rest of that run up to the next explicit code.
         */
        private CaptureEvent(String details){
            this(CaptureEvent.Counter.nextValue, details);
        }
        private CaptureEvent(int val,String details)
        {
            this.val = val;
            this.details = details;
            CaptureEvent.Counter.nextValue = this.val + 1;
        }
        public int getValue(){
            return val;
        }
        /**
         * True for every code of 2000 or more. That includes CAPTURE_ERROR_START itself,
         * CAPTURE_ERROR_NETWORK_RESUME at 3303 and CAPTURE_EVENT_CONNECTION_LOST at 3309.
         */
        public boolean isError()
        {
            return (val >= CAPTURE_ERROR_START.getValue());
        }
        /**
         * Returns the description, which is empty for UNKNOWN, START, ERROR_START and
         * CAPTURE_ERROR_REC_START, so logging those prints nothing; name() or val gives a stable
         * identifier.
         */
        public String toString()
        {
            return details;
        }
        private static class Counter{
            private static int nextValue = 0;
        }
    }

    public static interface OnCaptureStatisticsListener
    {
        public void onCaptureStatistics(CaptureMediaStatistics statistics);
    }

    public static interface OnCaptureRealTimeVolumeLevelChangeListener
    {
        public void onCaptureRealTimeVolumeLevelChange(int level);
    }

    // 叠加文件处理接口
    public static interface IOverlayFile {
        public int destory();
        public int setOverlayFile(OverlayFileParam param);
        public void commit();
        public OverlayFileParam getParameter();
        public void resume();
        public void pause();
        public void setVolume(float volume);

        public void setAlpha(float alpha);
        public void setEuler(float pitch, float roll, float yaw);
    }
    /**
     * Defaults: x, y and z at 0; w, h and t at 50; raw, pitch and roll at 0; alpha 0.9; volume
     * 1.0. An instance is passed to IOverlayFile.setOverlayFile and returned by getParameter.
     */
    public static class  OverlayFileParam {
        public float x = 0.0f;
        public float y = 0.0f;
        public float z = 0.0f;
        public float w = 50.0f;
        public float h = 50.0f;
        public float t = 50.0f;
        public float raw = 0.0f;
        public float pitch = 0.0f;
        public float roll = 0.0f;
        public float alpha = 0.9f;
        public float volume = 1.0f;
    }
}
