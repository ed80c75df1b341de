package com.shop.app.mall.bean;

/**
 * One way a delivery group can be sent (id "4" is not shipped); the chosen one is selected.
 */
public class ConfirmOrderBean_list_products_wuliu {
    private String logis_id;
    private String name;
    private boolean isselect;

    public String getLogis_id() {
        return logis_id;
    }

    public String getName() {
        return name;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
