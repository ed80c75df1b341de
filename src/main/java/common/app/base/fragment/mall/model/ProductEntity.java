/*
 * Holds one product as read from a list response; each server field has only a getter, and
 * chooseNum is the one field that can be set. A field the response leaves out stays at the Java
 * default: null for the strings, 0 for sell_type, category_id and chooseNum.
 */
package common.app.base.fragment.mall.model;

/**
 * One product of a list. Prices and amounts are numeric strings; chooseNum is the quantity picked
 * on screen and is not sent by the server.
 */
public class ProductEntity {
    private String product_id;
    private String product_ext_id;
    private String product_name;
    private String image;
    private String image_thumb;
    private String active;
    private String symbol_price;
    private String sell_price;
    private String market_price;
    private String score;
    /**
     * sell_type and category_id are the only server values kept as int; other numbers, such as
     * look_num and sell_num, stay strings and must be parsed before any arithmetic.
     */
    private int sell_type;
    private int category_id;
    private String look_num;
    private String sell_num;
    private String bili;
    private String hy_xfmoney;
    private String shequ_name;
    private String username;
    private String user_id;
    private String butie;
    private String sqt_num;
    /**
     * Starts at 0 for each new object, so a quantity set on one list item is lost when the list is
     * reloaded into new objects.
     */
    private int chooseNum;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public String getActive() {
        return active;
    }

    public String getSymbol_price() {
        return symbol_price;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getScore() {
        return score;
    }

    public int getSell_type() {
        return sell_type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getLook_num() {
        return look_num;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getBili() {
        return bili;
    }

    public String getHy_xfmoney() {
        return hy_xfmoney;
    }

    public String getShequ_name() {
        return shequ_name;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getButie() {
        return butie;
    }

    public String getSqt_num() {
        return sqt_num;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    /**
     * No range check: any int, including 0 or a negative value, is stored as given.
     */
    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }
}
