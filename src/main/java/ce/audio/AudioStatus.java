package ce.audio;

/** The line the server reports for a class: code 1 Agora, 2 ZEGO, 4 the stream line. */
public class AudioStatus {
    /**
     * Stored as given; nothing limits it to 1, 2 or 4.
     */
    public int code;

    public AudioStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
