/*
 * Records 8 kHz mono 16-bit PCM from the microphone on an io-scheduler thread, encodes each buffer
 * it reads to AAC with VoAACEncoder, and appends the result to the output file chosen by
 * AbsAudioRecorder. While recording, it takes the peak sample of each buffer as the level, scaled
 * to the range 0 to getSampleRate(). The base class's timer hooks are overridden as no-ops, so the
 * base startRecord and stopRecord never touch the timers. This class starts them through the
 * superStart methods only after the microphone opens, and stops them in its own cleanup. When the
 * loop ends it releases every resource and calls notifyFinished.
 */
package app.recorder.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import util.log.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import com.sinaapp.bashell.VoAACEncoder;

import java.io.FileOutputStream;
import java.io.IOException;

public class AacRecorder extends AbsAudioRecorder {


    public AacRecorder(Context context, int micResolution) {
        super(context, micResolution);
    }

    //计算音频录制的缓存大小，向上取整为1024的倍数
    public final int minBufferBytes(int sampleRate, int channelConfig, int audioFormat) {
        int bytes = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        int alignment = 1024;
        // Rounds up to a multiple of 1024: a minimum of 1280 gives 1024 + 1024 = 2048, while 2048
        // stays 2048. A negative result such as -2 gives 0 + 1024 = 1024, because the remainder is
        // non-zero.
        return bytes / alignment * alignment + (bytes % alignment == 0 ? 0 : alignment);
    }

    /**
     * 将2个字节按小端字序组合为pcm采样
     *
     * @param b1 低字节
     * @param b2 高字节
     */
    public final short toPcmSample(byte b1, byte b2) {
        //小端字序
        short pcm = (short) ((b1 & 0x00FF) + ((b2 & 0x00FF) << 8));
        // For example b1 0x34 and b2 0x12 give 0x1234, while b1 and b2 both 0xFF give 0xFFFF,
        // which the short cast turns into -1.
        return pcm;
    }

    /**
     * Returns readSize bytes of b starting at from. A negative readSize gives an empty array, and
     * from 0 with readSize equal to b.length returns b itself without copying. A negative from
     * gives a zero-filled array. Otherwise bytes beyond the end of b stay zero: with length 4,
     * from 2 and readSize 3, two bytes are copied and the third stays 0.
     */
    public final byte[] copyRange(byte[] b, int from, int readSize) {
        if (readSize < 0) {
            return new byte[0];
        }
        int bufferSize = b.length;
        if (from == 0 && from + readSize == bufferSize) {
            return b;
        }
        byte[] aacData = new byte[readSize];
        if (from < 0) {
            return aacData;
        }
        for (int i = 0; i < readSize && i < (bufferSize - from); i++) {
            aacData[i] = b[from + i];
        }
        return aacData;
    }

    public final byte[] copyPrefix(byte[] b, int readSize) {
        return copyRange(b, 0, readSize);
    }

    @Override
    public String getFileExtension() {
        return ".aac";
    }


    @Override
    public void onRecordStart() {
        super.onRecordStart();
        // Runs the capture loop on an io thread; startRecord has already set recording to true, so
        // the loop runs at once and ends when stopRecord or release clears it.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                try {
                    AudioRecord audioRecord = null;
                    VoAACEncoder voAACEncoder = null;
                    FileOutputStream fo = null;
                    setLevel(0);
                    try {
                        Logger.d(TAG, "permission11 :" + ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO));
                        if (getContext() instanceof Activity){
                            // 是否应该在一张询问用户获得许可的对话框展示一个额外的已请求的权限的说明。
                            Logger.d(TAG, "permission22 :" + ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(),Manifest.permission.RECORD_AUDIO));
                        }
                        int sampleRateInHz = 8000;//8K单声道
                        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
                        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
                        int audioBufferSize = minBufferBytes(sampleRateInHz, channelConfig, audioEncoding);
                        byte[] audioBuffer = new byte[audioBufferSize];
                        try {
                            // Any failure to open or start the microphone becomes RecordException,
                            // which the handler below turns into the permission prompt.
                            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig, audioEncoding, audioBufferSize);
                            audioRecord.startRecording();//开始录音
                        } catch (Exception e) {
                            // 无法打开麦克风
                            throw new RecordException();
                        }
                        // The timers start only once the microphone works, so a failed open never
                        // ticks the duration.
                        superStartDurationTimer();
                        superStartLevelTimer();
                        int outBitRate = 128000;
                        short inChanel = 1;//单声道
                        short outChanel = 1;//单声道
                        voAACEncoder = new VoAACEncoder();
                        voAACEncoder.Init(sampleRateInHz, outBitRate, inChanel, outChanel);
                        // FileOutputStream truncates the file, so recording again with the same
                        // instance overwrites the earlier recording.
                        fo = new FileOutputStream(getOutputFile());
                        short maxLevel;
                        while (isRecording()) {
                            int readSize = audioRecord.read(audioBuffer, 0, audioBufferSize);
                            // Encoding happens before readSize is checked: a negative read passes
                            // an empty array, and the encoded bytes are written only when readSize
                            // is positive.
                            byte[] aacData = voAACEncoder.Enc(copyPrefix(audioBuffer, readSize));
                            if (readSize > 0) {
                                maxLevel = 0;
                                // Each sample is two bytes, so readSize/2 samples are scanned,
                                // capped at the buffer's sample count.
                                for (int i = 0; i < (readSize / 2) && i < (audioBufferSize / 2); i++) {
                                    short sample = (short) Math.abs(toPcmSample(audioBuffer[i * 2], audioBuffer[i * 2 + 1]));
                                    if (sample > maxLevel) {
                                        maxLevel = sample;
                                    }
                                }
                                // Scales the peak to the range 0 to getSampleRate(): a peak of
                                // 16384 with sampleRate 7 gives 114688/32767 ≈ 3.5001, which
                                // rounds to 4.
                                setLevel((int) Math.rint((double) maxLevel * getSampleRate() / 32767.0));
                                fo.write(aacData);//写入文件输出流
                                fo.flush();
                            }else{
                                setLevel(0);
                            }
                        }
                    } catch (RecordException e) {
                        Logger.e(TAG, "aac audio recorder", e);
                        showRecordHint();
                    } catch (Exception e) {
                        Logger.e(TAG, "aac audio recorder", e);
                    } finally {
                        // Runs on every exit from the loop, errors included, so the timers stop
                        // and the file, the encoder and the recorder are released.
                        Logger.i(TAG, "File(" + getOutputFile().getAbsolutePath() + ") length = " + getOutputFile().length());
                        superStopDurationTimer();
                        superStopLevelTimer();
                        if (fo != null) {
                            try {
                                fo.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            if (voAACEncoder != null) {
                                voAACEncoder.Uninit();
                            }
                            if (audioRecord != null) {
                                audioRecord.stop();
                                audioRecord.release();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setLevel(0);
                    // The listener gets onComplete on the main thread unless release set
                    // discarding first.
                    notifyFinished();
                } catch (Exception e) {
                    // 清理过程中出错时直接结束录音线程
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * Reaches the base timer logic, which the no-op overrides below hide from the base
     * startRecord, stopRecord and release.
     */
    public final void superStartLevelTimer() {
        super.startLevelTimer();
    }

    public final void superStartDurationTimer() {
        super.startDurationTimer();
    }


    public final void superStopLevelTimer() {
        super.stopLevelTimer();
    }

    public final void superStopDurationTimer() {
        super.stopDurationTimer();
    }

    /**
     * Empty, so the base startRecord starts no level timer before the microphone opens; the
     * capture thread calls superStartLevelTimer instead.
     */
    @Override
    public void startLevelTimer() {
    }

    @Override
    public void startDurationTimer() {
    }

    /**
     * Empty, so stopRecord and release leave the timers running until the capture loop's cleanup
     * stops them.
     */
    @Override
    public void stopLevelTimer() {

    }

    @Override
    public void stopDurationTimer() {
    }
}
