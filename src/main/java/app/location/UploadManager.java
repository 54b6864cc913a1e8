/*
 * Uploads one picture in a chain of four asynchronous steps. First it asks the app server for
 * upload info and credentials, then it puts the file into a Tencent Cloud Object Storage bucket,
 * then it reports the finished upload, and last it asks for the image's URLs. uploadPic makes a
 * new UploadTask for each call. The success callback of each step starts the next, and fields set
 * by earlier steps (fileId, sign, objectKey, resourceId) are read by later ones. A failure ends
 * the chain through notifyResult with a stage code: 0 for the info request or a missing or empty
 * file, 1 for the transfer or an unsupported extension, 2 for the completion report, and 3 for the
 * URL lookup. Every listener call is posted to the main thread.
 */
package app.location;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import account.UserSession;
import app.endpoint.ApiEndpoint;
import app.http.client.RequestParams;
import app.info.AppHolder;
import app.info.ThreadRunner;
import app.messages.ListResponse;
import app.proto2.RecordOptions;
import app.proto2.RecordReply;
import app.parcel.StringArrayParcel;
import app.upload.UploadRequest;
import app.upload.UploadResponse;
import util.log.Logger;
import ce.error.AppException;
import app.api.ApiCallback2;
import app.api.ApiRequest2;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class UploadManager extends UploadManager2 {
    public static UploadManager instance2;

    /**
     * Creates the one UploadManager lazily, with the second null check done while holding the
     * class lock.
     */
    public static UploadManager getInstance() {
        if (instance2 == null) {
            synchronized (UploadManager.class) {
                if (instance2 == null) {
                    instance2 = new UploadManager();
                }
            }
        }
        return instance2;
    }


    public void uploadPic(int recordType, int index, File file, UploadListener listener) {
        // recordType goes to the server as the record type. index is not sent; it is passed back
        // unchanged in every listener call so callers can tell uploads apart.
        UploadTask task = new UploadTask(ApiEndpoint.LIVE_APPLY_PIC_UP.getUrlConfig(), file, recordType, index, listener);
        task.requestUploadInfo();
    }


    /**
     * Holds the state of one upload across its steps; each uploadPic call gets its own task, so
     * concurrent uploads share no fields.
     */
    private class UploadTask {
        /**参数*/
        public RequestParams request;
        public int type;
        public int index;

        public File file;
        public String fileId;
        public long resourceId;
        public String mediaUrl;
        /**上传签名*/
        public String sign;
        /**回调*/
        public UploadListener listener;
        public String objectKey;


        public UploadTask(RequestParams req, File file, int type, int index, UploadListener listener) {
            this.request = req;
            this.file = file;
            this.listener = listener;
            this.index = index;
            this.type = type;
        }


        public void requestUploadInfo() {
            ApiRequest2 request = new ApiRequest2(this.request);
            // The first request sends the record type, the current user id as title and the file
            // name as body.
            RecordOptions recordArg = new RecordOptions();
            recordArg.type = type;
            recordArg.title = UserSession.getUserId();
            recordArg.body = file.getName();
            request.setBody(recordArg);
            request.setCallback(new ApiCallback2<RecordReply>() {
                @Override
                public void onSuccess(RecordReply recordReply) {
                    super.onSuccess(recordReply);
                    // Reply fields map to task state: label to fileId, note to mediaUrl,
                    // detail.email to objectKey; the sign is used later as a request header.
                    fileId = recordReply.label;
                    mediaUrl = recordReply.note;
                    sign = recordReply.detail.name;    //上传签名
                    objectKey = recordReply.detail.email;

                    // The temporary credentials come from five detail fields of the reply, and the
                    // region and bucket come from detail.province and detail.country.
                    SessionCredentialProvider credentialProvider = new SessionCredentialProvider(recordReply.detail.phone, recordReply.detail.address,
                            recordReply.detail.city, recordReply.detail.createTime, recordReply.detail.updateTime);
                    uploadToCos(recordReply.detail.province, recordReply.detail.country, objectKey, credentialProvider);
                }

                @Override
                public void onError(@Nullable AppException error, boolean isUIThread, int requestId, @Nullable Object baseBean) {
                    super.onError(error, isUIThread, requestId, baseBean);
                    // request upload info fail
                    notifyResult(0);
                }
            });
            request.execute();
        }


        public final void uploadToCos(String region, String bucket, String objectKey, SessionCredentialProvider credentialProvider) {
            //校验文件
            if (file == null || !file.exists() || file.length() <= 0) {
                // file is not exist or size is 0. upload fail
                Logger.info("UploadManager", "file is not exist or size is 0. upload fail");
                notifyResult(0);
                return;
            }
            // Builds a storage client for the region given by the reply, with HTTPS turned on.
            final CosXmlServiceConfig config = new CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).setDebuggable(true).builder();
            CosXmlSimpleService service = new CosXmlSimpleService(AppHolder.getContext(), config, credentialProvider);

            TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager transferManager = new TransferManager(service, transferConfig);
            // The object is stored in the given bucket under objectKey, read from the file's
            // absolute path.
            COSXMLTask uploadTask = transferManager.upload(bucket, objectKey, file.getAbsolutePath(), null);
            // The listener is attached before resume so the transfer's outcome reaches it.
            uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException ce, CosXmlServiceException se) {
                    // upload fail
                    notifyResult(1);
                }

                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    // Only a successful transfer goes on to the completion report.
                    finalizeUpload();
                }
            });
            uploadTask.resume();
        }


        public final void finalizeUpload() {
            UploadRequest mar = new UploadRequest();
            mar.fileId = fileId;
            mar.fileSize = file.length();
            // computeMd5 returns null if the file cannot be read, and that null is sent as it is.
            mar.md5 = computeMd5(file);

            String lowerName = file.getName().toLowerCase();
            // The check uses endsWith without a dot, so a name like "photojpg" counts as JPEG. Any
            // other extension reports code 1 and stops, after the file is already in the bucket.
            if (lowerName.endsWith("jpg") || lowerName.endsWith("jpeg")) {
                mar.imageType = 301;
            } else if (lowerName.endsWith("png")) {
                mar.imageType = 302;
            } else {
                notifyResult(1);
                return;
            }
            mar.userId = UserSession.getUserId();
            mar.uploadType = 2;
            // The server receives the object key as a path with a leading slash.
            mar.objectPath = "/" + objectKey;

            ApiRequest2 request = new ApiRequest2(ApiEndpoint.UPLOAD_DONE.getUrlConfig());
            // The sign from the first step goes in a "sign" header on the completion request.
            request.addHeader("sign", sign);
            request.setBody(mar);

            request.setCallback(new ApiCallback2<UploadResponse>() {
                @Override
                public void onSuccess(UploadResponse uploadResponse) {
                    super.onSuccess(uploadResponse);
                    // upload done
                    resourceId = uploadResponse.resourceId;
                    fetchPlayUrls(uploadResponse.fileUrl);
                }

                @Override
                public void onError(AppException error, boolean isUIThread, int requestId, Object baseBean) {
                    super.onError(error, isUIThread, requestId, baseBean);
                    // media url get error.
                    notifyResult(2);
                }
            });
            request.execute();
        }


        public final String computeMd5(File paramFile) {
            // Returns null for a directory or missing file, and also, through the catch, for any
            // read or digest failure.
            if (!paramFile.isFile()) {
                return null;
            }
            MessageDigest localMessageDigest;
            // Reads in 1024-byte chunks so memory use stays fixed whatever the file size.
            byte[] arrayOfByte = new byte[1024];
            try {
                localMessageDigest = MessageDigest.getInstance("MD5");
                FileInputStream localFileInputStream = new FileInputStream(paramFile);
                while (true) {
                    int i = localFileInputStream.read(arrayOfByte, 0, 1024);
                    if (i == -1) {
                        break;
                    }
                    localMessageDigest.update(arrayOfByte, 0, i);
                }
                localFileInputStream.close();
                byte[] arrayOfByte2 = localMessageDigest.digest();
                // Signum 1 makes the 16 digest bytes read as a non-negative number, so the hex
                // form has no minus sign.
                BigInteger localBigInteger = new BigInteger(1, arrayOfByte2);
                // BigInteger drops leading zero bytes, so the hex string is padded to 32
                // characters.
                return String.format("%032x", localBigInteger);
            } catch (Exception localException) {
                localException.printStackTrace();
                return null;
            }
        }


        public final void fetchPlayUrls(String postUrl) {
            StringArrayParcel req = new StringArrayParcel();
            // Asks for the URLs of the single file URL returned by the completion report.
            req.values = new String[] {postUrl};
            ApiRequest2 request = new ApiRequest2(ApiEndpoint.PLAY_INFO_IMAGE_URLS.getUrlConfig());
            request.setBody(req);

            request.setCallback(new ApiCallback2<ListResponse>() {
                @Override
                public void onSuccess(ListResponse infoResponse) {
                    super.onSuccess(infoResponse);
                    // A missing response, no items, or an empty tag list on the first item all
                    // report code 3.
                    if (infoResponse == null || infoResponse.items == null || infoResponse.items.length <= 0 || infoResponse.items[0].tags.length <= 0) {
                        notifyResult(3);
                        return;
                    }

                    String playUrl = "";
                    // The first non-empty tag becomes playUrl; if every tag is empty, playUrl
                    // stays "".
                    for (String s : infoResponse.items[0].tags) {
                        if (!TextUtils.isEmpty(s)) {
                            playUrl = s;
                            break;
                        }
                    }

                    // The order puts playUrl into uploadUrl and the completion report's file URL
                    // into mediaUrl. The mediaUrl field from the first step is not passed.
                    notifySuccess(resourceId, playUrl, postUrl, infoResponse.items[0].tags);
                }

                @Override
                public void onError(AppException error, boolean isUIThread, int requestId, Object baseBean) {
                    super.onError(error, isUIThread, requestId, baseBean);
                    notifyResult(3);
                }
            });
            request.execute();
        }


        public final void notifySuccess(long resourceId, String uploadUrl, String mediaUrl, String[] extraUrl) {
            // On success the listener gets three calls in order: progress, success, then a result
            // with true and code -1.
            ThreadRunner.runOnMain(() -> {
                if (listener != null) {
                    listener.onUploadProgress(index, resourceId, uploadUrl);
                    listener.onUploadSuccess(index, resourceId, uploadUrl, mediaUrl, extraUrl);
                    listener.onUploadResult(index, true, -1);
                }
            });
        }

        public final void notifyResult(int code) {
            ThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // With no listener, the failure code is dropped.
                    if (listener != null) {
                        listener.onUploadResult(index, false, code);
                    }
                }
            });
        }
    }


    /**
     * Every method receives the index given to uploadPic.
     */
    public static interface UploadListener
    {
        /**
         * playUrl is the first non-empty tag, mediaUrl is the file URL from the completion report,
         * and extraUrls holds all tags.
         */
        public void onUploadSuccess(int index, long resourceId, String playUrl, String mediaUrl, String[] extraUrls);


        /**
         * errorCode is -1 on success; on failure it is the stage code 0 to 3.
         */
        public void onUploadResult(int index, boolean success, int errorCode);


        /**
         * Called only on success, just before onUploadSuccess, with the same resource id and
         * playUrl.
         */
        public void onUploadProgress(int index, long resourceId, String mediaUrl);
    }
}
