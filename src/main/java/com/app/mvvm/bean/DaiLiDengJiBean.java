package com.app.mvvm.bean;

/**
 * An agent level of own/agent/GetLevel: 30 province, 20 city, 10 county.
 */
public class DaiLiDengJiBean {
    private int level;
    private String name;

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
}
