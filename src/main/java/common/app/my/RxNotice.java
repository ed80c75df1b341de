package common.app.my;

/**
 * A notice sent over RxBus: the type says what happened, mData optionally carries a value.
 */
public class RxNotice {
    public int mType;
    public String mData;

    public RxNotice(int type) {
        this.mType = type;
    }
}
