/*
 * Defines string keys that name mall requests and events, such as banners, notices, cart,
 * collections, history and categories. Code compares these plain values, so each must stay
 * distinct and unchanged once callers depend on it.
 */
package com.shop.app.base.fragment.mall.api;

/**
 * 事件
 *
 */

public class ApiEvent {
    public static final String EVENT_MALLRED = "mallred";  //红包

    public static final String EVENT_MALLNEW = "mallnew";  //新品
    public static final String EVENT_MALLYOULIKE = "mallyoulike";  //猜你喜欢
    public static final String EVENT_MALLVIEWPAGEPRODUCT = "mallviewpageproduct";  //viewpage的商品
    /**
     * The value keeps an event_ prefix that most other keys lack, so matching must use it exactly.
     */
    public static final String EVENT_CHANGE_VIEWPAGE = "event_change_viewpage";  //切换tab
    public static final String EVENT_CREATEORDER = "create_order";  //订单结算
    public static final String EVENT_GETDEFAULTADDR = "get_defaultaddr";  //获取默认地址
    /**
     * The constant's name and its value differ. Callers match on the value.
     */
    public static final String EVENT_QUICKORDER = "get_quickorder";  //获取商品快速下单列表
    public static final String EVENT_SUBMITORDER = "submit_order";  //提交快速下单
    public static final String EVENT_OTHERINFO = "get_otherinfo";  //获取其他用户信息
    public static final String EVENT_NOTICE_DETAIL = "notice_detail";  //通告详情
    /**
     * Used when the home page switches category, between everything and products only.
     */
    public static final String EVENT_CHANGE_CATEGORY = "changecategory";  //首页切换分类(全部，商品)

    public static final String EVENT_GETADDRDATA = "get_addrdata";  //获取地址数据
    public static final String EVENT_GETSHANGPINGUIGE = "getproduct_guige";  //商品下单时正确查询规格

    public static final String EVENT_GETRANKDAY = "event_getrankday";  //获取日间排行榜数据

    public static final String EVENT_MALLMENU = "mallmenu";
    public static final String EVENT_MALLNOTICE = "mallnotice"; //公告
    public static final String EVENT_MALLNUM = "mallnum";
    public static final String EVENT_BANNER = "banner";  //banner
    public static final String EVENT_MALLADV = "malladv";  //广告


    public static final String EVENT_USERINFO = "userinfo";  //用户信息
    public static final String EVENT_ZITI = "ziti_info";


    /**
     * The value is jsclass, not the constant's name, so callers must match the value.
     */
    public static final String EVENT_JDONECLASS = "jsclass";

    //下单模块
    public static final String EVENT_SHOPPINGCARTCLASS = "shoppingcart_class";
    public static final String EVENT_SHOPPINGCARTLIST = "shoppingcart_list";
    public static final String EVENT_EDITSHOPPINGCART = "edit_shoppingcart";
    public static final String EVENT_DELETESHOPPINGCART = "del_shoppingcart";

    /**
     * All values in this class are distinct, and adding a key that reuses an existing value would
     * make the two impossible to tell apart.
     */
    public static final String EVENT_GETQUANLIST = "get_quanlist";

    //收藏
    public static final String EVENT_COLLECTLIST = "collect_list";
    public static final String EVENT_DELCOLLECT = "del_collect";

    //浏览历史
    public static final String EVENT_HISTORY = "history_list";
    public static final String EVENT_DELHISTORYBYID = "delhistory_byid";

    //分类
    public static final String EVENT_MALLONECLASS = "malloneclass";
    public static final String EVENT_ALLCATEGORY = "all_category";

}
