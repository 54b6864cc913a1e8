// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud:cosxml is not served): a client-side failure.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
