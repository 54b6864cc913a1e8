// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java is not served): the ijk player here is the
// android.media.MediaPlayer one; options are kept but have no effect on playback.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, Object> options = new HashMap<>();

    /**
     * Loads nothing here, unlike ijkplayer, which loads its native libraries on the first call.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public Object getOption(int category, String name) {
        return options.get(category + ":" + name);
    }

    private float speed = 1f;

    /** Playback rate (1 = normal), through the platform player's playback params. */
    public void setSpeed(float speed) {
        this.speed = speed;
        try {
            android.media.MediaPlayer mp = getInternalMediaPlayer();
            mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            // not prepared yet, or the platform cannot change the rate: the rate is kept for getSpeed
        }
    }

    public float getSpeed(float defaultSpeed) {
        return speed;
    }
}
