// Stand-in for the VoAACEncoder native library (com.sinaapp.bashell is not served): encodes 16-bit PCM to AAC-LC
// with the platform's MediaCodec encoder and returns each chunk as ADTS frames, ready to append to an .aac file.
package com.sinaapp.bashell;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class VoAACEncoder {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    private static final long TIMEOUT_US = 10000;

    private MediaCodec codec;
    private int sampleRate;
    private int outChannels;
    private int inChannels;
    private long samplesQueued;

    /** Returns 0 on success, -1 when no encoder could be set up. */
    public int Init(int sampleRate, int bitRate, short inChannels, short outChannels) {
        this.sampleRate = sampleRate;
        this.inChannels = inChannels;
        this.outChannels = outChannels;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, outChannels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return 0;
        } catch (Exception e) {
            codec = null;
            return -1;
        }
    }

    /** Feeds one chunk of PCM and returns the AAC frames the encoder has ready (maybe none). */
    public byte[] Enc(byte[] pcm) {
        if (codec == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        while (pcm != null && offset < pcm.length) {
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                drain(out);
                continue;
            }
            ByteBuffer in = codec.getInputBuffer(index);
            in.clear();
            int n = Math.min(in.remaining(), pcm.length - offset);
            in.put(pcm, offset, n);
            long ptsUs = samplesQueued * 1000000L / sampleRate;
            samplesQueued += n / (2 * Math.max(1, inChannels));
            codec.queueInputBuffer(index, 0, n, ptsUs, 0);
            offset += n;
            drain(out);
        }
        drain(out);
        return out.toByteArray();
    }

    private void drain(ByteArrayOutputStream out) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int index;
        while ((index = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (index < 0) {
                continue;
            }
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                ByteBuffer buf = codec.getOutputBuffer(index);
                byte[] frame = new byte[info.size];
                buf.position(info.offset);
                buf.get(frame, 0, info.size);
                out.write(adtsHeader(info.size + 7), 0, 7);
                out.write(frame, 0, frame.length);
            }
            codec.releaseOutputBuffer(index, false);
        }
    }

    private byte[] adtsHeader(int packetLen) {
        int profile = 2; // AAC LC
        int freqIdx = 11;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                freqIdx = i;
                break;
            }
        }
        int chanCfg = outChannels;
        byte[] h = new byte[7];
        h[0] = (byte) 0xFF;
        h[1] = (byte) 0xF1;
        h[2] = (byte) (((profile - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
        h[3] = (byte) (((chanCfg & 3) << 6) + (packetLen >> 11));
        h[4] = (byte) ((packetLen & 0x7FF) >> 3);
        h[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
        h[6] = (byte) 0xFC;
        return h;
    }

    public int Uninit() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            codec = null;
        }
        return 0;
    }
}
