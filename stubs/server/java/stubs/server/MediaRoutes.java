package stubs.server;

import app.cloudauth.AuthRequest;
import app.cloudauth.AuthResponse;
import app.cloudfile.FileUploadRequest;
import app.cloudfile.FileUploadResponse;
import app.media.AudioAddRequest;
import app.media.FileInfoRequest;
import app.media.MediaAddFileRequest;
import app.media.ImgUploadResponse;
import app.messages.Detail;
import app.messages.ImgUploadRequest;
import app.messages.ImgUploadUrlResponse;
import app.messages.MediaResponse;
import app.messages.UploadUrlResponse;

import com.tencent.cos.xml.CosXmlSimpleService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Pictures and audio. A picture upload is two steps: apply_pic_up hands out an upload address with a one-time
 * sign, then the client POSTs the picture there (multipart, field "filename"). An audio upload asks
 * qcloud_upload_auth for cloud storage credentials and an object key, puts the file into cloud storage (the COS
 * stand-in), then registers it with media/add/audio, which checks the object is in storage. A log file (a feedback's
 * logs) goes the same way through the collector's qcloud_auth and media/add/file, then collect/client/tracelog hands
 * its media id with the feedback's form.
 */
public final class MediaRoutes {
    /** The host of the picture upload address; a client reaches it through its host table. */
    public static final String UPLOAD_HOST = "upload.image.example";
    static final String REGION = "ap-stand-in";
    static final String COS_BUCKET = "media-1250000000";

    /** A picture the server holds. */
    public static final class Picture {
        public final long id;
        public final String path;
        public final String objectId;
        public final int owner;
        public final byte[] bytes;

        Picture(long id, String path, String objectId, int owner, byte[] bytes) {
            this.id = id;
            this.path = path;
            this.objectId = objectId;
            this.owner = owner;
            this.bytes = bytes;
        }
    }

    /** An audio registered with the server. */
    public static final class Audio {
        public final String mediaId;
        public final String resourcePath;
        public final int type;
        public final int bytes;

        Audio(String mediaId, String resourcePath, int type, int bytes) {
            this.mediaId = mediaId;
            this.resourcePath = resourcePath;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A log file registered with the server, with the form (the feedback's fields) its tracelog gave. */
    public static final class LogFile {
        public final String mediaId;
        public final String resourcePath;
        public final byte[] bytes;
        public final Map<String, String> form = new HashMap<>();

        LogFile(String mediaId, String resourcePath, byte[] bytes) {
            this.mediaId = mediaId;
            this.resourcePath = resourcePath;
            this.bytes = bytes;
        }
    }

    private final Map<String, Integer> signs = new HashMap<>();
    private final Map<String, String> grants = new HashMap<>();
    private final List<Picture> pictures = new ArrayList<>();
    private final List<Audio> audios = new ArrayList<>();
    private final List<LogFile> logFiles = new ArrayList<>();

    void into(Map<String, Route> routes) {
        routes.put("/pt/v1/image/apply_pic_up", (call, user) -> applyPicUp(call));
        routes.put("/pb/v1/image/upload", (call, user) -> upload(call));
        routes.put("/pt/v2/image/qcloud_upload_auth", (call, user) -> uploadAuth(call, user));
        routes.put("/pb/v1/media/add/audio", (call, user) -> addAudio(call));
        routes.put("/pt/v2/collect/client/qcloud_auth", (call, user) -> logAuth(call, user));
        routes.put("/pb/v1/media/add/file", (call, user) -> addFile(call));
        routes.put("/pt/v2/collect/client/tracelog", (call, user) -> traceLog(call));
    }

    public synchronized List<Picture> pictures() {
        return new ArrayList<>(pictures);
    }

    public synchronized List<Audio> audios() {
        return new ArrayList<>(audios);
    }

    /** The log files the server holds, with their feedback's form once it came. */
    public synchronized List<LogFile> logFiles() {
        return new ArrayList<>(logFiles);
    }

    /** ImgUploadRequest {ownerId, useCos, objectId} -> ImgUploadUrlResponse {url, channel, sign}. */
    synchronized ImgUploadUrlResponse applyPicUp(Call call) {
        ImgUploadRequest request = call.read(new ImgUploadRequest());
        String sign = UUID.randomUUID().toString().replace("-", "");
        signs.put(sign, request.ownerId);
        ImgUploadUrlResponse response = new ImgUploadUrlResponse();
        response.response = Call.ok();
        response.url = "http://" + UPLOAD_HOST + "/pb/v1/image/upload";
        response.channel = "app";
        response.sign = sign;
        return response;
    }

    /**
     * The picture as multipart field "filename", query channel, sign (one use) and object_id -> ImgUploadResponse
     * {Detail code 0, picId, picPath}; an unknown sign or no picture gives code 1002 / 1003.
     */
    synchronized ImgUploadResponse upload(Call call) {
        ImgUploadResponse response = new ImgUploadResponse();
        response.response = new Detail();
        Integer owner = signs.remove(call.param("sign") == null ? "" : call.param("sign"));
        byte[] picture = multipartFile(call.body, "filename");
        if (owner == null) {
            response.response.code = 1002;
            response.response.message = "上传签名无效";
        } else if (picture == null || picture.length == 0) {
            response.response.code = 1003;
            response.response.message = "没有图片";
        } else {
            long id = pictures.size() + 1;
            String path = "/upload/" + owner + "/" + id + ".jpg";
            pictures.add(new Picture(id, path, call.param("object_id"), owner, picture));
            response.picId = id;
            response.picPath = path;
        }
        return response;
    }

    /** FileUploadRequest {fileName, ownerId, bizId} -> FileUploadResponse (credentials for one object key). */
    synchronized FileUploadResponse uploadAuth(Call call, Account user) {
        FileUploadRequest request = call.read(new FileUploadRequest());
        if (request.fileName.isEmpty()) {
            throw new Refusal(1004, "文件名为空");
        }
        long now = System.currentTimeMillis() / 1000;
        FileUploadResponse response = new FileUploadResponse();
        response.response = Call.ok();
        response.region = REGION;
        response.cosBucket = COS_BUCKET;
        response.bucket = "media";
        response.resourcePath = "audio/" + user.userId + "/" + now + "_" + request.fileName;
        response.cosPath = "/" + response.resourcePath;
        response.sign = UUID.randomUUID().toString().replace("-", "");
        response.secretId = "sid-" + user.userId;
        response.secretKey = UUID.randomUUID().toString();
        response.token = UUID.randomUUID().toString();
        response.startTime = now;
        response.expiredTime = now + 1800;
        grants.put(response.sign, response.resourcePath);
        return response;
    }

    /**
     * AudioAddRequest {bucket, bizId, fileType, cosPath, type, resourcePath "/" + key}, header "sign" -> MediaResponse
     * {mediaId}; the sign must be one that qcloud_upload_auth gave for that key and the object must be in storage.
     */
    synchronized MediaResponse addAudio(Call call) {
        AudioAddRequest request = call.read(new AudioAddRequest());
        String key = request.resourcePath.startsWith("/") ? request.resourcePath.substring(1) : request.resourcePath;
        String granted = grants.get(call.sign == null ? "" : call.sign);
        if (granted == null || !granted.equals(key)) {
            throw new Refusal(1005, "签名无效");
        }
        byte[] stored = CosXmlSimpleService.getObject("https://" + COS_BUCKET + ".cos." + REGION + ".myqcloud.com/" + key);
        if (stored == null) {
            throw new Refusal(1006, "文件不在存储中");
        }
        grants.remove(call.sign);
        MediaResponse response = new MediaResponse();
        response.response = Call.ok();
        response.mediaId = "m" + (audios.size() + 1);
        audios.add(new Audio(response.mediaId, key, request.type, stored.length));
        return response;
    }

    /** AuthRequest {type, ownerId, fileName} -> AuthResponse (credentials for one object key of the log bucket). */
    synchronized AuthResponse logAuth(Call call, Account user) {
        AuthRequest request = call.read(new AuthRequest());
        if (request.fileName.isEmpty()) {
            throw new Refusal(1004, "文件名为空");
        }
        long now = System.currentTimeMillis() / 1000;
        AuthResponse response = new AuthResponse();
        response.response = Call.ok();
        response.region = REGION;
        response.cosBucket = COS_BUCKET;
        response.bucket = "log";
        response.resourcePath = "log/" + user.userId + "/" + now + "_" + request.fileName;
        response.cosPath = "/" + response.resourcePath;
        response.sign = UUID.randomUUID().toString().replace("-", "");
        response.secretId = "sid-" + user.userId;
        response.secretKey = UUID.randomUUID().toString();
        response.token = UUID.randomUUID().toString();
        response.startTime = now;
        response.expiredTime = now + 1800;
        grants.put(response.sign, response.resourcePath);
        return response;
    }

    /**
     * MediaAddFileRequest {bucket, cosPath, bizId, resourcePath "/" + key, fileType}, query "sign" -> MediaResponse
     * {mediaId}; the sign must be one that qcloud_auth gave for that key and the object must be in storage.
     */
    synchronized MediaResponse addFile(Call call) {
        MediaAddFileRequest request = call.read(new MediaAddFileRequest());
        String key = request.resourcePath.startsWith("/") ? request.resourcePath.substring(1) : request.resourcePath;
        String sign = call.param("sign") == null ? "" : call.param("sign");
        String granted = grants.get(sign);
        if (granted == null || !granted.equals(key)) {
            throw new Refusal(1005, "签名无效");
        }
        byte[] stored = CosXmlSimpleService.getObject("https://" + COS_BUCKET + ".cos." + REGION + ".myqcloud.com/" + key);
        if (stored == null) {
            throw new Refusal(1006, "文件不在存储中");
        }
        grants.remove(sign);
        MediaResponse response = new MediaResponse();
        response.response = Call.ok();
        response.mediaId = "f" + (logFiles.size() + 1);
        logFiles.add(new LogFile(response.mediaId, key, stored));
        return response;
    }

    /** FileInfoRequest {data = the media id, files = the form's key/value pairs} -> UploadUrlResponse. */
    synchronized UploadUrlResponse traceLog(Call call) {
        FileInfoRequest request = call.read(new FileInfoRequest());
        for (LogFile file : logFiles) {
            if (file.mediaId.equals(request.data)) {
                for (FileInfoRequest.FileInfo info : request.files) {
                    file.form.put(info.key, info.value);
                }
                UploadUrlResponse response = new UploadUrlResponse();
                response.response = Call.ok();
                return response;
            }
        }
        throw new Refusal(1007, "文件不存在");
    }

    /** The bytes of the multipart part named name, or null. */
    static byte[] multipartFile(byte[] body, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("--")) {
            return null;
        }
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int at = 0;
        while ((at = text.indexOf(boundary, at)) >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            if (headersEnd < 0) {
                return null;
            }
            String headers = text.substring(at, headersEnd);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (next < 0) {
                return null;
            }
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next);
            }
            at = next + 2;
        }
        return null;
    }
}
