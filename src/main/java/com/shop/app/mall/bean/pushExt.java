package com.shop.app.mall.bean;

/**
 * One specification and count of a wholesale order (the elements of the "ext" extra).
 */
public class pushExt {
    private String ext_id;
    private String num;
}
