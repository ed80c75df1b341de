package common.app.model.net.okhttps;

/**
 * Hears the answers of OkHttps: the request's what and the envelope's data as JSON (null when the
 * request failed).
 */
public interface BusinessResponse {
    void OnMessageResponse(int what, String json);
}
