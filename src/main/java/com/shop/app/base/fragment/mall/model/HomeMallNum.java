/*
 * Holds the two mall totals as strings inside a nested ProductCount, which MallInfoViewHold reads
 * to fill its text.
 */
package com.shop.app.base.fragment.mall.model;

/**
 * The mall's product counts (basic/product/GetCount).
 */
public class HomeMallNum {
    /**
     * May be null, so readers check it before reading either total.
     */
    private ProductCount product_count;

    public ProductCount getProduct_count() {
        return product_count;
    }

    public static class ProductCount {
        private String product_total;
        private String product_new_total;

        public String getProduct_total() {
            return product_total;
        }

        public String getProduct_new_total() {
            return product_new_total;
        }
    }
}
