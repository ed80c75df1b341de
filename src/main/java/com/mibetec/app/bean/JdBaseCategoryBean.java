/*
 * A plain data holder for one product's detail: prices, commission figures, category ids and
 * names, promotion dates, flags and image lists. Each field has a getter and setter that store and
 * return the value as given, with no parsing, defaults or checks. Every field starts null until
 * its setter is called, so readers must handle null for any value the source did not fill.
 */
package com.mibetec.app.bean;

import common.app.pojo.JdCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class JdBaseCategoryBean {

    private List<JdCategoryBean> list = new ArrayList<>();
    private boolean mustChange = true;

    public List<JdCategoryBean> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(List<JdCategoryBean> list) {
        this.list = list;
    }

    public boolean isMustChange() {
        return mustChange;
    }

    public void setMustChange(boolean mustChange) {
        this.mustChange = mustChange;
    }
}
