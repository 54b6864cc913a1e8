// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud:cosxml is not served): transfer settings.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    /**
     * Unlike the COS SDK, no upload is split into slices of this size.
     */
    public final long sliceSizeForUpload;

    private TransferConfig(Builder b) {
        sliceSizeForUpload = b.sliceSizeForUpload;
    }

    public static class Builder {
        private long sliceSizeForUpload = 1024 * 1024;

        public Builder setSliceSizeForUpload(long size) {
            sliceSizeForUpload = size;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
