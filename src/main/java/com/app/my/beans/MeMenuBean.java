package com.app.my.beans;

/**
 * One entry of a Me tab menu grid: icon, title and the code that menuClick dispatches on.
 */
public class MeMenuBean {
    private final int img;
    private final int title;
    private final String code;

    public MeMenuBean(int img, int title, String code) {
        this.img = img;
        this.title = title;
        this.code = code;
    }

    public int getImg() {
        return img;
    }

    public int getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
