package com.shop.app.mall.bean;

import java.util.List;

/**
 * A wholesale order's product and its specifications, sent as wholesale_params.
 */
public class PushWholesale {
    private String id;
    private List<pushExt> ext;

    public void setId(String id) {
        this.id = id;
    }

    public void setExt(List<pushExt> ext) {
        this.ext = ext;
    }
}
