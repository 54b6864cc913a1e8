/*
 * Plays PCM supplied by native code through a streaming AudioTrack on a dedicated thread. open()
 * picks a chunk size from the device's output frames-per-buffer and creates the track; start()
 * spawns a thread running run(), which takes audio focus, repeatedly pulls one frame from native
 * through renderFrame into a ring buffer and writes it to the track in fixed chunks. stop() clears
 * isRunning and waits for the thread to set isStopped and end, and close() then releases the
 * track. open() must succeed before start(), since run() uses mAudioTrack directly.
 */
package com.garrora.mediasdk;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class CloudAudioRender implements Runnable {

    public static final String TAG = "CloudAudioRender";

    /**
     * isRunning keeps the write loop going; isStopped turns true once run() leaves it, which
     * stop() polls for.
     */
    public final AtomicBoolean isRunning = new AtomicBoolean(false);
    public final AtomicBoolean isStopped = new AtomicBoolean(true);
    public Thread mRecordThread = null;
    public AudioTrack mAudioTrack = null;
    public int mSampleRate;
    public int mChannelCount;
    public int mBytePerSample;
    public int mSamplePerFrame;
    public int mSampleBufferSize;
    public int mMode;
    public int framesPerBufferInt;
    /**
     * Bytes written to the track per chunk, framesPerBufferInt times the frame size; the ring size
     * in run() is a multiple of it.
     */
    public int AudioRecordBufferSize;

    public long mNativeInstance = 0;

    public static native void InitJni();

    public CloudAudioRender(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    /**
     * The thread is stopped before the release so run() is done with mAudioTrack; a null track, as
     * after a failed open(), is skipped.
     */
    public void close() {
        TALLog.debug("CloudAudioRenderclose");
        stop();
        if (mAudioTrack != null) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    /**
     * Returns 0 once the track is initialized, otherwise -1 with mAudioTrack left null. Sizing
     * matches the capture side: frames per buffer default to 256 and double until at least 256,
     * and the track buffer holds at least two chunks.
     */
    public int open(int sampleRate, int channelCount, int bytePerSample, int samplePerFrame, int mode) {

        TALLog.debug("CloudAudioRenderopen stream type " + mode);
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                AudioManager am = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
                String value = am.getProperty(AudioManager.
                        PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
                if (value != null) {
                    framesPerBufferInt = Integer.parseInt(value);
                }
            } catch (Exception e) {
                framesPerBufferInt = 0;
                e.printStackTrace();
            }
            TALLog.debug("CloudAudioRenderframesPerBuffer size ========== " + framesPerBufferInt);
        }
        if(framesPerBufferInt == 0){
            framesPerBufferInt = 256; //samples
        }
        while(framesPerBufferInt<256){
            framesPerBufferInt = framesPerBufferInt<<1;
        }
        mMode = mode;
        mSampleRate = sampleRate;
        mChannelCount = channelCount;
        mBytePerSample = bytePerSample;
        mSamplePerFrame = samplePerFrame;
        int frameSize = mChannelCount * mBytePerSample;
        // Channel count 2 selects stereo output and 2 bytes per sample 16-bit PCM; other values
        // fall back to mono or 8-bit.
        int channelConfig = mChannelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int pcmAudioFormat = mBytePerSample == 2 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT; //ENCODING_PCM_FLOAT 最低为 api 21
        int minAudioRecordBufferSize = AudioRecord.getMinBufferSize(mSampleRate, channelConfig, pcmAudioFormat);
        mSampleBufferSize = mSamplePerFrame * frameSize;
        AudioRecordBufferSize = framesPerBufferInt * frameSize;
        if(minAudioRecordBufferSize< (AudioRecordBufferSize<<1)){
            minAudioRecordBufferSize = AudioRecordBufferSize<<1;
        }
        // mode is an AudioManager stream type; only music and voice call are kept, anything else
        // plays as music.
        if (mMode != AudioManager.STREAM_MUSIC && mMode != AudioManager.STREAM_VOICE_CALL) {
            mMode = AudioManager.STREAM_MUSIC;
        }
        mAudioTrack = new AudioTrack(
                mMode,
                sampleRate,
                channelConfig,
                pcmAudioFormat,
                minAudioRecordBufferSize,
                AudioTrack.MODE_STREAM);
        if (mAudioTrack.getState() != AudioRecord.STATE_INITIALIZED) {
            TALLog.error("CloudAudioRenderFailed during initialization of AudioRecord");
            mAudioTrack.release();
            mAudioTrack = null;
            return -1;
        }

        TALLog.debug("CloudAudioRenderAudio record: got "
                + (mAudioTrack.getChannelCount() >= 2 ? "stereo" : "mono") + " "
                + (mAudioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT ? "16-bit" : "8-bit")
                + " " + (mAudioTrack.getSampleRate() / 1000f) + "kHz, " + mSamplePerFrame + " frames buffer");

        return 0;
    }

    /**
     * Focus changes are only logged; this listener neither pauses nor lowers playback.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    String desc;
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            desc = "CloudAudioRenderAudioManager.AUDIOFOCUS_GAIN";
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            desc = "CloudAudioRenderAudioManager.AUDIOFOCUS_LOSS";
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            desc = "CloudAudioRenderAudioManager.AUDIOFOCUS_LOSS_TRANSIENT";
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            desc = "CloudAudioRenderAudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
                            break;
                        default:
                            return;
                    }
                    TALLog.debug(desc);
                }
            };

    @Override
    public void run() {

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // cachePos is where the next chunk is written to the track from, cacheWritePos where the
        // next frame from native lands, and cacheNeedWrite the bytes between them.
        int cachePos = 0;
        int cacheWritePos = 0;
        int cacheNeedWrite = 0;
        int cacheEnough;
        int cacheDiff;
        byte[] cacheBuffer;

        AudioManager audioManager = (AudioManager) APP.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested for the same stream type as the track and abandoned when the loop
        // ends; a refused request is only logged and playback starts anyway.
        int flag = audioManager.requestAudioFocus(audioFocusChangeListener, mMode, AudioManager.AUDIOFOCUS_GAIN);

        TALLog.debug(flag == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ?
                "CloudAudioRenderAudioManager.AUDIOFOCUS_REQUEST_GRANTED" : "CloudAudioRenderAudioManager.AUDIOFOCUS_REQUEST_FAILED");

        //用来从native接收数据
        byte[] buffer = new byte[mSampleBufferSize];
        //用来缓存写入audio track的数据
        cacheEnough = 2 * ((int) (buffer.length / (float) AudioRecordBufferSize) + 1) * AudioRecordBufferSize;
        // E.g. stereo 16-bit with 480 samples: frame 1920 bytes, chunk 1024, ring
        // 2*((int)(1920/1024f)+1)*1024 = 4096. The ring exceeds one frame plus one chunk, so a new
        // frame never overwrites bytes not yet written to the track.
        cacheBuffer = new byte[cacheEnough];

        TALLog.debug("CloudAudioRenderAECPARAM: [YUNKONG AEC] AudioTrack StreamType="+mAudioTrack.getStreamType()+
                "cacheBufferSize: "+cacheEnough+"  "+(cacheEnough/AudioRecordBufferSize));


        mAudioTrack.play();

        int finalEnough = cacheEnough;
        while (isRunning.get()) {
            int readResult;
            //从native中读取数据
            renderFrame(buffer,buffer.length,mNativeInstance);

            // The full buffer length is queued whatever renderFrame returns. A frame crossing the
            // ring end is split: in the example the third frame starts at 3840, so 256 bytes go to
            // the tail and 1664 to index 0.
            cacheDiff = finalEnough-cacheWritePos;
            if(cacheDiff>=buffer.length){
                System.arraycopy(buffer,0,cacheBuffer,cacheWritePos,buffer.length);
            } else {
                System.arraycopy(buffer,0,cacheBuffer,cacheWritePos,cacheDiff);
                System.arraycopy(buffer,cacheDiff,cacheBuffer,0,buffer.length-cacheDiff);
            }
            cacheNeedWrite += buffer.length;
            cacheWritePos += buffer.length;
            if(cacheWritePos>=finalEnough){
                cacheWritePos -= finalEnough;
            }

            // Writes every complete chunk: after the first 1920-byte frame one 1024-byte chunk
            // goes out and 896 bytes wait. The ring is a multiple of the chunk, so a chunk never
            // wraps.
            while(cacheNeedWrite>=AudioRecordBufferSize) {
                int writeLen = 0;
                // write may accept fewer bytes than asked, so the chunk continues from the offset
                // reached; a zero result sleeps 1 ms before retrying, and a negative result ends
                // the retries, after which the chunk still counts as consumed.
                while (writeLen < AudioRecordBufferSize) {
                    readResult = mAudioTrack.write(cacheBuffer, writeLen + cachePos,
                            AudioRecordBufferSize - writeLen);
                    if (readResult > 0) {
                        writeLen += readResult;
                    } else if (readResult == 0) {
                        try {
                            Log.w(TAG, "AudioTrack.write sleep");
                            Thread.sleep(1);
                        } catch (InterruptedException e) {

                        }
                    } else {
                        TALLog.error("CloudAudioRenderAudioTrack.write failed " + readResult);
                        break;
                    }
                }
                cacheNeedWrite -= AudioRecordBufferSize;
                cachePos += AudioRecordBufferSize;
                if (cachePos >= finalEnough) {
                    cachePos -= finalEnough;
                }

            }
        }

        // isStopped is set before focus is abandoned and the track stopped, but stop() joins this
        // thread afterwards, so it returns only once both are done.
        isStopped.set(true);
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        TALLog.debug("CloudAudioRenderCloudAudioRender exit");
        if (mAudioTrack != null) {
            mAudioTrack.stop();
        }
    }

    public void start() {
        TALLog.debug("CloudAudioRenderstart");
        // Only one thread is spawned per running period; isStopped is cleared first so a racing
        // stop() waits for it.
        if (isRunning.compareAndSet(false, true)) {
            isStopped.set(false);
            mRecordThread = new Thread(this);
            mRecordThread.start();
        }
    }

    public void stop() {
        TALLog.debug("CloudAudioRenderstop");
        // Only the caller that flips isRunning waits, polling isStopped every 1 ms via a timed
        // wait and then joining. run() checks the flag only at the top of its loop, so the wait
        // also covers the current renderFrame call and chunk writes.
        if (isRunning.compareAndSet(true, false)) {
            while (!isStopped.get()) {
                synchronized (isRunning) {
                    try {
                        isRunning.wait(1);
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

    private native int renderFrame(byte[] pData, int len, long handler);
}
