package app.info;

import android.text.TextUtils;

import app.endpoint.ApiEndpoint;

/**
 * Image paths: the keys the server gives for images, made into urls on the image host.
 */
public final class ImagePathUtils {

    private ImagePathUtils() {
    }

    private static String imageBase() {
        return ApiEndpoint.IMAGE_URL.getUrlConfig().getUrl();
    }

    /** The url of an image key; a full url stays as it is, an empty key gives null. */
    public static String resolvePath(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        String base = imageBase();
        if (base.endsWith("/") || key.startsWith("/")) {
            return base + key;
        }
        return base + "/" + key;
    }

    /**
     * The webp form of a jpg/png on the image host (same path, .webp); other urls are returned
     * unchanged, null as "".
     */
    public static String transformWebp(String url) {
        if (url == null) {
            return "";
        }
        if (!url.startsWith(imageBase())) {
            return url;
        }
        String lower = url.toLowerCase();
        for (String ext : new String[]{".jpg", ".jpeg", ".png"}) {
            if (lower.endsWith(ext)) {
                return url.substring(0, url.length() - ext.length()) + ".webp";
            }
        }
        return url;
    }
}
