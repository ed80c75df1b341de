package com.app.pojo;

/**
 * Withdrawal rule of user/takecash/Add, with the record list and the withdrawal form.
 */
public class WithdrawalsInfo {

    /** Withdrawal records of user/takecash/Lists. */
    public static class Record {
    }

    /** The withdrawal form sent to user/takecash/Insert. */
    public static class Info {
    }
}
