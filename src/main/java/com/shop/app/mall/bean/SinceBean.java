package com.shop.app.mall.bean;

import java.io.Serializable;

/**
 * A pickup point: the user who keeps it, its name and address.
 */
public class SinceBean implements Serializable {
    private String user_id;
    private String name;
    private String address;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
