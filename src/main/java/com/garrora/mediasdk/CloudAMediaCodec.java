/*
 * Wraps an Android MediaCodec video encoder and exchanges frames through direct ByteBuffers held
 * in public fields. openEncoder searches the platform codec list for an encoder of the requested
 * MIME type that passes checkEncoder, records the color format that search picked, sizes the
 * buffers and starts the codec. Each frame then goes through encodeFrame and then checkStatus.
 * encodeFrame copies inBuffer into the codec and copies at most one encoded output into outBuffer.
 * checkStatus hands that output buffer back to the codec and classifies it. closeEncoder stops and
 * releases the codec.
 */
package com.garrora.mediasdk;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class CloudAMediaCodec {
    public static final String TAG = "CloudAMediaCodec";
    /**
     * Filled by openEncoder; iFrameInterval holds the value after division by frameRate, not the
     * caller's argument.
     */
    public int width, height, frameRate, bitRate, iFrameInterval;
    public int inBufferSize;
    /**
     * Set as a side effect of checkEncoder during the codec search, then used by openEncoder for
     * the buffer size and the codec configuration.
     */
    public int colorFormat;

    /**
     * The caller writes one raw frame into inBuffer before encodeFrame, and outBuffer receives the
     * encoded bytes; both have capacity inBufferSize.
     */
    public ByteBuffer inBuffer;
    public ByteBuffer outBuffer;
    public MediaCodec.BufferInfo bufferInfo;
    public MediaCodec encoder;
    public String mimeType;
    public String codeName;
    public boolean endOfStream = false;
    /**
     * bufferCount is the output-buffer count at the last fetch, and encoderStatus is the last
     * dequeueOutputBuffer result, either a buffer index or a negative MediaCodec INFO_ code;
     * checkStatus relies on both.
     */
    public int bufferCount = 0;
    public int encoderStatus = 0;
    /**
     * Presentation time in microseconds of the last encoded buffer copied to outBuffer.
     */
    public long encodeFramePts = 0;

    // frontend | backend c++
    public static native void InitJni();
    public static native void EncoderEnable(boolean enable);

    /**
     * Accepts a codec only if its name matches none of the listed substrings and it advertises at
     * least one profile value at or above the requested one. On acceptance it leaves the chosen
     * color format in the colorFormat field.
     */
    private boolean checkEncoder(String mime, int format, int profile, int level, MediaCodecInfo info) {
        colorFormat = -1;
        String name = info.getName();
        Log.d(TAG, "checkEncoder: " + name);
        if (name.contains("OMX.google") || name.contains("OMX.ffmpeg")
                || (name.contains("OMX.SEC") && name.contains(".sw"))
                || name.contains("OMX.qcom.video.decoder.hevcswvdec")) {
            return false;
        }

        MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mime);

        boolean supported = false;
        for (int i = 0; i < caps.profileLevels.length; i++) {
            Log.d(TAG, "checkEncoder profile: " + caps.profileLevels[i].profile);
            if (caps.profileLevels[i].profile >= profile) {
                supported = true;
                break;
            }
        }
        if (!supported)
            return false;

        // Candidates in order: the caller's format, then three fixed YUV420 layouts.
        int[] testFmts = {
                format,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar
        };

        // Each match overwrites colorFormat, so the latest candidate in this order that the codec
        // lists is kept. For example, if the codec lists both the requested format and
        // COLOR_FormatYUV420Planar, the latter wins.
        for (int i = 0; i < testFmts.length; i++) {
            for (int j = 0; j < caps.colorFormats.length; j++) {
                if (caps.colorFormats[j] == testFmts[i])
                    colorFormat = caps.colorFormats[j];
            }
        }
        // When no candidate is listed, the codec's first advertised color format is used.
        if (colorFormat == -1)
            colorFormat = caps.colorFormats[0];

        return true;
    }

    /**
     * Walks the codec list in index order and returns the name of the first encoder that declares
     * the MIME type (case-insensitively) and passes checkEncoder, or an empty string. Because
     * checkEncoder resets colorFormat to -1 on each call, a failed search that checked any
     * candidate leaves -1 there.
     */
    private String getCodeName(String mime, int format, int profile, int level) {
        int codecCount = MediaCodecList.getCodecCount();

        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

            if (!info.isEncoder()) {
                continue;
            }

            String[] types = info.getSupportedTypes();

            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mime)) {
                    if (checkEncoder(mime, format, profile, level, info)) {
                        return info.getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * For the six listed format codes a frame takes 1.5 bytes per pixel, so 1280x720 gives
     * 1280*720*3/2 = 1382400. Any other code gets 3 bytes per pixel, which is 2764800 for the same
     * size. width and height must be set first.
     */
    private int getInBufferSize(int format) {
        switch (format) {
            case 19:
            case 20:
            case 21:
            case 39:
            case 2141391872:
            case 2130706688:
                return width * height * 3 / 2;
        }

        return width * height * 3;
    }

    /* return :
    0 : ordinary frame
    1 : is keyframe
    2 : have sps, pps
    otherwise : the invalid encoder status */
    public int checkStatus() {
        // Negative statuses such as MediaCodec.INFO_TRY_AGAIN_LATER skip the branch and are
        // returned unchanged, and nothing is released.
        int ret = encoderStatus;
        if (encoderStatus >= 0 && encoderStatus < bufferCount) {
            // encodeFrame already copied the bytes into outBuffer, so the buffer can go back
            // first; bufferInfo still holds the flags from that dequeue. Call once after each
            // positive encodeFrame result.
            encoder.releaseOutputBuffer(encoderStatus, false);
            // Config data is tested before the sync flag, so a buffer carrying both reports 2.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                Log.d(TAG, "checkStatus spspps");
                ret = 2;
            } else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0) {
                Log.d(TAG, "checkStatus keyframe");
                ret = 1;
            } else
                ret = 0;
        } else
            Log.d(TAG, "checkStatus failed");

        return ret;
    }

    public void closeEncoder() {
        Log.d(TAG, "closeEncoder enter");
        // The null check and reset make a second call do nothing.
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        Log.d(TAG, "closeEncoder exit");
    }

    /**
     * Precondition: openEncoder succeeded and inBuffer holds a frame. Returns the encoded byte
     * count now in outBuffer, or 0 if nothing arrived within the wait or endOfStream is set, or -1
     * on an unexpected status. One output buffer is taken per call and is held until checkStatus.
     */
    public int encodeFrame(int inBufferSize, long pts) {
        ByteBuffer[] inputBuffers = encoder.getInputBuffers();
        int outBufferSize = 0;
        // A timeout of -1 blocks until an input buffer is free.
        int inputBufferIndex = encoder.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            inputBuffer.clear();
            // put copies from inBuffer's position to its limit, so inBuffer must start at position
            // 0; the reset below restores that for the next frame. The queued length is the
            // argument, not the field.
            inputBuffer.put(inBuffer);
            inputBuffer.position(0);
            encoder.queueInputBuffer(inputBufferIndex, 0, inBufferSize, pts, 0);
            inBuffer.position(0);
        }
        // Get output from the encoder
        ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
        bufferCount = outputBuffers.length;
        while (!endOfStream) {
            // Get the index of the output buffer that contains encoded frame
            encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 10000);

            switch (encoderStatus) {
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    return 0;
                // Buffer and format notices carry no data, so the loop dequeues again.
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    outputBuffers = encoder.getOutputBuffers();
                    bufferCount = outputBuffers.length;
                    break;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    Log.d(TAG, "encoder output mFormat changed: " + encoder.getOutputFormat());
                    break;
                default:
                    if (encoderStatus < 0) {
                        Log.e(TAG, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                        return -1;
                    }
                    ByteBuffer outputBuffer = outputBuffers[encoderStatus];
                    if (outputBuffer == null) {
                        Log.e(TAG, "encode error");
                        return -1;
                    }
                    // Restricts the view to the valid range, so offset 0 and size 5000 copy bytes
                    // 0 to 4999. outBuffer's capacity is inBufferSize, and put throws if the
                    // encoded data is larger.
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                    outBuffer.clear();
                    outBuffer.put(outputBuffer);
                    outBuffer.position(0);
                    encodeFramePts = bufferInfo.presentationTimeUs;
                    outBufferSize = bufferInfo.size;
                    bufferInfo.size = 0;
                    return outBufferSize;
            }
        }
        return outBufferSize;
    }

    public int openEncoder(String type, int width, int height, int frameRate,
                           int bitRate, int iFrameInterval, int colorFormat,
                           int profile, int level) {
        Log.d(TAG, "openEncoder enter");
        // getCodeName sets the colorFormat field through checkEncoder; everything below uses that
        // field, and the colorFormat argument only seeds the search.
        mimeType = type;
        codeName = getCodeName(mimeType, colorFormat, profile, level);
        if (codeName.isEmpty()) {
            Log.e(TAG, "MediaCodec unsupported hard encoder for: " + mimeType);
            return -1;
        }
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        // Integer division: 60 at 30 fps gives 2, 45 gives 1, anything below frameRate gives 0,
        // and a frameRate of 0 throws ArithmeticException.
        this.iFrameInterval = (iFrameInterval / this.frameRate);
        inBufferSize = getInBufferSize(this.colorFormat);
        Log.d(TAG, "inBuffer size: " + inBufferSize);
        inBuffer = ByteBuffer.allocateDirect(inBufferSize);
        outBuffer = ByteBuffer.allocateDirect(inBufferSize);
        MediaFormat mFormat = MediaFormat.createVideoFormat(mimeType, this.width, this.height);
        mFormat.setInteger(MediaFormat.KEY_BIT_RATE, this.bitRate);
        mFormat.setInteger(MediaFormat.KEY_FRAME_RATE, this.frameRate);
        mFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, this.iFrameInterval);
        mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, this.colorFormat);
        try {
            encoder = MediaCodec.createByCodecName(codeName);
            // No surface and no crypto, because input arrives through inBuffer in encodeFrame.
            encoder.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (IOException e) {
            Log.e(TAG, "Cannot open encoder: " + codeName);
            e.printStackTrace();
            return -1;
        }
        // encodeFrame and checkStatus reuse this single BufferInfo for every dequeue.
        bufferInfo = new MediaCodec.BufferInfo();
        endOfStream = false;
        Log.d(TAG, "openEncoder exit");
        // Returns the configured color format so the caller can lay out frames in inBuffer to
        // match; -1 means failure.
        return this.colorFormat;
    }
}
