/*
 * Builds audio MediaSource objects and reorders the arguments so that url comes last.
 */
package ce.player;

public class MediaSourceFactory
{
    public static MediaSource createAudioSource(String ttl, String addr,long createdTicks,long sortTicks,String url) {
        return new MediaSource(ttl,addr, MediaSource.MediaType.Audio,url,createdTicks,sortTicks);
    }
}
