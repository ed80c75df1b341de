package common.app.base.pay;

/**
 * Hears how a payment handed to a pay way ended.
 */
public interface PayResultListener {
    void onSuccess(String msg);

    void onFail(String msg);
}
