package com.shop.app.mall.bean;

import java.util.List;

/**
 * The filter drawer of a product list: the brands and the properties with their values.
 * isChoice is the tick set on screen.
 */
public class ShaixuanPopBean {
    public List<Brand> brand_list;
    public List<Prop> props;

    public static class Brand {
        public String brand_id;
        public String brand_name;
        public boolean isChoice;
    }

    public static class Prop {
        public String pid;
        public String prop_name;
        public List<PropValue> ext_prop_values;
    }

    public static class PropValue {
        public String vid;
        public String prop_value;
        public boolean isChoice;
    }
}
