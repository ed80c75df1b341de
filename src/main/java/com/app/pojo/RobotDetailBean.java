package com.app.pojo;

/**
 * The answer to one customer-service question (own/customer/Response).
 */
public class RobotDetailBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
