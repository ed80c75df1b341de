package messager.app.im.pojo;

/**
 * Holds the items being forwarded between the forward screen and its dialog.
 */
public class ThreadLocalForward {
    private static final ThreadLocalForward INSTANCE = new ThreadLocalForward();
    private ForwardData mMessage;

    public static ThreadLocalForward getInstance() {
        return INSTANCE;
    }

    public void setMessage(ForwardData message) {
        mMessage = message;
    }

    public ForwardData getMessage() {
        return mMessage;
    }

    public void clear() {
        mMessage = null;
    }
}
