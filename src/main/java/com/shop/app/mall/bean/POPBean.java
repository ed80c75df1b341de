package com.shop.app.mall.bean;

/**
 * One choice of a pop-up list (an area or an industry).
 */
public class POPBean {
}
