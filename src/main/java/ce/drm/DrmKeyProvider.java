package ce.drm;

import java.util.UUID;

/**
 * @brief drm key request
 */
public interface DrmKeyProvider {
    /**
     * @param mediaScheme DRM方案UUID
     * @param request key请求
     * @return 返回key响应
     */
    byte[] provideKeyResponse(UUID mediaScheme, MediaDrmRequest.KeyRequest request);
    /**
     * @param mediaScheme DRM方案UUID
     * @param request 授权请求
     * @return 授权响应
     */
    byte[] provideProvisionResponse(UUID mediaScheme, MediaDrmRequest.ProvisionRequest request);
}
