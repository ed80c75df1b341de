package common.app.base.thirdlogin;

/**
 * Hears the end of a WeChat login: the auth code, a cancel, or an error.
 */
public interface WxLoginResultListener {
    void onSuccess(String code);

    void onCancel();

    void onError(String msg);
}
