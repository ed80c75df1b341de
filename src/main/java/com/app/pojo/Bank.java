package com.app.pojo;

/**
 * One bank of user/bank/GetBankConf; no field is read yet.
 */
public class Bank {
}
