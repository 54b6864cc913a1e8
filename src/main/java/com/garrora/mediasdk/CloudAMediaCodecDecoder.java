/*
 * Wraps an Android MediaCodec AVC decoder that renders to a Surface and exposes its buffers
 * through public fields. openDecoder picks a decoder from the platform list, gives it the
 * codec-specific data and starts it. For each packet the caller calls getInputBuffer and writes
 * the packet into the returned buffer. It then calls decodeFrame with the packet length and, after
 * a non-negative result, calls checkStatus. getInputBuffer stores the input index that decodeFrame
 * queues, and decodeFrame stores the output index that checkStatus releases, so the three must run
 * in that order.
 */
package com.garrora.mediasdk;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public class CloudAMediaCodecDecoder {
    public static final String TAG = "CloudAMediaCodecDecoder";

    public MediaCodec.BufferInfo bufferInfo;
    public MediaFormat mediaFormat;
    public MediaCodec decoder;
    public String coderName = "";

    /**
     * Updated by decodeFrame when the decoder reports a new output format; openDecoder does not
     * store its width and height here.
     */
    public int width, height;
    /**
     * First set by checkDecoder during the search, later overwritten from the output format.
     */
    public int colorFormat;

    /**
     * bufferIndex is the input index that decodeFrame queues; decoderStatus and bufferCount are
     * the last output result and buffer count that checkStatus checks.
     */
    public int bufferIndex;
    public int bufferCount = 0;
    public int decoderStatus = 0;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    /**
     * Points at the codec's own output buffer and is valid only until checkStatus releases it.
     */
    public ByteBuffer outBuffer;

    // frontend | backend c++
    public static native void InitJni();
    public static native void DecoderEnable(boolean enable);

    /**
     * Rejects names matching the listed substrings and requires some advertised profile at or
     * above the requested one. It then leaves in colorFormat the latest listed candidate among the
     * caller's format and three fixed layouts, or else the first advertised format.
     */
    private boolean checkDecoder(String mime, int format, int profile, int level, MediaCodecInfo info) {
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
            Log.d(TAG, "checkDecoder profile: " + caps.profileLevels[i].profile);
            if (caps.profileLevels[i].profile >= profile) {
                supported = true;
                break;
            }
        }
        if (!supported)
            return false;

        int[] testFmts = {
                format,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar
        };

        for (int i = 0; i < testFmts.length; i++) {
            for (int j = 0; j < caps.colorFormats.length; j++) {
                if (caps.colorFormats[j] == testFmts[i])
                    colorFormat = caps.colorFormats[j];
            }
        }
        if (colorFormat == -1)
            colorFormat = caps.colorFormats[0];

        return true;
    }

    /**
     * Returns the first non-encoder codec in list order that declares the MIME type and passes
     * checkDecoder, or an empty string.
     */
    private String getCodeName(String mime, int format, int profile, int level) {
        int codecCount = MediaCodecList.getCodecCount();

        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);

            if (info.isEncoder()) {
                continue;
            }

            String[] types = info.getSupportedTypes();

            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mime)) {
                    if (checkDecoder(mime, format, profile, level, info)) {
                        return info.getName();
                    }
                }
            }
        }
        return "";
    }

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

    /**
     * Releases the output buffer returned by the last decodeFrame, rendering it to the Surface if
     * one was supplied. Call once per successful decode.
     */
    public void checkStatus() {
        // Negative statuses from decodeFrame, such as a timeout, fall outside this range and
        // release nothing.
        if (decoderStatus >= 0 && decoderStatus < bufferCount) {
            decoder.releaseOutputBuffer(decoderStatus, true);
        }
    }

    public void closeDecoder() {
        // Errors from stop or release are printed and not rethrown; bufferInfo and mediaFormat are
        // cleared in every case.
        if (decoder != null) {
            try {
                decoder.stop();
                decoder.release();
                decoder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        bufferInfo = null;
        mediaFormat = null;
    }

    /**
     * Queues the packet at bufferIndex with presentation time 0 and no flags, then waits for one
     * output buffer. Returns its index, also kept in decoderStatus with outBuffer pointing at it,
     * or -1 on timeout or error. Precondition: getInputBuffer returned a buffer since the previous
     * call.
     */
    public int decodeFrame(int packetSize) {
        inputBuffers[bufferIndex].position(0);
        decoder.queueInputBuffer(bufferIndex, 0, packetSize, 0, 0);
        try {
            while (true) {
                // Refetched on each pass so that bufferCount matches the array the returned index
                // refers to.
                outputBuffers = decoder.getOutputBuffers();
                bufferCount = outputBuffers.length;
                // Waits up to 40000 microseconds (40 ms).
                decoderStatus = decoder.dequeueOutputBuffer(bufferInfo, 40000);
                if (decoderStatus >= 0) {
                    outBuffer = outputBuffers[decoderStatus];
                    outBuffer.position(0);
                    return decoderStatus;
                } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat oformat = decoder.getOutputFormat();
                    Log.d(TAG, "video dequeueOutputBuffer INFO_OUTPUT_FORMAT_CHANGED " + oformat);
                    // Records the size and color layout the decoder actually outputs, then
                    // dequeues again.
                    width = oformat.getInteger(MediaFormat.KEY_WIDTH);
                    height = oformat.getInteger(MediaFormat.KEY_HEIGHT);
                    colorFormat = oformat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                    continue;
                } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Log.d(TAG, "video dequeueOutputBuffer INFO_OUTPUT_BUFFERS_CHANGED");
                    outputBuffers = decoder.getOutputBuffers();
                    continue;
                } else if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.w(TAG, "video dequeueOutputBuffer INFO_TRY_AGAIN_LATER");
                    return -1;
                } else {
                    Log.e(TAG, "video dequeueOutputBuffer failed " + decoderStatus);
                    return -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while draining ends the whole process with status 0 instead of
            // returning.
            System.exit(0);
        }
        return -1;
    }

    /**
     * Waits up to 40 ms for a free input buffer and returns it at position 0 for the caller to
     * fill, or null if none came free. The index is kept in bufferIndex for decodeFrame.
     */
    public ByteBuffer getInputBuffer() {
        inputBuffers = decoder.getInputBuffers();
        bufferIndex = decoder.dequeueInputBuffer(40000);
        if (bufferIndex >= 0) {
            inputBuffers[bufferIndex].position(0);
            return inputBuffers[bufferIndex];
        } else {
            if (bufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
                Log.w(TAG, "video dequeueInputBuffer INFO_TRY_AGAIN_LATER");
            else
                Log.w(TAG, "video dequeueInputBuffer failed " + bufferIndex);
            return null;
        }
    }

    public int openDecoder(int width, int height, byte[] csd, int csdLen,
                           int profile, int level, Surface sf) {
        try {
            bufferInfo = new MediaCodec.BufferInfo();
            // Copies exactly csdLen bytes into a direct buffer and rewinds it so the codec reads
            // from the start; a csdLen larger than csd.length throws.
            ByteBuffer csd0 = ByteBuffer.allocateDirect(csdLen);
            csd0.put(csd, 0, csdLen);
            csd0.position(0);
            // find decoder
            coderName = getCodeName(MediaFormat.MIMETYPE_VIDEO_AVC, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar, profile, level);
            mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            mediaFormat.setByteBuffer("csd-0", csd0);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            decoder = MediaCodec.createByCodecName(coderName);
            // Passing the Surface sends decoded output to it; flags 0 configure a decoder rather
            // than an encoder.
            decoder.configure(mediaFormat, sf, null, 0);
            decoder.start();
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        // Returns the color format chosen during the search, which decodeFrame may later replace
        // in the field.
        return colorFormat;
    }
}
