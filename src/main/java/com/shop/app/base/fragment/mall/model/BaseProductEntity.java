package com.shop.app.base.fragment.mall.model;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * A page of the product list: the products in data.
 */
public class BaseProductEntity {
    private List<ProductEntity> data;

    public List<ProductEntity> getData() {
        return data;
    }
}
