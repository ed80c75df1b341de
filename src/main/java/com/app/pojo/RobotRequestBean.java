package com.app.pojo;

/**
 * One customer-service question (own/customer/Lists).
 */
public class RobotRequestBean {
}
