package common.app.my.beans;

import java.math.BigDecimal;

/**
 * Tip settings: a fixed ratio (empty when the payer picks one), the allowed ratio range and the
 * price of one green point.
 */
public class GreenPriceBean {
    private String bili;
    private String bili_min;
    private String bili_max;
    private BigDecimal green_price;

    public String getBili() {
        return bili;
    }

    public String getBili_min() {
        return bili_min;
    }

    public String getBili_max() {
        return bili_max;
    }

    public BigDecimal getGreen_price() {
        return green_price;
    }
}
