/*
 * Holds a MediaCrypto and reports whether a MIME type needs a secure decoder, with a flag to waive
 * that.
 */
package ce.drm;

import android.annotation.TargetApi;
import android.media.MediaCrypto;

/**
 * @brief 媒体解密数据源
 */
@TargetApi(16)
public final class MediaCryptoHolder implements CryptoProvider {
    /**
     * drm解密对象
     */
    public MediaCrypto mediaCrypto;
    /**
     * 为true时不要求安全解码器
     */
    public boolean bypassSecureCheck;

    public MediaCrypto getMediaCrypto() {
        return mediaCrypto;
    }

    public boolean requiresSecureDecoder(String mime) {
        // When bypassSecureCheck is set, mediaCrypto is not consulted and may be null. Otherwise
        // it must be set.
        return !bypassSecureCheck && mediaCrypto.requiresSecureDecoderComponent(mime);
    }

}
