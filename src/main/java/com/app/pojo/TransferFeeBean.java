package com.app.pojo;

/**
 * Transfer rule of user/transfer/Add, with the record list and the transfer form.
 */
public class TransferFeeBean {

    /** Transfer records of user/transfer/Lists. */
    public static class TransferRecord {
    }

    /** The transfer form sent to user/transfer/Insert. */
    public static class TransferInfo {
    }
}
