package common.app.im.event;

/**
 * An event posted on the RxBus; mType says what happened (8: a forward was sent).
 */
public class Notice {
    public int mType;

    public Notice(int type) {
        mType = type;
    }
}
