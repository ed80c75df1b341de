package common.app.pojo;

/**
 * Payment parameters of user/recharge/Insert; no field is read yet.
 */
public class PayParams {
}
