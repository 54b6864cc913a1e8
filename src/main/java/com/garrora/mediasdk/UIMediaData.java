/*
 * Java side of a native media description, where every accessor is a JNI method and the instance
 * keeps only the long mImpl. One constructor calls native create with a metadata string, and the
 * other adopts an existing handle. finalize calls destory whenever mImpl is non-zero.
 */
package com.garrora.mediasdk;

public class UIMediaData {

    public static native void InitJni();
    private native int create(String metaInfo);
    /**
     * The int returned by create is discarded, and mImpl is not assigned here in Java.
     */
    public UIMediaData(String metaInfo)
    {
        create(metaInfo);
    }
    /**
     * Adopting a handle ties it to this object, because finalize will call destory whenever the
     * handle is non-zero.
     */
    public UIMediaData(long handle)
    {
        mImpl = handle;
    }
    public native int setUri(String aUri);
    public native void setExtraData(byte[] aExtradata);
    public native byte[] getExtraData();

    public native void setVideoHeight(int aVideoHeight);
    public native void setVideoWidth(int aVideoWidth);
    public native void setVideoFrameRate(float aVfrate);
    public native void setVideoBitrate(int aVideoBitRate);
    public native void setVideoStride(int aFrameBufIndex, int aStride);
    public native void setVideoLines(int aLines);
    public native void setPixelWidth(int aPixelWidth);
    public native void setPixelHeight(int aPixelHeigth);

    public native void setAudioSampleRate(int aSampleRate);
    public native void setAudioChanel(int aChanels);
    public native void setAudioBitRate(int aBitRate);
    public native void setAudioBpp(int aBitsPerSample);
    public native void setAudioBlockAlign(int aBlockAlign);

    public native String getUri();

    public native int getVideoHeight();
    public native int getVideoWidth();
    public native int getVideoLines();
    public native float getVideoFrameRate();
    public native int getVideoBitrate();
    public native int getVideoStride(int aFrameBufIndex);

    public native int getPixelWidth();
    public native int getPixelHeight();

    public native int getAudioSampleRate();
    public native int getAudioChanel();
    public native int getAudioBitRate();
    public native int getAudioBpp();
    public native int getAudioBlockAlign();
    public native void setSendAudioOnly(boolean send);
    public native boolean getSendAudioOnly();

    public native int setProperty(String aKey, String aValue);
    public native String getProperty(String aKey);
    public native void destory();

    /**
     * A zero mImpl is treated as having no native object, so destory is skipped.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if(0 != mImpl)

        {
            destory();
        }
    }

    public long mImpl;
}
