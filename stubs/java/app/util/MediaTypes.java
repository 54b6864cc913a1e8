// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): MIME type helpers (MimeTypes).
package app.util;

public final class MediaTypes {
    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;
    public static final int TRACK_TYPE_METADATA = 4;

    private MediaTypes() {
    }

    public static int getTrackType(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) return TRACK_TYPE_UNKNOWN;
        if (mimeType.startsWith("audio/")) return TRACK_TYPE_AUDIO;
        if (mimeType.startsWith("video/")) return TRACK_TYPE_VIDEO;
        // Other text types, such as application/pgs or application/dvbsubs, give
        // TRACK_TYPE_UNKNOWN in this stub, unlike ExoPlayer's MimeTypes, which reports them as
        // text.
        if (mimeType.startsWith("text/") || mimeType.equals("application/x-subrip")
                || mimeType.equals("application/ttml+xml") || mimeType.equals("application/cea-608")
                || mimeType.equals("application/cea-708") || mimeType.equals("application/x-quicktime-tx3g")) {
            return TRACK_TYPE_TEXT;
        }
        if (mimeType.equals("application/id3") || mimeType.equals("application/x-emsg")
                || mimeType.equals("application/x-scte35")) {
            return TRACK_TYPE_METADATA;
        }
        return TRACK_TYPE_UNKNOWN;
    }

    /** The first video MIME type named by an RFC 6381 codecs string, or null. */
    public static String getVideoType(String codecs) {
        return firstOfType(codecs, "video/");
    }

    /** The first audio MIME type named by an RFC 6381 codecs string, or null. */
    public static String getAudioType(String codecs) {
        return firstOfType(codecs, "audio/");
    }

    private static String firstOfType(String codecs, String prefix) {
        if (codecs == null) return null;
        for (String codec : codecs.trim().split("(\\s*,\\s*)")) {
            String mime = getMediaMimeType(codec);
            if (mime != null && mime.startsWith(prefix)) return mime;
        }
        return null;
    }

    public static String getMediaMimeType(String codec) {
        if (codec == null) return null;
        codec = codec.trim().toLowerCase();
        if (codec.startsWith("avc1") || codec.startsWith("avc3")) return "video/avc";
        if (codec.startsWith("hev1") || codec.startsWith("hvc1")) return "video/hevc";
        if (codec.startsWith("vp9") || codec.startsWith("vp09")) return "video/x-vnd.on2.vp9";
        if (codec.startsWith("vp8") || codec.startsWith("vp08")) return "video/x-vnd.on2.vp8";
        if (codec.startsWith("av01")) return "video/av01";
        if (codec.startsWith("mp4a")) return "audio/mp4a-latm";
        if (codec.startsWith("ac-3") || codec.startsWith("dac3")) return "audio/ac3";
        if (codec.startsWith("ec-3") || codec.startsWith("dec3")) return "audio/eac3";
        if (codec.startsWith("opus")) return "audio/opus";
        if (codec.startsWith("vorbis")) return "audio/vorbis";
        if (codec.startsWith("flac")) return "audio/flac";
        // Unlisted codecs such as stpp or wvtt give null in this stub, where ExoPlayer's MimeTypes
        // returns a subtitle MIME type.
        return null;
    }
}
