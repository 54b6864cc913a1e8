// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud:cosxml is not served): answer of a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
