package com.shop.app.base.fragment.mall.adapter.bean;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * The new products of the mall home and how many new products there are in all.
 */
public class BaseMallNewProductBean {
    private List<ProductEntity> list;
    private String num;

    public List<ProductEntity> getList() {
        return list;
    }

    public void setList(List<ProductEntity> list) {
        this.list = list;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
