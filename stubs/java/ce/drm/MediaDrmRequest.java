// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central):
// the requests a DRM system hands to a key provider (ExoMediaDrm.KeyRequest / ProvisionRequest).
package ce.drm;

public final class MediaDrmRequest {
    private MediaDrmRequest() {
    }

    public static final class KeyRequest {
        private final byte[] data;
        private final String licenseServerUrl;

        public KeyRequest(byte[] data, String licenseServerUrl) {
            this.data = data;
            this.licenseServerUrl = licenseServerUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getLicenseServerUrl() {
            return licenseServerUrl;
        }
    }

    public static final class ProvisionRequest {
        private final byte[] data;
        private final String defaultUrl;

        public ProvisionRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }
    }
}
