// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud:cosxml is not served): uploads one file into the
// service's store and reports the object's address.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLUploadTask extends COSXMLTask {
    private final CosXmlSimpleService service;
    private final CosXmlRequest request;

    /**
     * The uploadId is ignored here; the SDK uses it to resume a multipart upload.
     */
    public COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath, String uploadId) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath, srcPath);
    }

    @Override
    protected void execute() {
        try {
            String url = service.putObject(request.bucket, request.cosPath, request.srcPath);
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            // Fixed here, and eTag stays null; the SDK takes these from the service's answer.
            result.httpCode = 200;
            result.httpMessage = "OK";
            result.accessUrl = url;
            if (resultListener != null) resultListener.onSuccess(request, result);
        } catch (CosXmlClientException e) {
            if (resultListener != null) resultListener.onFail(request, e, null);
        } catch (CosXmlServiceException e) {
            if (resultListener != null) resultListener.onFail(request, null, e);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
