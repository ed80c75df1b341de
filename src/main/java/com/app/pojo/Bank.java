package com.app.pojo;

/**
 * One bank of user/bank/GetBankConf.
 */
public class Bank {
    public String name;
}
