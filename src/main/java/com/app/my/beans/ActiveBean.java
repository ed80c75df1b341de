package com.app.my.beans;

/**
 * The current activity popup (basic/active/GetActive): its picture and, optionally, the page a
 * tap opens.
 */
public class ActiveBean {
    private String image;
    private String title;
    private String url;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
