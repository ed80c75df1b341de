package com.mibetec.app.bean;

import java.util.List;

/**
 * The description pictures of a JD product.
 */
public class BaseJdProductImgBean {
    private List<JdProductImgBean> imgList;

    public List<JdProductImgBean> getImgList() {
        return imgList;
    }
}
