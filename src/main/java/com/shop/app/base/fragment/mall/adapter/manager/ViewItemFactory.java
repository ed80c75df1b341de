/*
 * Turns an integer view type into a home-page view holder by calling the static createInstance of
 * the matching holder class. Each named constant leads to one holder class, and the switch adds no
 * logic beyond that choice, so each holder alone decides its layout and binding. Integers with no
 * constant fall through to the search holder, so a caller gets a holder back for any input.
 */
package com.shop.app.base.fragment.mall.adapter.manager;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.shop.app.base.fragment.mall.adapter.SearchViewHold;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;
import com.shop.app.base.fragment.mall.adapter.viewitems.ArticlesViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.BannerViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.CategorysViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.CrowdProductsViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.FDTopAdvsViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.HotProductsViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.JdTabCategoryViewHold2;
import com.shop.app.base.fragment.mall.adapter.viewitems.LikeProductsViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallCategoryTopAdvViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallCategoryViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallInfoViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallJDCategoryViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallNewProductsViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallProductNumViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallTabCategoryViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallTopAdvsViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallViewpageProductsViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallYouLikeProductsViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.MenuViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.NewGoodsViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.NoticeViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.OneLineNoticeViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.RoundBannerViewHold;
import com.shop.app.base.fragment.mall.adapter.viewitems.VideosViewHold;

/**
 * Holds only static members. The view-type constants double as switch labels, so they must stay
 * distinct compile-time constants or the switch no longer compiles.
 */
public class ViewItemFactory {
    /**
     * Tag for the debug line written on each createViewItem call.
     */
    private static final String TAG = "ViewItemFactory";

    /**
     * Values run from 1 to 23 and then 25. No constant has the value 24, so a type of 24 goes to
     * the default branch, as 0 or a negative number would.
     */
    public static final int BANNER_VIEW = 1;            //轮播图
    public static final int MENU_VIEW = 2;              //菜单
    public static final int NOTICE_VIEW = 3;            //公告
    /**
     * Builds FDTopAdvsViewHold, while TOP_ADVS_VIEW_ONETHREE (15) builds MallTopAdvsViewHold.
     */
    public static final int TOP_ADVS_VIEW = 4;
    /**
     * NEW_PRODUCTS_VIEW (5) and MALL_NEW_PRODUCTS (16) are both new products but build different
     * holders: NewGoodsViewHold and MallNewProductsViewHold.
     */
    public static final int NEW_PRODUCTS_VIEW = 5;       //新品
    public static final int MALL_INFO_VIEW = 6;         //商城信息
    /**
     * Builds CategorysViewHold, while the mall variant MALL_CATEGORY_VIEW (18) builds
     * MallCategoryViewHold.
     */
    public static final int CATEGORY_VIEW = 7;
    /**
     * Builds LikeProductsViewHold, whereas MALL_YOU_LIKE (19) builds MallYouLikeProductsViewHold.
     */
    public static final int LIKE_PRODUCTS_VIEW = 8;     //您可能喜欢
    public static final int HOT_PRODUCTS_VIEW = 9;      // 热卖商品
    public static final int CROWD_PRODUCTS_VIEW = 10;
    public static final int VIDEOS_VIEW = 11;           // 视频
    public static final int ARTICLES_VIEW = 12;         // 文章
    public static final int ROUNDBANNER_VIEW = 13;      //圆角轮播图
    public static final int ONE_LINE_NOTICE_VIEW = 14;      //一行公告
    public static final int TOP_ADVS_VIEW_ONETHREE = 15;      //1:3图片
    public static final int MALL_NEW_PRODUCTS = 16;     //新品
    public static final int MALL_PRODUCT_NUM = 17;
    public static final int MALL_CATEGORY_VIEW = 18;    //分类
    public static final int MALL_YOU_LIKE = 19;         //你可能喜欢
    /**
     * Builds MallTabCategoryViewHold, while MALL_TAB_CATEGORY_ADV_VIEW (22) builds
     * MallCategoryTopAdvViewHold.
     */
    public static final int MALL_TAB_CATEGORY_VIEW = 20;
    public static final int MALL_VIEWPAGE_PRODUCT_VIEW = 21;
    public static final int MALL_TAB_CATEGORY_ADV_VIEW = 22;  //类别组件商品广告出现在上面
    /**
     * Builds MallJDCategoryViewHold, a horizontal category strip, while MALL_JD_TAB_CATEGORY_VIEW
     * (25) builds JdTabCategoryViewHold2, a row of tabs over a pager of product fragments.
     */
    public static final int JD_CATEGORY_VIEW = 23;  //京东分类
    public static final int MALL_JD_TAB_CATEGORY_VIEW = 25;

    /**
     * Every case passes the same context, parent and holderViewType straight to one createInstance.
     * No view type is rejected here.
     */
    public static BaseViewHolder createViewItem(int viewType, Context context, ViewGroup parent, int holderViewType) {
        // Logs every creation at debug level with both view types.
        Log.d(TAG, "createViewItem()" + viewType + ", " + holderViewType);
        // Only viewType picks the branch; holderViewType is just carried on. For example,
        // createViewItem(23, ctx, parent, 7) returns MallJDCategoryViewHold.createInstance(ctx,
        // parent, 7), which inflates its layout against parent and ignores the 7.
        switch (viewType) {
            case BANNER_VIEW:
                // Each case returns at once, so no case falls through into the next one.
                return BannerViewHold.createInstance(context, parent, holderViewType);

            case MENU_VIEW:
                return MenuViewHold.createInstance(context, parent, holderViewType);

            case NOTICE_VIEW:
                return NoticeViewHold.createInstance(context, parent, holderViewType);

            case TOP_ADVS_VIEW:
                return FDTopAdvsViewHold.createInstance(context, parent, holderViewType);

            case NEW_PRODUCTS_VIEW:
                return NewGoodsViewHold.createInstance(context, parent, holderViewType);

            case MALL_INFO_VIEW:
                return MallInfoViewHold.createInstance(context, parent, holderViewType);

            case CATEGORY_VIEW:
                return CategorysViewHold.createInstance(context, parent, holderViewType);

            case LIKE_PRODUCTS_VIEW:
                return LikeProductsViewHold.createInstance(context, parent, holderViewType);

            case HOT_PRODUCTS_VIEW:
                return HotProductsViewHold.createInstance(context, parent, holderViewType);

            case CROWD_PRODUCTS_VIEW:
                return CrowdProductsViewHold.createInstance(context, parent, holderViewType);

            case VIDEOS_VIEW:
                return VideosViewHold.createInstance(context, parent, holderViewType);

            case ARTICLES_VIEW:
                return ArticlesViewHold.createInstance(context, parent, holderViewType);

            case ROUNDBANNER_VIEW:
                return RoundBannerViewHold.createInstance(context, parent, holderViewType);

            case ONE_LINE_NOTICE_VIEW:
                return OneLineNoticeViewHold.createInstance(context, parent, holderViewType);

            case TOP_ADVS_VIEW_ONETHREE:
                return MallTopAdvsViewHold.createInstance(context, parent, holderViewType);

            case MALL_NEW_PRODUCTS:
                return MallNewProductsViewHold.createInstance(context, parent, holderViewType);

            case MALL_PRODUCT_NUM:
                return MallProductNumViewHold.createInstance(context, parent, holderViewType);

            case MALL_CATEGORY_VIEW:
                return MallCategoryViewHold.createInstance(context, parent, holderViewType);

            case MALL_YOU_LIKE:
                return MallYouLikeProductsViewHold.createInstance(context, parent, holderViewType);

            case MALL_TAB_CATEGORY_VIEW:
                return MallTabCategoryViewHold.createInstance(context, parent, holderViewType);

            case MALL_VIEWPAGE_PRODUCT_VIEW:
                return MallViewpageProductsViewHold.createInstance(context, parent, holderViewType);

            case MALL_TAB_CATEGORY_ADV_VIEW:
                return MallCategoryTopAdvViewHold.createInstance(context, parent, holderViewType);
            case JD_CATEGORY_VIEW:
                return MallJDCategoryViewHold.createInstance(context, parent, holderViewType);
            // JdTabCategoryViewHold2 later casts the context to FragmentActivity in its bind, so
            // for this type the context passed here has to be one.
            case MALL_JD_TAB_CATEGORY_VIEW:
                return JdTabCategoryViewHold2.createInstance(context, parent, holderViewType);

            // Any unlisted viewType, such as 24 or 0, yields a SearchViewHold rather than null or
            // an exception, so a mistyped constant shows a search row instead of failing.
            default:
                return SearchViewHold.createInstance(context, parent, holderViewType);
        }
    }
}
