/*
 * Holds one question's id and title, read only through getters.
 */
package com.app.pojo;

/**
 * One customer-service question (own/customer/Lists).
 */
public class RobotRequestBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
