package com.garrora.mediasdk;

/**
 * Audio settings of the native engine: AEC level, audio-manager type, capture/render source types
 * (-1 leaves one side unchanged) and the AudioManager mode the engine wants.
 */
public class TALMediaTest {
    public static native int GetAudioManagerMode();

    public static native void SetAECLevel(int level);

    public static native void SetAudioManageType(int type);

    /**
     * A value of -1 for either side leaves that side as it is.
     */
    public static native void SetAudioType(int captureType, int renderType);
}
