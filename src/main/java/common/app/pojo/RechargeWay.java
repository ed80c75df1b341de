package common.app.pojo;

/**
 * A recharge request, with the recharge rule and history.
 */
public class RechargeWay {

    /** Recharge rule of user/recharge/Add. */
    public static class RecharRule {
    }

    /** Recharge history of user/recharge/Lists. */
    public static class RechargeHistory {
    }
}
