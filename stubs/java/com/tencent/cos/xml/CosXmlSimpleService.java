// Stand-in for the Tencent Cloud COS SDK (com.tencent.qcloud:cosxml is not served). Instead of sending objects
// to the cloud it keeps every uploaded object's bytes in a process-wide in-memory store, keyed by its address
// (https://{bucket}.cos.{region}.myqcloud.com/{key}); getObject reads them back.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CosXmlSimpleService {
    private static final Map<String, byte[]> STORE = new ConcurrentHashMap<>();

    private final Context context;
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    public String getAccessUrl(String bucket, String cosPath) {
        String key = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        return config.getProtocol() + "://" + config.getHost(bucket) + "/" + key;
    }

    /** Stores the file's bytes under bucket/cosPath and returns the object's address. */
    public String putObject(String bucket, String cosPath, String srcPath)
            throws CosXmlClientException, CosXmlServiceException {
        if (bucket == null || bucket.isEmpty() || cosPath == null || cosPath.isEmpty()) {
            throw new CosXmlClientException(10000, "bucket and cosPath must not be empty");
        }
        QCloudLifecycleCredentials credentials;
        try {
            credentials = credentialProvider == null ? null : credentialProvider.getCredentials();
        } catch (Exception e) {
            throw new CosXmlClientException(10001, "fetch credentials failed: " + e.getMessage());
        }
        if (credentials == null || !credentials.isValid()) {
            throw new CosXmlServiceException(403, "AccessDenied", "credentials missing or expired");
        }
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(srcPath).toPath());
        } catch (IOException e) {
            throw new CosXmlClientException(10002, "read " + srcPath + " failed: " + e.getMessage());
        }
        String url = getAccessUrl(bucket, cosPath);
        // Objects live only in this process's memory and vanish when it exits, unlike COS; a
        // second put to the same address overwrites the first.
        STORE.put(url, bytes);
        return url;
    }

    /** The bytes stored under an address, or null. */
    public static byte[] getObject(String accessUrl) {
        return STORE.get(accessUrl);
    }
}
