/*
 * Holds a category's id, name, picture and a picked flag. The constructor sets the first three and
 * leaves ischoose at its default of 0.
 */
package com.shop.app.mall.bean;

/**
 * A product category. ischoose marks the one picked on screen (1 picked, 0 not).
 */
public class CategoryBean {
    /**
     * An int; ShopBannerAdapter turns it into a string before putting it in an intent.
     */
    private int category_id;
    private String category_name;
    private String pic;
    /**
     * Changed only through setIschoose; nothing here keeps it to 0 or 1.
     */
    private int ischoose;

    public CategoryBean(String category_name, int category_id, String pic) {
        this.category_name = category_name;
        this.category_id = category_id;
        this.pic = pic;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIschoose() {
        return ischoose;
    }

    public void setIschoose(int ischoose) {
        this.ischoose = ischoose;
    }
}
