package common.app.base.fragment.mall.model;

/**
 * One product of the mall lists (server JSON keys).
 */
public class ProductEntity {
    private String product_id;
    private String product_name;
    private String image;
    private String sell_price;
    private String market_price;
    private String symbol_price;
    private String active;
    private int sell_type;
    private String score;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    /** The currency sign shown before prices. */
    public String getSymbol_price() {
        return symbol_price;
    }

    /** The activity the product belongs to: empty or "second" opens the native detail screen. */
    public String getActive() {
        return active;
    }

    /** 2: sold for points (score). */
    public int getSell_type() {
        return sell_type;
    }

    public String getScore() {
        return score;
    }
}
