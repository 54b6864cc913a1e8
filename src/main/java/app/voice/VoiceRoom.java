package app.voice;

/** The voice room of the class being entered: the page names its course before the class url loads. */
public final class VoiceRoom {

    /**
     * volatile, so a value set on one thread is seen by readers on others.
     */
    public static volatile String courseId;

    private VoiceRoom() {
    }

    /**
     * Must run before the class url loads; the last call wins.
     */
    public static void prepare(String id) {
        courseId = id;
    }
}
