/*
 * Uploads files and images and reports each outcome through a listener and a local broadcast.
 * Images take two steps: an API call returns a channel, sign and URL, from which a host-resolved
 * URL is built, and the file is then posted as a multipart form. File and audio uploads first
 * request temporary storage credentials, push the file to a COS bucket through the transfer
 * manager, then register the stored path with a media API call; the generic file flow also fetches
 * file info. Each step's callback stores host, url, bucket, cosPath, sign and resourcePath on the
 * task for the next step to read.
 */
package app.location;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.endpoint.ApiEndpoint;
import app.http.client.BodyType;
import app.http.client.ClientFactory;
import app.http.HttpCallback;
import app.http.client.Request;
import app.http.client.RequestBuilder;
import app.http.client.RequestParams;
import app.info.AppHolder;
import app.info.PlatformInfo;
import app.info.ThreadRunner;
import app.info.UrlUtils;
import app.messages.ImgUploadRequest;
import app.messages.ImgUploadUrlResponse;
import app.messages.MediaResponse;
import app.messages.UploadUrlResponse;
import app.res2.StringRes2;

import account.DataCache;
import account.UserSession;

import app.media.AudioAddRequest;
import app.media.FileInfoRequest;
import app.media.ImgUploadResponse;
import app.media.MediaAddFileRequest;
import util.log.Logger;
import app.cloudfile.FileUploadRequest;
import app.cloudfile.FileUploadResponse;
import app.cloudauth.AuthRequest;
import app.cloudauth.AuthResponse;
import app.host.HostManager;
import ce.error.AppException;
import app.api.ApiCallback;
import app.api.ApiRequest;
import app.api.ApiRequest2;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.velrator.base.BaseApplication;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds the broadcast manager used by every completion notice; the task classes are inner classes,
 * so they reach it through the enclosing instance returned by getOwner.
 */
public class UploadManager2 {
    public static UploadManager2 instance;
    public LocalBroadcastManager broadcastManager;
    public UploadManager2() {
        // Receivers of action_upload_done and action_upload_img_done must register with
        // LocalBroadcastManager, since both notify methods send only through this instance.
        broadcastManager = LocalBroadcastManager.getInstance(BaseApplication.getCtx());
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once an instance exists, and
     * the second test inside the lock stops two threads that both passed the first test from each
     * constructing one.
     */
    public static UploadManager2 getInstance() {
        if (instance == null) {
            synchronized (UploadManager2.class) {
                if (instance == null) {
                    instance = new UploadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Carries a finished transfer to onResult; the HTTP path fills data with the raw response
     * bytes, while the COS path sets only httpCode and leaves data null.
     */
    class UploadResult {
        public byte[] data;
        public int httpCode;

        public UploadResult() {}
    }

    public interface UploadDoneListener {
        /**
         * 上传完成回调
         *
         * @param tag 上传的标识
         * @param result 是否上传成功
         */
        void onDone(int tag, boolean result);

    }

    public interface ImgUploadListener extends UploadDoneListener {
        void onImgUploaded(int tag, long picId, String picPath);
    }

    public interface PlainUploadListener extends UploadDoneListener {

    }

    /**
     * Base for one upload. Subclasses decide readiness, result validity, the form field name and
     * how onResult reads the outcome. Two transports are offered: a multipart HTTP post via
     * uploadFile and a COS transfer via uploadToCos. Both end in onResult, where null means
     * failure.
     */
    abstract class UploadTask {
        // 上传目标url
        public RequestParams uploadTarget;
        // 拼接到url上的参数
        public Map<String, String> params;
        // 上传的请求头信息
        public Map<String, String> headers;
        // 上传的form表单字段
        public Map<String, String> formParams;
        // 上传的目标文件
        public File file;
        // 上传结果回调监听器
        public UploadDoneListener listener;
        // 标志业务码，一般用作业务类型判断
        public int tag;

        /**
         * Filled by a subclass before uploadFile runs; when url is still null, uploadFile takes it
         * from uploadTarget, and a non-empty host is sent as the Host header.
         */
        public String host;
        public String url;

        /**
         * formParams is stored as given, so callers that later put entries into it must pass a
         * mutable map; params and headers stay null until their setters are used.
         */
        public UploadTask(RequestParams uploadTarget, File f, int tag, Map<String, String> paramsMap,
                UploadDoneListener uploadDoneListener) {
            this.uploadTarget = uploadTarget;
            this.file = f;
            this.formParams = paramsMap;
            this.listener = uploadDoneListener;
            this.tag = tag;
        }

        /**
         * Returns this so setters can be chained; the map reaches the request only in uploadFile,
         * where it is appended as a query string.
         */
        public UploadTask setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public UploadTask setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }


        public void uploadToCos(String region, String bucket, String cosPath,
                                       SessionCredentialProvider credentialProvider) {
            // An absent or empty file fails at once, and onResult then runs synchronously on the
            // caller's thread before any transfer is set up.
            if (file == null || !file.exists() || file.length() == 0) {
                Logger.debug("UploadManager", "file is not exist or size is 0. upload fail");
                onResult(null);
                return;
            }
            // The region comes from the caller's credential response; HTTPS is forced for the
            // storage requests whatever the app's own https setting is.
            CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                    .setRegion(region)
                    .isHttps(true) // 使用 HTTPS 请求
                    .setDebuggable(true)
                    .builder();

            // The provider supplies the temporary secret pair and token from the caller's auth
            // response; a new service and transfer manager are built for every upload.
            CosXmlSimpleService cosXmlSimpleService
                    = new CosXmlSimpleService(AppHolder.getContext(), serviceConfig, credentialProvider);

            //上传文件
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager transferManager = new TransferManager(cosXmlSimpleService, transferConfig);

            // cosPath here is the object key passed in by the caller, which both subclasses take
            // from the response's resourcePath; the transfer reads the file from its absolute
            // path.
            COSXMLTask cosxmlTask = transferManager.upload(bucket,
                    cosPath, file.getAbsolutePath(), null);
            //设置任务结果回调
            cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    UploadResult uploadResult = new UploadResult();
                    // Only the HTTP status is kept; data stays null, and the onResult methods of
                    // the COS-based subclasses never read it.
                    uploadResult.httpCode = result.httpCode;
                    if (!isResultValid()){
                        onResult(null);
                    } else {
                        onResult(uploadResult);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception,
                        CosXmlServiceException serviceException) {
                    // Client and service failures are not told apart; both reach onResult as null.
                    onResult(null);
                }
            });

            cosxmlTask.resume();
        }

        /**
         * 文件的表单的字段名称
         *
         * @return 返回表单字段名
         */
        public String getFormFieldName() {
            // Overridden to return filecontent by the file-based tasks; only uploadFile puts this
            // name into a request.
            return "filename";
        }

        /**
         * 判断请求参数是否完备
         *
         * @return true 完成，false 不完整
         */
        public abstract boolean isReady();

        /**
         * 判断上传结果是否正确
         *
         * @return true 正常，false 不正常
         */
        public abstract boolean isResultValid();

        /**
         * Builds and sends a multipart POST. The readiness and file checks come first, then the
         * URL, the auth headers, the form fields, the file part and the extra headers, in that
         * order. With sync true, execute runs the call on the current thread; otherwise enqueue
         * hands it off. Either way, onResult is reached from the HttpCallback below.
         */
        public void uploadFile(boolean sync) {
            if (!isReady()) {
                onResult(null); // 参数不完整也回调给上层 自己判断处理
                return;
            }
            if (file == null || !file.exists() || file.length() == 0) {
                Logger.debug("UploadManager", "file is not exist or size is 0. upload fail");
                onResult(null);
                return;
            }
            // url is taken from uploadTarget only when a subclass has not already built it, so
            // uploadTarget must then be non-null. host is copied from the target only for a plain
            // HTTP target with no host set yet.
            if (url == null){
                url = uploadTarget.getUrl();
                if (!uploadTarget.isHttps() && TextUtils.isEmpty(host)) {
                    host = uploadTarget.getHost();
                }
            }
            // 设置参数到url
            if (params != null && !params.isEmpty()) {
                // Runs after the url is chosen, so params reach a subclass-built url as well as
                // one taken from uploadTarget.
                url = UrlUtils.appendQueryParams(url, params);
            }
            Logger.debug("UploadManager", "begin AbsUploadTask.internalUploadFile   url=" + url+"   file="+file.getAbsolutePath());


            RequestBuilder requestBuilder = new RequestBuilder();
            // 设置发送请求需要的相关信息
            requestBuilder.setUrl(url);
            requestBuilder.setSecureCheck(true);
            requestBuilder.setTimeout(3);
            requestBuilder.setMethod(1);
            // 设置上传的Host信息
            if (!TextUtils.isEmpty(host)) {
                requestBuilder.addRequestHeader("Host", host);
            }
            // 构造参数
            if (uploadTarget != null) {
                // Auth flags are looked up from the target's URL: bit value 2 adds the user token
                // header and bit value 1 adds the session id header. For example, flags 3 add both
                // and flags 0 add neither.
                int auth = ApiRequest.getAuthFlags(uploadTarget.getUrl());
                if ((auth & 2) > 0) {
                    requestBuilder.addRequestHeader("tk", UserSession.getToken());
                }
                if ((auth & 1)>0) {
                    requestBuilder.addRequestHeader("si",
                            String.valueOf(ClientFactory.getInstance().getSessionId()));
                }
            }
            BodyType body = BodyType.create();
            // Each form field is added before the file part, and the file goes last under
            // getFormFieldName(); a null map yields a body with only the file.
            if (formParams != null) {
                Set<String> keys = formParams.keySet();
                Iterator<String> it = keys.iterator();
                String key;
                while (it.hasNext()) {
                    key = it.next();
                    body.addField(key, formParams.get(key));
                }
            }
            // 添加文件
            body.addFile(getFormFieldName(), file);
            // 设置body
            requestBuilder.setBody(body);

            // Extra headers go through addHeader after the body is set, separately from the Host
            // and auth headers added with addRequestHeader above.
            if (headers != null) {
                Set<String> keys = headers.keySet();
                Iterator<String> it = keys.iterator();
                String key;
                while (it.hasNext()) {
                    key = it.next();
                    requestBuilder.addHeader(key, headers.get(key));
                }
            }

            Request request = requestBuilder.build();
            HttpCallback httpCallback = new HttpCallback() {
                @Override
                public void onError(Request request) {
                    UploadResult uploadResult = new UploadResult();
                    uploadResult.httpCode = request.getHttpCode();
                    onResult(null);
                }

                @Override
                public void onResponse(Request request) {
                    UploadResult uploadResult = new UploadResult();
                    uploadResult.httpCode = request.getHttpCode();
                    uploadResult.data = request.getResponse().getBytes();
                    if (!isResultValid()){
                        onResult(null);
                    } else {
                        onResult(uploadResult);
                    }
                }
            };
            if (sync) { // 同步上传文件
                request.execute(httpCallback);
            } else { // 异步上传文件
                request.enqueue(httpCallback);
            }
        }

        /**
         * Receives null for every failure before or during the transfer, otherwise the filled
         * result; subclasses turn it into listener calls and broadcasts.
         */
        public abstract void onResult(UploadResult result);
    }

    /**
     * Uploads an image by first asking uploadTarget for a signed upload URL and then posting the
     * file over HTTP; the reply is a protobuf ImgUploadResponse carrying the picture id and path.
     */
    private class ImgUploadTask extends UploadTask {
        public int ownerId;
        public String objectId;
        /**
         * Picks the threading. When true, the default, the URL request is sent asynchronously and
         * uploadFile then runs synchronously inside its callback. When false, the request is sent
         * synchronously and the upload is enqueued. The request always carries useCos = true
         * whatever this field holds.
         */
        public boolean useCos = true;

        public ImgUploadTask(RequestParams uploadTarget, Integer ownerId, int tag, File f,
                Map<String, String> paramsMap, UploadDoneListener uploadDoneListener) {
            super(uploadTarget, f, tag, paramsMap, uploadDoneListener);
            this.ownerId = ownerId;
            // Defaults the object id to the signed-in user's id.
            this.objectId = UserSession.getUserId();
        }

        public ImgUploadTask(RequestParams uploadTarget, Integer ownerId, int tag,
                String objectId, File f, Map<String, String> paramsMap,
                UploadDoneListener uploadDoneListener) {
            super(uploadTarget, f, tag, paramsMap, uploadDoneListener);
            this.ownerId = ownerId;
            this.objectId = objectId;
        }

        @Override
        public boolean isResultValid() {
            return true;
        }

        /**
         * Step one of two: requests upload parameters for ownerId and objectId. The success
         * callback builds url and host and calls uploadFile. Failures in this step go straight to
         * the listener through dispatchDone, not through onResult.
         */
        public void start() {
            // 1、获取上传的url
            final ImgUploadRequest request = new ImgUploadRequest();
            request.ownerId = ownerId;
            request.useCos = true;
            // An empty objectId from the second constructor also falls back to the current user
            // id, and the chosen value is later added to the upload URL as object_id.
            request.objectId = TextUtils.isEmpty(objectId)? UserSession.getUserId() : objectId;
            ApiRequest2 apiRequest = new ApiRequest2(uploadTarget);
            apiRequest.setRequest(request);
            apiRequest.setCallback(new ApiCallback(ImgUploadUrlResponse.class) {

                @Override
                public void onError(AppException error, boolean isUseCache, int requestCode,
                        Object tag) {
                    dispatchDone(getOwner(), listener, ImgUploadTask.this.tag, false);
                    // Clearing the listener after dispatch means a later onResult on this task can
                    // only broadcast and cannot call the caller again.
                    listener = null;
                }

                @Override
                public void onSuccess(Object data) {
                    ImgUploadUrlResponse response = (ImgUploadUrlResponse) data;
                    // 2、组装上传的url
                    String sign = response.sign;
                    String channel = response.channel;
                    String urlStr = response.url;

                    URL urlObj;
                    try {
                        urlObj = new URL(urlStr);

                        host = urlObj.getHost();
                        // HostManager may map the host to another name; an empty answer falls back
                        // to the URL's own host.
                        host = HostManager.getInstance().resolveHost(host);
                        if (TextUtils.isEmpty(host)) {
                            host = urlObj.getHost();
                        }

                        url = (DataCache.getBasicConfig().isHttps() ?
                                BaseApplication.getCtx().getString(
                                        StringRes2.url_header_https) :
                                BaseApplication.getCtx()
                                        .getString(StringRes2.url_header_http)) + "://"
                                + host + urlObj.getPath() + "?channel=" + channel
                                + "&sign=" + sign
                                + "&object_id=" + request.objectId;
                        // useCos is passed as the sync flag, so with the default true the upload
                        // runs on whichever thread delivered this callback.
                        uploadFile(useCos);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        // A malformed URL from the server fails the task here, without any upload.
                        dispatchDone(getOwner(), listener, ImgUploadTask.this.tag, false);
                        listener = null;
                    }
                }
            });
            // Sending order matches the sync choice above: an asynchronous request pairs with a
            // synchronous upload, and the reverse.
            if (useCos) {
                apiRequest.send();
            } else {
                apiRequest.sendSync();
            }
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void onResult(UploadResult result) {
            Logger.debug("UploadManager",
                    "UploadImgTask.dealResult  begin : result=" + result + " code = "
                            + (result == null ? -111 : result.httpCode) + "  listenerRef="
                            + listener);
            boolean success = false;
            if (result != null) {
                // 解析上传结果
                try {
                    // The body is parsed as a protobuf message; a parse failure is only logged and
                    // leaves success false.
                    ImgUploadResponse response = ImgUploadResponse.parseFrom(result.data);
                    // Only an inner code of zero counts as success. The image callback then fires
                    // first, with the server's picture id and path and the local file path,
                    // followed by the generic onDone below.
                    if (response.response.code == 0) {
                        success = true;
                        // The cast relies on the listener being an ImgUploadListener, which both
                        // public image methods enforce by their parameter type; a null listener
                        // passes the cast and is skipped later.
                        dispatchImgDone(getOwner(), (ImgUploadListener) listener, tag,
                                response.picId, response.picPath,
                                file != null ? file.getPath() : "");
                    } else {
                        Logger.error("UploadManager",
                                "UploadImgTask.dealResult[failed]  " + response.response.message);
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                }
            }
            // onDone and the action_upload_done broadcast are sent for every outcome, after any
            // image callback.
            dispatchDone(getOwner(), listener, this.tag, success);
            listener = null;
        }

        final UploadManager2 getOwner() {
            return UploadManager2.this;
        }
    }


    /**
     * Generic file chain: authAndUpload gets temporary credentials and uploads to COS; onResult
     * then calls addMediaFile, whose media id feeds fetchFileInfo. finish ends the chain on any
     * failure, or on the cached success of the last call.
     */
    private class FileInfoUploadTask extends UploadTask {
        /**
         * These four fields are set from the auth response in authAndUpload and read later by
         * addMediaFile, which also sends sign as a query parameter.
         */
        public String cosPath;
        public String resourcePath;
        public String sign;
        public String bucket;

        public FileInfoUploadTask(File f, int tag, Map<String, String> paramsMap,
                UploadDoneListener uploadDoneListener) {
            // The target is null because this chain uploads through uploadToCos, which does not
            // read it.
            super(null, f, tag, paramsMap, uploadDoneListener);
        }

        @Override
        public void onResult(UploadResult result) {
            // Fails if the COS transfer failed or the auth response carried no resourcePath;
            // otherwise the stored object is registered.
            if (result == null || TextUtils.isEmpty(resourcePath)) {
                finish(false);
                return;
            }
            addMediaFile();
        }

        /**
         * Final step: sends the media id together with the form fields turned into key/value
         * entries. Only onSuccessCached is overridden, and it is the one place in this chain that
         * finishes with true.
         */
        public void fetchFileInfo(String mediaId) {
            String dealBack = "getFileInfoAndUpload data is " + mediaId;
            FileInfoRequest request = new FileInfoRequest();
            request.data = mediaId;
            request.files = buildFileInfos();
            ApiRequest2 apiRequest = new ApiRequest2(ApiEndpoint.UPLOAD_URL.getUrlConfig());
            apiRequest.setRequest(request);
            apiRequest.setCallback(new ApiCallback(UploadUrlResponse.class) {

                @Override
                public void onError(AppException error, boolean isUseCache, int requestCode,
                        Object tag) {
                    super.onError(error, isUseCache, requestCode, tag);
                    finish(false);
                }

                @Override
                public void onSuccessCached(Object data) {
                    super.onSuccessCached(data);
                    finish(true);
                }
            });
            apiRequest.send();
        }

        @Override
        public boolean isResultValid() {
            return true;
        }

        /**
         * Clears the listener after dispatch, so a second finish would only broadcast.
         */
        public void finish(boolean result) {
            dispatchDone(getOwner(), listener, tag, result);
            listener = null;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public String getFormFieldName() {
            return "filecontent";
        }

        /**
         * Builds one entry per form field in the map's iteration order; for example, {op=upload,
         * k=v} yields two entries. formParams must be non-null, which holds when the task comes
         * from uploadFileWithParams.
         */
        public final FileInfoRequest.FileInfo[] buildFileInfos() {
            FileInfoRequest.FileInfo[] infos = new FileInfoRequest.FileInfo[formParams.size()];
            int i = 0;
            for (String k : formParams.keySet()) {
                FileInfoRequest.FileInfo info = new FileInfoRequest.FileInfo();
                info.key = k;
                info.value = formParams.get(k);
                infos[i++] = info;
            }
            return infos;
        }

        /**
         * The file is checked before any request, so a missing or empty file ends with
         * finish(false) and no network traffic. The auth request sends type 36 with the current
         * user id and the file name.
         */
        public void authAndUpload() {
            if (file == null || !file.exists() || file.length() == 0) {
                finish(false);
                return;
            }
            AuthRequest request = new AuthRequest();
            request.type = 36;
            request.ownerId = UserSession.getUserId();
            request.fileName = file.getName();
            ApiRequest2 authRequest = new ApiRequest2(
                    ApiEndpoint.CLIENT_QCLOUD_AUTH.getUrlConfig());
            authRequest.setRequest(request);
            authRequest.setCallback(new ApiCallback(AuthResponse.class) {
                @Override
                public void onError(AppException error, boolean isUseCache, int requestCode,
                        Object tag) {
                    finish(false);
                }

                @Override
                public void onSuccess(Object data) {
                    AuthResponse response = (AuthResponse) data;
                    // 执行下一步 上传文件到cos中
                    bucket = response.bucket;
                    cosPath = response.cosPath;
                    sign = response.sign;
                    // SessionCredentialProvider is an inner class of UploadManager2, which is why
                    // it is created with the owner.new form.
                    uploadToCos(response.region, response.cosBucket, response.resourcePath,
                            getOwner()
                                    .new SessionCredentialProvider(response.secretId,
                                            response.secretKey, response.token,
                                            response.startTime,
                                            response.expiredTime));
                    // resourcePath is assigned after uploadToCos returns. Its early-failure path
                    // calls onResult before this line, while resourcePath is still unset, and the
                    // chain then finishes with false anyway.
                    resourcePath = response.resourcePath;
                }
            });
            authRequest.send();
        }

        /**
         * Registers the uploaded object with fixed bizId and fileType values. resourcePath gets a
         * leading slash, so a/b.txt is sent as /a/b.txt.
         */
        public void addMediaFile() {
            MediaAddFileRequest fileRequest = new MediaAddFileRequest();
            fileRequest.bucket = bucket;
            fileRequest.cosPath = cosPath;
            fileRequest.bizId = 409;
            fileRequest.resourcePath = "/" + resourcePath;
            fileRequest.fileType = 2;

            ApiRequest2 apiRequest = new ApiRequest2(ApiEndpoint.MEDIA_ADD_FILE.getUrlConfig());
            apiRequest.setRequest(fileRequest);
            apiRequest.addParam("sign", sign);
            apiRequest.setCallback(new ApiCallback(MediaResponse.class) {
                @Override
                public void onError(AppException error, boolean isUseCache, int requestCode,
                        Object tag) {
                    super.onError(error, isUseCache, requestCode, tag);
                    finish(false);
                }

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    MediaResponse response = (MediaResponse) data;
                    // The returned media id is handed to fetchFileInfo, the last request of the
                    // chain.
                    fetchFileInfo(response.mediaId);
                }
            });
            apiRequest.send();

        }

        final UploadManager2 getOwner() {
            return UploadManager2.this;
        }
    }

    /**
     * COS-based upload keyed by a business id. startUpload requests an upload location and
     * credentials, then transfers the file. Subclasses finish the work in onResult using the
     * stored bucket, cosPath, sign and resourcePath.
     */
    private abstract class FileUploadTask extends UploadTask {
        public int bizId;
        public String resourcePath;
        public String cosPath;
        public String bucket;
        public String sign;

        public FileUploadTask(int bizId, int tag, File f, Map<String, String> paramsMap,
                UploadDoneListener uploadDoneListener) {
            super(null, f, tag, paramsMap, uploadDoneListener);
            this.bizId = bizId;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public boolean isResultValid() {
            return true;
        }

        @Override
        public String getFormFieldName() {
            return "filecontent";
        }


        /**
         * Checks the file first, then asks QCLOUD_FILE_UPLOAD_URL for a location and credentials,
         * sending the file name, the current user and bizId.
         */
        public void startUpload() {
            if (file == null || !file.exists() || file.length() == 0) {
                dispatchDone(getOwner(), listener, tag, false);
                return;
            }
            FileUploadRequest request = new FileUploadRequest();
            request.fileName = file.getName();
            request.ownerId = UserSession.getUserId();
            request.bizId = bizId;
            ApiRequest2 authRequest = new ApiRequest2(
                    ApiEndpoint.QCLOUD_FILE_UPLOAD_URL.getUrlConfig());
            authRequest.setRequest(request);
            authRequest.setCallback(new ApiCallback(FileUploadResponse.class) {
                @Override
                public void onError(AppException error, boolean isUseCache, int requestCode,
                        Object tag) {
                    dispatchDone(getOwner(), listener, FileUploadTask.this.tag, false);
                    // Clearing the listener keeps any later notice on this task from reaching the
                    // caller again.
                    listener = null;
                }

                @Override
                public void onSuccess(Object data) {
                    FileUploadResponse response = (FileUploadResponse) data;
                    // 执行下一步 上传文件到cos中
                    bucket = response.bucket;
                    cosPath = response.cosPath;
                    sign = response.sign;
                    // cosBucket and resourcePath drive the transfer, while bucket, cosPath and
                    // sign are stored for the subclass's follow-up request.
                    uploadToCos(response.region, response.cosBucket, response.resourcePath,
                            getOwner()
                                    .new SessionCredentialProvider(response.secretId,
                                            response.secretKey, response.token,
                                            response.startTime,
                                            response.expiredTime));
                    resourcePath = response.resourcePath;
                }
            });
            authRequest.send();
        }

        final UploadManager2 getOwner() {
            return UploadManager2.this;
        }
    }

    public interface UploadIdListener extends UploadDoneListener{
        void onUploaded(int tag, String mediaId);
    }

    /**
     * After the COS transfer, registers the audio through an add-audio request and reports the
     * returned media id to an UploadIdListener.
     */
    private class AudioUploadTask extends FileUploadTask {
        /**
         * Copied into the add-audio request; the constructor's bizId is used only by startUpload,
         * and the add request always sends bizId 3.
         */
        public int type;
        public AudioUploadTask(int bizId, int tag, File f, int type,
                Map<String, String> paramsMap, UploadDoneListener uploadDoneListener) {
            super(bizId, tag, f, paramsMap, uploadDoneListener);
            this.type = type;
        }

        @Override
        public void onResult(UploadResult result) {
            // A failed transfer ends here; resourcePath must also be non-empty for the chain to
            // continue.
            if (result == null){
                dispatchDone(getOwner(), listener, tag,false);
                return;
            }
            if(!TextUtils.isEmpty(resourcePath)){
                AudioAddRequest request = new AudioAddRequest();
                request.bucket = bucket;
                request.bizId = 3;
                request.fileType = 2;
                request.cosPath = cosPath;
                request.type = type;
                // A leading slash is added, so a/b.mp3 is sent as /a/b.mp3.
                request.resourcePath = "/" + resourcePath;

                ApiRequest2 addAudioApiRequest = new ApiRequest2(
                        ApiEndpoint.ADD_AUDIO_TO_SERVER_URL.getUrlConfig());
                addAudioApiRequest.setRequest(request);
                addAudioApiRequest.setCallback(new ApiCallback(MediaResponse.class) {
                    @Override
                    public void onError(AppException error, boolean isUseCache,
                            int requestCode, Object tag) {
                        Logger.error("UploadManager",
                                "UploadTencentCloudAudioTask error errorCode =" + requestCode);
                        dispatchDone(getOwner(), listener, AudioUploadTask.this.tag ,false);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        final MediaResponse mediaResponse = (MediaResponse) data;
                        boolean success = false;
                        // An empty media id counts as failure even when the call itself succeeded.
                        if (!TextUtils.isEmpty(mediaResponse.mediaId)) {
                            success = true;
                            // Only a listener that implements UploadIdListener gets onUploaded;
                            // others get onDone alone. The call is posted to the main thread when
                            // this callback runs elsewhere.
                            if (listener != null && listener instanceof UploadIdListener){
                                Logger.debug("UploadManager",
                                        "UploadTencentCloudAudioTask reportQCloudUploadSuccess done  "
                                                + mediaResponse.mediaId);
                                if (PlatformInfo.isMainThread()){
                                    ((UploadIdListener) listener).onUploaded(AudioUploadTask.this.tag,mediaResponse.mediaId);
                                } else {
                                    ThreadRunner.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((UploadIdListener) listener).onUploaded(AudioUploadTask.this.tag,mediaResponse.mediaId);
                                        }
                                    });
                                }
                            }
                        } else {
                            Logger.error("UploadManager",
                                    "UploadTencentCloudAudioTask error media id is null");
                        }
                        // onDone and the broadcast follow in both branches, after onUploaded has
                        // been invoked or posted.
                        dispatchDone(getOwner(), listener, AudioUploadTask.this.tag, success);
                    }
                });
                // The sign from startUpload's response is attached to this request through
                // setSign, not as a query parameter.
                addAudioApiRequest.setSign(sign);
                addAudioApiRequest.send();
            } else {
                Logger.error("UploadManager",
                        "UploadTencentCloudAudioTask error resource_path null");
                dispatchDone(getOwner(), listener, tag, false);
            }
        }

    }

    /**
     * Entry point for the audio chain. A fresh mutable map receives op=upload in prepareTask, the
     * headers are set, and startUpload begins. f must be non-null, because prepareTask reads its
     * length.
     */
    public void startFileUpload(int bizId, int tag, int type, File f,
            UploadIdListener uploadDoneListener) {
        AudioUploadTask task = new AudioUploadTask(bizId, tag, f, type,
                new HashMap<String, String>(),
                uploadDoneListener);
        prepareTask(task);
        task.startUpload();
    }


    /**
     * Static bridge that lets inner tasks notify through an explicitly passed owner.
     */
    public static void dispatchDone(UploadManager2 owner, UploadDoneListener listener, int tag, boolean b) {
        owner.notifyUploadDone(listener, tag, b);
    }


    public static void dispatchImgDone(UploadManager2 owner,ImgUploadListener listener, int tag,
            long picId, String picPath, String path) {
        owner.notifyImgUploadDone(listener, tag, picId, picPath, path);
    }

    /**
     * onDone always runs on the main thread, called directly when already there and posted
     * otherwise. The action_upload_done broadcast with param_tag and param_ret is sent even when
     * listener is null.
     */
    public final void notifyUploadDone(final UploadDoneListener listener,
            final int type,
            final boolean result) {
        if (listener != null){
            if (PlatformInfo.isMainThread()) {
                listener.onDone(type, result);
            } else {
                ThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDone(type, result);
                    }
                });
            }
        }
        Intent intent = new Intent("action_upload_done")
                .putExtra("param_tag", type).putExtra("param_ret", result);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Calls the listener on the current thread without switching to the main thread, then
     * broadcasts action_upload_img_done with the tag, picture id, picture path and local file
     * path.
     */
    public final void notifyImgUploadDone(final ImgUploadListener listener,
            final int type, final long picId, final String picPath,
            final String filePath) {
        if (listener != null){
            listener.onImgUploaded(type, picId, picPath);
        }
        Intent intent = new Intent("action_upload_img_done").putExtra("param_tag",type)
                .putExtra("param_picid", picId)
                .putExtra("param_picpath", picPath)
                .putExtra("param_filepath", filePath);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Adds op=upload to the task's form fields and replaces its headers with Host, keep-alive and
     * a Content-Length equal to the file size. File.length() gives 0 for a missing file, and
     * startUpload then fails on its own check.
     */
    public final void prepareTask(FileUploadTask task) {
        task.formParams.put("op", "upload");
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("Host", "web.file.myqcloud.com");
        headMap.put("Connection", "keep-alive");
        headMap.put("Content-Length", String.valueOf(task.file.length()));
        task.setHeaders(headMap);
    }

    /**
     * 上传图片
     */
    public void uploadImage(Integer ownerId, int tag, File file, ImgUploadListener listener) {
        // The form map is null, so any multipart body would carry only the file part; the object
        // id defaults to the current user.
        new ImgUploadTask(ApiEndpoint.GET_UPLOAD_IMG_URL.getUrlConfig(), ownerId, tag, file, null,
                listener).start();
    }

    public void uploadImageWithName(Integer ownerId, int tag, String objectId, File file,
            ImgUploadListener listener) {
        // Same as uploadImage, except that a non-empty objectId replaces the current user id in
        // the upload request and URL.
        new ImgUploadTask(ApiEndpoint.GET_UPLOAD_IMG_URL.getUrlConfig(), ownerId, tag, objectId,
                file, null,
                listener).start();
    }

    // 上传业务文件到腾讯云
    public void uploadFileWithParams(Map<String, String> params, File file,
            Map<String, String> formParams, PlainUploadListener listener) {
        // The tag is fixed at 0. formParams must be non-null and mutable, since op=upload is put
        // into it, and file must be non-null, since its length is read before authAndUpload's own
        // file check.
        FileInfoUploadTask fileUploadTask = new FileInfoUploadTask(file, 0, formParams, listener);
        fileUploadTask.setParams(params);
        fileUploadTask.formParams.put("op", "upload");
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("Host", "web.file.myqcloud.com");
        headMap.put("Connection", "keep-alive");
        headMap.put("Content-Length", String.valueOf(fileUploadTask.file.length()));
        fileUploadTask.setHeaders(headMap);
        fileUploadTask.authAndUpload();
    }

    /**
     * Holds one set of temporary credentials. Each fetchNewCredentials call builds a credential
     * object from these same stored values, so a refresh after expiredTime returns the same time
     * window.
     */
    public class SessionCredentialProvider extends BasicLifecycleCredentialProvider {
        public String secretId;
        public String secretKey;
        public String token;
        public long startTime;
        public long expiredTime;

        public SessionCredentialProvider(String secretId, String secretKey,
                String token,
                long startTime, long expiredTime) {
            this.secretId = secretId;
            this.secretKey = secretKey;
            this.token = token;
            this.startTime = startTime;
            this.expiredTime = expiredTime;
        }

        @Override
        public QCloudLifecycleCredentials fetchNewCredentials() {
            return new SessionQCloudCredentials(secretId,
                    secretKey, token, startTime, expiredTime);
        }
    }
}
