package app.api;

import app.endpoint.ApiEndpoint;
import ce.error.AppException;

/**
 * Fetches the app's common data (the common config) once per start and keeps its text.
 */
public final class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    /** Text of the last common data fetched, or null before the first success. */
    private volatile String commonData;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** True until the common data has been fetched once. */
    public boolean needsRefresh() {
        return commonData == null;
    }

    public String getCommonData() {
        return commonData;
    }

    public void fetchCommonData(final ApiRequest.ResponseCallback<String> callback) {
        // No mode is set, so this is a POST (mode 1), and ApiRequest's getBody gives no body.
        ApiRequest<String> request = new ApiRequest<>(ApiEndpoint.COMMON_CONFIG.getUrlConfig());
        request.setTag(ApiClient.class.getSimpleName());
        request.setCallback(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(ApiRequest<String> request, String response) {
                // Stored before the callback runs, so a callback reading getCommonData sees the
                // new text. An error keeps the earlier value, so needsRefresh stays true until a
                // first success.
                commonData = response;
                if (callback != null) {
                    callback.onSuccess(request, response);
                }
            }

            @Override
            public void onError(ApiRequest<String> request, AppException error) {
                if (callback != null) {
                    callback.onError(request, error);
                }
            }
        });
        request.send();
    }
}
