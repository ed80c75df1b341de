package common.app.pojo;

/**
 * The pay rule of an order (user/pay/GetPrePayConf); its fields come with the payment screen.
 */
public class OrderPayRule {
}
