/*
 * Reports stream volume changes to a Listener, optionally limited to chosen stream types. create
 * stores the listener and types; each volume broadcast names a stream, and handleIntent reads that
 * stream's current and maximum volume from AudioManager and calls back if matchesStream accepts
 * it. With types given, registration also reports each chosen stream's current volume.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import app.info.AppHolder;

import java.util.HashSet;

/**
 * @brief 音量改变监听
 */
public class VolumeWatcher extends NetworkWatcher {

    public interface Listener {

        void onVolumeChanged(int volumeType, int volume, int maxVolume);
    }

    public Listener listener;

    /**
     * Empty means every stream matches; as a set it keeps one entry per type, so a type passed
     * twice to create is reported once at registration.
     */
    public HashSet<Integer> streamTypes = new HashSet<>();

    public VolumeWatcher() {}

    public static VolumeWatcher create(Listener listener, int... types) {
        VolumeWatcher watcher = new VolumeWatcher();
        watcher.listener = listener;
        if (types != null && types.length > 0) {
            for (int type : types) {
                watcher.streamTypes.add(type);
            }
        }
        return watcher;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        // -1 is the fallback when the broadcast carries no stream type; any negative type, or no
        // audio service, ends handling.
        int volumeType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (volumeType < 0 || audioManager == null) {
            return;
        }

        int volume = audioManager.getStreamVolume(volumeType);
        int maxVolume = audioManager.getStreamMaxVolume(volumeType);
        String str = " volumeType=" + volumeType + "  volume=" + volume + "  maxVolume=" + maxVolume;

        if (matchesStream(volumeType)) {
            str = " after match : volumeType=" + volumeType +
                    "  volume=" + volume + "  maxVolume=" + maxVolume;
            if (listener != null) {
                listener.onVolumeChanged(volumeType, volume, maxVolume);
            }
        }
    }

    /**
     * Example: after create(l, AudioManager.STREAM_MUSIC), a broadcast for STREAM_RING is dropped
     * and one for STREAM_MUSIC is reported; after create(l), both are.
     */
    public final boolean matchesStream(int streamType) {
        if (streamTypes.isEmpty()) {
            return true;
        }
        return streamTypes.contains(streamType);
    }

    @Override
    public void onRegistered() {
        // With no chosen types nothing is reported here; for several types the report order
        // follows the HashSet and is unspecified.
        if (!streamTypes.isEmpty()) {
            AudioManager audioManager = (AudioManager)
                    AppHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                for (Integer volumeType : streamTypes) {
                    int volume = audioManager.getStreamVolume(volumeType);
                    int maxVolume = audioManager.getStreamMaxVolume(volumeType);
                    String str = "matched : volumeType=" + volumeType + "  volume=" + volume + "  maxVolume=" + maxVolume;
                    if (listener != null) {
                        listener.onVolumeChanged(volumeType, volume, maxVolume);
                    }
                }
            }
        }
    }

    @Override
    public IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
        filter.addAction(VOLUME_CHANGED_ACTION);
        return filter;
    }

    @Override
    public void onUnregistered() {
        listener = null;
    }
}
