// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central):
// what a decoder needs of the media's crypto (ExoMediaCrypto).
package ce.drm;

public interface CryptoProvider {
    boolean requiresSecureDecoder(String mimeType);
}
