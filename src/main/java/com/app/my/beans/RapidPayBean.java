package com.app.my.beans;

/**
 * Quick-pay records (user/quickorder/GetQuickOrderList).
 */
public class RapidPayBean {
}
