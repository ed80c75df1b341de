package com.shop.app.base.fragment.mall.model;

/**
 * The shops and products of basic/product/IndexTwo.
 */
public class BaseMall {
}
