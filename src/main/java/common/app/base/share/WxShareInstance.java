package common.app.base.share;

/**
 * Hands the result of a WeChat share (a BaseResp.ErrCode value) to the listener of the share in
 * progress, once.
 */
public class WxShareInstance {
    private static ShareResultListener sListener;

    public interface ShareResultListener {
        void onShareResult(int errCode);
    }

    public static void setShareResultListener(ShareResultListener listener) {
        sListener = listener;
    }

    public static void notifyShareResult(int errCode) {
        ShareResultListener listener = sListener;
        sListener = null;
        if (listener != null) {
            listener.onShareResult(errCode);
        }
    }
}
