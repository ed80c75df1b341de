package com.shop.app.mall.bean;

/**
 * A page of pop-up choices.
 */
public class BasePopBean<T> {
}
