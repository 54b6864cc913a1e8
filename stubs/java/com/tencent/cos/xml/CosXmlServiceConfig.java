// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud:cosxml is not served): service settings.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean https;
    private final boolean debuggable;

    private CosXmlServiceConfig(Builder b) {
        region = b.region;
        https = b.https;
        debuggable = b.debuggable;
    }

    public String getRegion() {
        return region;
    }

    public boolean isHttps() {
        return https;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    /** Host of a bucket: {bucket}.cos.{region}.myqcloud.com */
    public String getHost(String bucket) {
        return bucket + ".cos." + region + ".myqcloud.com";
    }

    public String getProtocol() {
        return https ? "https" : "http";
    }

    public static class Builder {
        private String region;
        private boolean https;
        private boolean debuggable;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
