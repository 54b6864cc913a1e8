/*
 * Captures microphone PCM with AudioRecord on a dedicated thread and hands it to native code in
 * frames of a caller-chosen size. open() checks the record permission, picks a read chunk from the
 * device's output frames-per-buffer and builds the recorder. start() spawns a thread running
 * run(), which reads fixed chunks into a ring buffer and forwards each complete frame through
 * recordFrame together with mNativeInstance. stop() clears isStarted and waits for the thread to
 * set isStopped and end, and close() stops and then releases the recorder. open() must succeed
 * before start(), or run() exits at once.
 */
package com.garrora.mediasdk;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import com.garrora.mediasdk.permissioneverywhere.PermissionCheckUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudAudioCapture implements Runnable {

    public static final String TAG = "NativeAudioCapture";

    /**
     * Thread lifecycle flags: isStarted keeps the read loop going, isStopped turns true once run()
     * has left its loop, and isStopping lets only one close() release the recorder.
     */
    public final AtomicBoolean isStarted = new AtomicBoolean(false);
    public final AtomicBoolean isStopped = new AtomicBoolean(true);
    public final AtomicBoolean isStopping = new AtomicBoolean(false);
    public Thread mRecordThread = null;
    public AudioRecord mAudioRecord = null;
    public int mSampleRate;
    public int mChannelCount;
    public int mBytePerSample;
    public int mSamplePerFrame;
    public int mSampleBufferSize;
    public int mMode;
    public int framesPerBufferInt;
    /**
     * Bytes read from AudioRecord per call, framesPerBufferInt times the bytes of one sample
     * frame; the ring buffer in run() is sized as a multiple of it.
     */
    public int AudioRecordBufferSize;


    public boolean isPermissionGranted = false;
    public final AtomicBoolean isPermissionResponse = new AtomicBoolean(false);

    /**
     * Opaque handle passed back with every native callback so native code can find its owner.
     */
    public long mNativeInstance = 0;

    public static native void InitJni();

    public CloudAudioCapture(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    /**
     * The thread is stopped first so run() no longer touches mAudioRecord; the isStopping
     * compare-and-set keeps concurrent callers from releasing the recorder twice.
     */
    public void close() {
        TALLog.debug("NativeAudioCapture close");
        stop();
        if (isStopping.compareAndSet(false, true)) {
            if (null != mAudioRecord) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
            isStopping.set(false);
        }
    }

    /**
     * Returns 0 on success, -3 when RECORD_AUDIO is not granted and -1 when AudioRecord fails to
     * initialize. The permission outcome is also sent to native through JniMsgManager, with a
     * different last argument for each case.
     */
    public int open(int sampleRate, int channelCount, int bytePerSample, int samplePerFrame, int mode) {
        //RECORD_AUDIO
        if(!PermissionCheckUtils.checkPermission(Manifest.permission.RECORD_AUDIO)){
            TALLog.error("NativeAudioCaptureRECORD_AUDIO permission failed");
            JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(7, 0, 2));
            return -3;
        } else {
            JniMsgManager.instence().msgToJni(new JniMsgManager.JniMsg(7, 0, 3));
        }
        TALLog.debug("NativeAudioCapture open mode: " + mode);
        if (Build.VERSION.SDK_INT >= 17) {
            try {
            // Any failure while querying the output buffer size resets framesPerBufferInt to 0, so
            // the 256-sample default below applies.
            AudioManager am = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
            String value = am.getProperty(AudioManager.
                    PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            if (value != null) {
                framesPerBufferInt = Integer.parseInt(value);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // With a null handler the callback runs on the main looper; there it calls stop(),
                // which joins the record thread, then start(), which spawns a new one on the same
                // recorder.
                am.registerAudioRecordingCallback(new AudioManager.AudioRecordingCallback(){
                    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                        TALLog.debug("NativeAudioCapture onRecordingConfigChanged size:" + configs.size()+" isStopped:"+isStopped.get()+" isStarted:"+isStarted.get());
                        // 录音配置全部丢失且仍在采集时重启采集
                        if(configs.size()==0 && isStarted.get()){
                            stop();
                            start();
                        }
                    }
                },null);
            }
            } catch (Exception e) {
                framesPerBufferInt = 0;
                e.printStackTrace();
            }
            TALLog.debug("NativeAudioCaptureframesPerBuffer size:" + framesPerBufferInt);
        }
        if(framesPerBufferInt == 0){
            framesPerBufferInt = 256; //samples
        }
        // Doubles until at least 256 samples: a reported 96 becomes 192 and then 384, while 240
        // becomes 480.
        while(framesPerBufferInt<256){
            framesPerBufferInt = framesPerBufferInt<<1;
        }
        mMode = mode;
        mSampleRate = sampleRate;
        mChannelCount = channelCount;
        mBytePerSample = bytePerSample;
        mSamplePerFrame = samplePerFrame;
        // frameSize is bytes per sample frame across channels, e.g. 2 channels at 2 bytes gives 4.
        // Only a channel count of 2 maps to stereo and only 2 bytes to 16-bit; other values fall
        // back to mono or 8-bit.
        int frameSize = mChannelCount * mBytePerSample;
        int channelConfig = mChannelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int pcmAudioFormat = mBytePerSample == 2 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT; //ENCODING_PCM_FLOAT 最低为 api 21
        //获取到录音的最小 buffer-size
        int minAudioRecordBufferSize = AudioRecord.getMinBufferSize(mSampleRate, channelConfig, pcmAudioFormat);
        // mSampleBufferSize is the frame handed to native and AudioRecordBufferSize the chunk read
        // per call; 480 samples mono 16-bit gives 960 bytes, and 256 samples gives a 512-byte
        // chunk.
        mSampleBufferSize = mSamplePerFrame * frameSize;
        AudioRecordBufferSize = framesPerBufferInt * frameSize;
        // The recorder's internal buffer is raised to at least two read chunks, 1024 bytes in that
        // example.
        if(minAudioRecordBufferSize< (AudioRecordBufferSize<<1)){
            minAudioRecordBufferSize = AudioRecordBufferSize<<1;
        }
        // Only these three sources are kept; any other requested value records from MIC.
        if (mMode != MediaRecorder.AudioSource.VOICE_COMMUNICATION && mMode != MediaRecorder.AudioSource.DEFAULT && mMode != MediaRecorder.AudioSource.CAMCORDER) {
            mMode = MediaRecorder.AudioSource.MIC;
        }
        mAudioRecord = new AudioRecord(
                mMode,
                mSampleRate,
                channelConfig,
                pcmAudioFormat,
                minAudioRecordBufferSize);

        // A recorder that failed to initialize is released at once, leaving mAudioRecord null and
        // returning -1.
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "Failed during initialization of AudioRecord");
            mAudioRecord.release();
            mAudioRecord = null;
            return -1;
        }
        TALLog.debug("NativeAudioCaptureAudio record: got "
                + (mAudioRecord.getChannelCount() >= 2 ? "stereo" : "mono") + " "
                + (mAudioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT ? "16-bit" : "8-bit")
                + " " + (mAudioRecord.getSampleRate() / 1000f) + "kHz, " + mSamplePerFrame + " frames buffer");

        return 0;
    }

    @Override
    public void run() {
        if (mAudioRecord == null) {
            TALLog.error("NativeAudioCaptureUninitialized audioRecord!!!!");
            isStopped.set(true);
            return;
        }

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

        //用来发送给native
        byte[] buffer = new byte[mSampleBufferSize];
        //用来接收audio record
        int cacheEnough = 2 * ((int) (buffer.length / (float) AudioRecordBufferSize) + 1) * AudioRecordBufferSize;
        // Ring size is twice (whole chunks per frame plus one) chunks: 2*((int)(960/512f)+1)*512 =
        // 2048. As a multiple of the chunk, every read at cachePos fits before the end without
        // wrapping, and it exceeds a frame plus a chunk, so unread bytes are never overwritten.
        byte[] cacheBuffer = new byte[cacheEnough];
        // cachePos is where the next read lands, cacheReadPos where the next frame is taken, and
        // cacheNeedReadLen the bytes between them.
        int cachePos = 0;
        int cacheNeedReadLen = 0;
        int cacheReadPos = 0;
        int audioSource = mAudioRecord.getAudioSource();
        // 仅用于日志输出
        if (audioSource == MediaRecorder.AudioSource.DEFAULT) {
            audioSource = MediaRecorder.AudioSource.MIC;
        } else if (audioSource == MediaRecorder.AudioSource.VOICE_COMMUNICATION) {
            audioSource = MediaRecorder.AudioSource.VOICE_CALL;
        } else if (audioSource == MediaRecorder.AudioSource.CAMCORDER) {
            audioSource = MediaRecorder.AudioSource.VOICE_UPLINK;
        }
        TALLog.debug("NativeAudioCaptureAECPARAM: [YUNKONG AEC] AudioRecord AudioSource=" + audioSource +
                "cacheBufferSize: "+cacheEnough+"  "+(cacheEnough/AudioRecordBufferSize));
        TALLog.debug("NativeAudioCapturerun ========== detect built in AEC  厂商-型号："
                +BuildInfo.getDeviceManufacturer() + "-" + BuildInfo.getDeviceModel()+" 版本 "+BuildInfo.getBuildRelease());

        //音频记录器开始录音
        mAudioRecord.startRecording();
        // A recorder that did not enter the recording state is reported to native as a device
        // error; the loop then runs and its first failed read ends it.
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            onError(CaptureCommon.CaptureEvent.CAPTURE_AUDIO_DEVICE_ERROR.getValue(), mNativeInstance);
        }

        while (isStarted.get()) {
            //从audio record中拿数据
            int readResult = mAudioRecord.read(cacheBuffer,cachePos,AudioRecordBufferSize);

            // Only a read of exactly one chunk is accepted; a short read or a negative error code
            // reports a device error and leaves the loop.
            if (AudioRecordBufferSize==readResult){
                cachePos += readResult;
                cacheNeedReadLen += readResult;
                if(cachePos>=cacheEnough){
                    cachePos -= cacheEnough;
                }
                // Sends every complete frame: with a 960-byte frame and 512-byte chunks, the first
                // read leaves 512 pending, the second makes 1024, sends one frame and leaves 64.
                while(cacheNeedReadLen>=buffer.length) {
                    int cacheDiff = cacheEnough-cacheReadPos;
                    if(cacheDiff>=buffer.length){
                        System.arraycopy(cacheBuffer,cacheReadPos,buffer,0,buffer.length);
                    } else {
                        System.arraycopy(cacheBuffer,cacheReadPos,buffer,0,cacheDiff);
                        System.arraycopy(cacheBuffer,0,buffer,cacheDiff,buffer.length-cacheDiff);
                    }
                    cacheNeedReadLen -= buffer.length;
                    cacheReadPos += buffer.length;
                    if(cacheReadPos>=cacheEnough){
                        cacheReadPos -= cacheEnough;
                    }
                    //发送buffer到native
                    recordFrame(buffer, buffer.length, mNativeInstance);
                }
            } else {
                TALLog.error("NativeAudioCapture AudioRecord.read failed " + readResult);
                onError(CaptureCommon.CaptureEvent.CAPTURE_AUDIO_DEVICE_ERROR.getValue(), mNativeInstance);
                break;
            }
        }
        TALLog.debug("NativeAudioCapture CloudAudioCapture exit");
        // isStopped is set before AudioRecord.stop(), but stop() also joins this thread, so a
        // caller of stop() returns only after the recorder has stopped.
        isStopped.set(true);
        if (mAudioRecord != null) {
            mAudioRecord.stop();
        }
    }

    public void start() {
        TALLog.debug("NativeAudioCapture start");
        // The compare-and-set makes repeated calls spawn only one thread; isStopped is cleared
        // before the thread exists so a racing stop() waits for it.
        if (isStarted.compareAndSet(false, true)) {
            isStopped.set(false);
            mRecordThread = new Thread(this);
            mRecordThread.start();
        }
    }

    public void stop() {
        TALLog.debug("NativeAudioCapture stop");
        // Only the call that flips isStarted waits: it polls isStopped every 10 ms through a timed
        // wait on isStarted's monitor, then joins. If run() already ended after a read error,
        // isStopped is true and only the join remains.
        if (isStarted.compareAndSet(true, false)) {
            while (!isStopped.get()) {
                synchronized (isStarted) {
                    try {
                        isStarted.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                mRecordThread.join();
                mRecordThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 回调native 拿录制的pcm数据
     */
    private native int recordFrame(byte[] pData, int len, long handler);


    /**
     * 回调错误给native
     */
    private native void onError(int errcode, long handler);
}
