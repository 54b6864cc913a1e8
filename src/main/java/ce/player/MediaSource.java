/*
 * Holds the URL that a player opens. The constructors accept title, address, type and tick values
 * but keep only url, and the three-argument form leaves it empty.
 */
package ce.player;

public class MediaSource
{
    public String url;
    public enum MediaType {
        Audio, Video, None
    }

    public MediaSource(String ttl, String addr, MediaType type, String url, long createdTicks, long sortTicks) {
        this.url = url;
    }

    public MediaSource(String ttl, String addr, MediaType type) {
        this(ttl, addr, type, "", 0, 0);

    }

    static {
        new MediaSource("", "", MediaType.None);
    }

    public String getUrl() {
        return url;
    }
}
