package com.shop.app.base.fragment.mall.model;

/**
 * The mall home's shops and products (basic/product/IndexTwo).
 */
public class BaseMall {
}
