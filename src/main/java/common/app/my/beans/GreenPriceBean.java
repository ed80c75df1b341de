package common.app.my.beans;

import java.math.BigDecimal;

/**
 * Tip settings: a fixed ratio (empty when the payer picks one) and the price of one green point.
 */
public class GreenPriceBean {
    private String bili;
    private BigDecimal green_price;

    public String getBili() {
        return bili;
    }

    public BigDecimal getGreen_price() {
        return green_price;
    }
}
