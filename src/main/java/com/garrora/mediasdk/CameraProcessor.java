package com.garrora.mediasdk;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Texture path of CloudVideoCapture (capture format 1): the camera draws into an external OES
 * texture made here; each frame is rotated, filtered and scaled to the output size by the native
 * renderer, which hands the result on to the encoder.
 */
public class CameraProcessor {
    private final int mOutputWidth;
    private final int mOutputHeight;
    private int mInputWidth;
    private int mInputHeight;
    private int mTexture;
    private int mRotate;
    private int mFilter;
    private long mNative;

    public CameraProcessor(int outputWidth, int outputHeight) {
        mOutputWidth = outputWidth;
        mOutputHeight = outputHeight;
    }

    /** Makes the OES texture the camera's SurfaceTexture draws into and returns its name. */
    public int setupInput(int width, int height) {
        mInputWidth = width;
        mInputHeight = height;
        int[] tex = new int[1];
        // Needs a current GL context on this thread, as do all GL calls in this class.
        GLES20.glGenTextures(1, tex, 0);
        mTexture = tex[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTexture);
        // External OES textures take only LINEAR or NEAREST filtering and CLAMP_TO_EDGE wrapping,
        // and have no mipmaps.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A 0 handle means no native renderer, and every later call then does nothing.
        mNative = nativeCreate(mTexture, mInputWidth, mInputHeight, mOutputWidth, mOutputHeight);
        return mTexture;
    }

    /**
     * The value is passed on only while a native renderer exists.
     */
    public void setRotate(int rotate) {
        mRotate = rotate;
        if (mNative != 0) {
            nativeSetRotate(mNative, rotate);
        }
    }

    public void setVideoFilter(int filter) {
        mFilter = filter;
        if (mNative != 0) {
            nativeSetFilter(mNative, filter);
        }
    }

    /** Renders the latest texture frame; obj is an optional extra target passed to native code. */
    public void processe(Object obj) {
        if (mNative != 0) {
            nativeProcess(mNative, obj);
        }
    }

    /**
     * The native renderer is freed before the texture it reads from. Both fields go back to 0, so
     * a second call does nothing. Must run on the GL thread.
     */
    public void destory() {
        if (mNative != 0) {
            nativeDestroy(mNative);
            mNative = 0;
        }
        if (mTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{mTexture}, 0);
            mTexture = 0;
        }
    }

    private native long nativeCreate(int texture, int inW, int inH, int outW, int outH);

    private native void nativeSetRotate(long handle, int rotate);

    private native void nativeSetFilter(long handle, int filter);

    private native void nativeProcess(long handle, Object obj);

    private native void nativeDestroy(long handle);
}
