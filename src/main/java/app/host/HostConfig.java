package app.host;

/**
 * The servers the endpoint catalogs (ApiEndpoint, ApiUrl, H5Url) send to. No real host name is in
 * the source: each host starts as "<name>.example" over https and can be set (tests point them at a
 * loopback server with setHost("127.0.0.1:port") and setHttps(false)).
 */
public final class HostConfig {

    public enum ServerHost {
        ACTIVITY, API, APIGW, APPH5, CDN, COMMENT, H5, IMAGE, LIVE, LIVEGW, LOG, LOG_V2, M, MARKETWEB,
        M_ARTICLE, PASSPORT, PLAY, PUSH, SPIDER, TIME, USER_CENTER;

        /**
         * For example, LOG_V2 starts as "log-v2.example" and USER_CENTER as "user-center.example".
         */
        private String host = name().toLowerCase().replace('_', '-') + ".example";
        /**
         * Enum constants are process-wide, so setHost and setHttps change the server for every
         * caller, with no synchronization.
         */
        private boolean https = true;

        /** host[:port] of this server. */
        public String getHost() {
            return host;
        }

        public void setHost(String hostPort) {
            this.host = hostPort;
        }

        public boolean isHttps() {
            return https;
        }

        public void setHttps(boolean https) {
            this.https = https;
        }

        /** scheme://host[:port] */
        public String getBaseUrl() {
            return (https ? "https" : "http") + "://" + host;
        }
    }

    private HostConfig() {
    }
}
