package com.app.pojo;

/**
 * The answer to one customer-service question (own/customer/Response).
 */
public class RobotDetailBean {
}
