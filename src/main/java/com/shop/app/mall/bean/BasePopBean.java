package com.shop.app.mall.bean;

/**
 * A list of filter-popup choices (basic/industry/Lists).
 */
public class BasePopBean<T> {
}
