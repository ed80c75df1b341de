package com.shop.app.mall.bean;

/**
 * One choice of a filter popup (an area or an industry): its id and name.
 */
public class POPBean {
}
