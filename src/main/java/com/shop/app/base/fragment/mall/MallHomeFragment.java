/*
 * Shows the mall home page as one vertical RecyclerView whose rows come from a fixed list of view
 * types, and fills each row's data slot as view model results arrive. initData first replays JSON
 * cached from earlier loads, then observes the view model's EventData stream. Every successful
 * result is cached under its tag and sent through showData to notifyDataSetChanged, which finds
 * the row by the type's position in VIEW_INDEX. The category row at position defXuanting pins at
 * the top: scrolling and RxNotice events received in succeed lock or unlock the outer list's
 * scrolling and its pull-to-refresh.
 */
package com.shop.app.base.fragment.mall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mibetec.app.bean.JdBaseCategoryBean;
import com.shop.app.R;
import com.shop.app.R2;
import com.shop.app.base.fragment.mall.adapter.HomeRecycleViewAdapter;
import com.shop.app.base.fragment.mall.adapter.base.ViewDataItem;
import com.shop.app.base.fragment.mall.adapter.bean.BaseCategoryBean;
import com.shop.app.base.fragment.mall.adapter.bean.BaseMallNewProductBean;
import com.shop.app.base.fragment.mall.adapter.manager.CustomLinearLayoutManager;
import com.shop.app.base.fragment.mall.adapter.manager.ViewItemDivider;
import com.shop.app.base.fragment.mall.adapter.manager.ViewItemFactory;
import com.shop.app.base.fragment.mall.adapter.viewitems.JdTabCategoryViewHold2;
import com.shop.app.base.fragment.mall.adapter.viewitems.MallTabCategoryViewHold;
import com.shop.app.base.fragment.mall.model.HomeMallNum;
import com.shop.app.base.fragment.mall.viewmodel.MallHomeViewModel;
import com.shop.app.mall.Search;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;
import com.shop.app.pojo.RedListBean;

import common.app.ActivityRouter;
import common.app.RxBus;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.them.Eyes;
import common.app.im.pojo.UserInfo;
import common.app.im.ui.view.RoundNumber;
import common.app.mall.bean.BaseAdverEntity;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseFragment;
import common.app.my.RxNotice;
import common.app.my.abstracts.LazyFragmentPagerAdapter;
import common.app.my.view.MyVipDialog;
import common.app.pojo.JdCategoryBean;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;
import common.app.utils.Acache;
import common.app.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 电商系统-主页
 */
public class MallHomeFragment extends BaseFragment<MallHomeViewModel> implements LazyFragmentPagerAdapter.Laziable {

    /**
     * These fields are filled when initView binds the view and nulled again by onDestroyView's
     * unbind, so they can only be used between those two calls.
     */
    @BindView(R2.id.topview)
    View topview;
    @BindView(R2.id.top)
    View top;
    @BindView(R2.id.body)
    PullableRecyclerView mRvContent;
    @BindView(R2.id.gotop)
    ImageView gotop;
    @BindView(R2.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R2.id.logoMobile)
    ImageView logoMobile;
    @BindView(R2.id.xuanfu)
    LinearLayout xuanfuLin;

    @BindView(R2.id.look_vip)
    View look_vip;
    @BindView(R2.id.xuanfukuang)
    View xuanfukuang;

    @BindView(R2.id.chat_number)
    RoundNumber roundNumber;

    private Unbinder unbinder;
    /**
     * Adapter position of the row that pins at the top; it equals MALL_TAB_CATEGORY_VIEW's index
     * (4) in VIEW_INDEX, and both showData and xuanting read that row through it.
     */
    private int defXuanting = 4;
    private String shopLogo;


    /**
     * shopLogo is only read in initView, so this must be called before the view is created to have
     * any effect.
     */
    public void setLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mall_home;
    }

    private HomeRecycleViewAdapter mAdapter;

    // 数据主体
    private List<ViewDataItem> mViewItems = new ArrayList<ViewDataItem>();

    // 单布局索引
    private Integer[] VIEW_INDEX = { ViewItemFactory.ROUNDBANNER_VIEW, ViewItemFactory.MENU_VIEW,
            ViewItemFactory.ONE_LINE_NOTICE_VIEW, ViewItemFactory.TOP_ADVS_VIEW_ONETHREE, ViewItemFactory.MALL_TAB_CATEGORY_VIEW };
    /**
     * List form of VIEW_INDEX, built in initView; its order is the row order of mViewItems, and
     * notifyDataSetChanged dereferences it, so no data can be shown before initView has run.
     */
    private List<Integer> VIEW_INDEX_LIST;

    @Override
    public void initView(View view) {
        // Binding comes first because every later step uses the bound views.
        unbinder = ButterKnife.bind(this, view);

        // Runs once after the first layout and then removes itself, publishing the list's measured
        // height in the static height fields of both category row classes; before the first layout
        // getHeight would still be 0.
        mRvContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        mRvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        MallTabCategoryViewHold.height = mRvContent.getHeight();
                        JdTabCategoryViewHold2.height = mRvContent.getHeight();
                    }
                });

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            topview.setPadding(0, Eyes.getStatusBarHeight(getActivity()), 0, 0);
        }

        // Pull-down refresh starts enabled; succeed and xuanting later switch it with
        // releaseNotPull as the category row pins and unpins.
        refreshView.onlyPullDown();

        // One placeholder item per VIEW_INDEX entry, in the same order, with no data until a
        // result fills it; clearing first keeps a recreated view from appending a second set to
        // the retained list.
        mViewItems.clear();
        VIEW_INDEX_LIST = Arrays.asList(VIEW_INDEX);

        if (VIEW_INDEX_LIST != null && VIEW_INDEX_LIST.size() > 0) {
            for (int i = 0; i < VIEW_INDEX_LIST.size(); i++) {
                int viewType = VIEW_INDEX_LIST.get(i);
                mViewItems.add(new ViewDataItem(viewType, 0));
            }
        }

        mAdapter = new HomeRecycleViewAdapter(getActivity(), mViewItems);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setInitialPrefetchItemCount(4);

        mRvContent.setLayoutManager(linearLayoutManager);
        mRvContent.setNestedScrollingEnabled(true);
        mRvContent.setAdapter(mAdapter);
        mRvContent.addItemDecoration(new ViewItemDivider(mViewItems));

        // A pull-down clears youlikeAd and reloads everything through the view model; the results
        // come back through the observer registered in initData.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                youlikeAd = ""; //置空以获取广告
                viewModel.initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // Every scroll step rechecks whether the category row has reached the top of the list.
        mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                xuanting();
            }
        });

        // A logo of four characters or fewer counts as no logo, and the launcher icon is shown
        // instead.
        if (!TextUtils.isEmpty(shopLogo) && shopLogo.length() > 4) {
            GlideUtil.showCircleImg(mContext, shopLogo, logoMobile);
        } else {
            logoMobile.setImageResource(R.mipmap.ic_launcher);
        }


        // rank comes from the latest userinfo result and stays 0 until one arrives, so until then
        // the toast is shown; a rank of 20 or more requests the VIP days, which showData's
        // event_getrankday branch then displays.
        look_vip.setOnClickListener(v -> {
            if (rank >= 20) {
                viewModel.getVipDay();
                return;
            }
            ToastUtil.showToast("你还不是vip");
        });


        // Posts an RxNotice of type 40 for another subscriber to handle; when the user is not
        // logged in, the tap does nothing.
        view.findViewById(R.id.zaixiankefu).setOnClickListener(v -> {
            if (isLogined()) {
                RxBus.getInstance().post(new RxNotice(40));
            }
        });
    }

    /**
     * The badge is hidden for a count of zero or less and shown otherwise, always with empty text;
     * the null check covers calls that arrive before binding or after onDestroyView.
     */
    public void setChatNum(int num) {
        if (roundNumber == null) {
            return;
        }
        roundNumber.setMessage("");
        if (num <= 0) {
            roundNumber.setVisibility(View.GONE);
            return;
        }
        roundNumber.setVisibility(View.VISIBLE);
    }


    @Override
    public void initData() {
        super.initData();
        // Cached rows are shown before the network request so the page is filled at once; this
        // relies on initView having already built the row list.
        loadCache();
        // A success with data is saved as JSON under its tag, the same key loadCache reads back; a
        // success without data is ignored, and any other status ends the refresh as failed and
        // shows the server message.
        getViewModel().getData().observe(this, eventData -> {
            if (eventData.status == 1) {
                if (eventData.data == null) {
                    return;
                }
                Acache.get(mContext).put(eventData.tag, gson.toJson(eventData.data));
                showData(eventData);
                return;
            }
            refreshView.refreshFinish(PullToRefreshLayout.FAIL);
            ToastUtil.showToast(eventData.info);
        });
        viewModel.initData();
    }

    // 用来接收顶部悬浮的事件
    @Override
    public void succeed(Object mObject) {
        if (mObject instanceof RxNotice) {
            RxNotice mRxNotice = (RxNotice) mObject;

            // Each notice type either unlocks the outer list (15 and 151, or 60 and 601, which
            // also scroll back to the top), locks it (16 and 161), or reloads all data (50); other
            // types and non-RxNotice objects are ignored.
            if (mRxNotice.mType == 15 || mRxNotice.mType == 151) {
                ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(true);
                mRvContent.setNestedScrollingEnabled(true);
                refreshView.onlyPullDown();
            } else if (mRxNotice.mType == 16 || mRxNotice.mType == 161) {
                // findFirstVisibleItemPosition returns 0 while any part of the first row is on
                // screen, so a lock request only takes effect once that row has scrolled off.
                int firstVisiblePosition = ((LinearLayoutManager) mRvContent.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisiblePosition==0){
                    return;
                }
                ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(false);
                refreshView.releaseNotPull();
            } else if (mRxNotice.mType == 50) {
                youlikeAd = ""; //置空以获取广告
                viewModel.initData();
            } else if (mRxNotice.mType == 60 || mRxNotice.mType == 601) {
                ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(true);
                mRvContent.setNestedScrollingEnabled(true);
                refreshView.onlyPullDown();
                mRvContent.smoothScrollToPosition(0);
                mRvContent.scrollTo(0, 0);
            }
        }
    }

    /**
     * User rank from the latest userinfo result; it stays 0 until one arrives.
     */
    private int rank;

    @Override
    public void onResume() {
        super.onResume();
        // Requests user info again each time the page resumes, so the VIP check uses a current
        // rank.
        if (isLogined()) {
            viewModel.getUserInfo();
        }
    }

    /**
     * Dispatches one result by its tag; each cast assumes the tag always carries the type used
     * here, whether the result comes from the view model or from loadCache.
     */
    private void showData(EventData eventData) {
        if (eventData.tag.equals("banner")) {
            BaseAdverEntity bannerData = (BaseAdverEntity) eventData.data;
            showBanner(bannerData.getMobile_index_slide());
            if (bannerData.getMobile_index_like() != null && bannerData.getMobile_index_like().size() > 0) {
                youlikeAd = bannerData.getMobile_index_like().get(0).getImage();
                // catelist exists only after a malloneclass result; when the banner arrives first,
                // malloneclass picks up the image itself through youlikeAd.
                if (catelist != null && catelist.size() > 0) {
                    catelist.get(0).setPic(youlikeAd);
                    // A rebuild the category row has not drawn yet stays asked for (categories
                    // answered just before the banner), else the tabs would never be built.
                    BaseCategoryBean shown = (BaseCategoryBean) mViewItems.get(defXuanting).data;
                    showCategorys(catelist, shown != null && shown.isMustChange());
                }
            }
            return;
        }
        if (eventData.tag.equals("mallmenu")) {
            showMenus((List<NavBean>) eventData.data);
            return;
        }
        if (eventData.tag.equals("mallnotice")) {
            showNoticeList((List<NoticeBean.DataBean>) eventData.data);
            return;
        }
        if (eventData.tag.equals("mallred")) {
            showTopAdv((List<RedListBean>) eventData.data);
            return;
        }
        if (eventData.tag.equals("mallnew")) {
            List<ProductEntity> productList = (List<ProductEntity>) eventData.data;
            // mallnew and mallnum both write into the single mallNewProductBean, so whichever
            // arrives second shows the list and the count together.
            mallNewProductBean.setList(productList);
            showNewProducts(mallNewProductBean);
            return;
        }

        if (eventData.tag.equals("mallnum")) {
            HomeMallNum numberBean = (HomeMallNum) eventData.data;
            mallNewProductBean.setNum(numberBean.getProduct_count().getProduct_new_total());
            showNewProducts(mallNewProductBean);
            showProductsNum(numberBean);
            return;
        }

        if (eventData.tag.equals("malloneclass")) {
            // A new list is built each time: a leading local tab built from a string resource and
            // carrying youlikeAd as its picture, followed by the server categories; keeping it in
            // catelist lets a later banner result update that picture.
            catelist = new ArrayList<>();
            catelist.add(new CategoryBean(getString(R.string.shop_string_37), 1, youlikeAd));
            catelist.addAll((List<CategoryBean>) eventData.data);
            // Passing true asks the row to rebuild its tabs; the refresh indicator is closed on
            // this category result rather than on the other tags.
            showCategorys(catelist, true);
            refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
            return;
        }

        if (eventData.tag.equals("jsclass")) {
            // This local list hides the catelist field, so JD categories never change the list the
            // banner branch updates.
            List<JdCategoryBean> catelist = new ArrayList<>();
            catelist.add(0, new JdCategoryBean("猜你喜欢"));
            catelist.addAll((List<JdCategoryBean>) eventData.data);
            showJdCategorys(catelist, true);
            refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
            return;
        }

        if (eventData.tag.equals("event_getrankday")) {
            String time = eventData.data + "";
            // The dialog is built on the first result and reused after that.
            if (myVipDialog == null) {
                myVipDialog = new MyVipDialog(mContext, time);
            }
            myVipDialog.show();
        }

        if (eventData.tag.equals("userinfo")) {
            rank = ((UserInfo) eventData.data).getRank();
        }
    }

    MyVipDialog myVipDialog;

    /**
     * Cached results are replayed only when all six keys hold data, so a partial cache never shows
     * half a page; mallred is not read here, so the top ads wait for the network.
     */
    private void loadCache() {
        String banner = Acache.get(mContext).getAsString("banner");
        String mallmenu = Acache.get(mContext).getAsString("mallmenu");
        String mallnotice = Acache.get(mContext).getAsString("mallnotice");
        String mallnum = Acache.get(mContext).getAsString("mallnum");
        String mallnew = Acache.get(mContext).getAsString("mallnew");
        String malloneclass = Acache.get(mContext).getAsString("malloneclass");
        if (!TextUtils.isEmpty(banner)
                && !TextUtils.isEmpty(mallmenu)
                && !TextUtils.isEmpty(mallnotice)
                && !TextUtils.isEmpty(mallnum)
                && !TextUtils.isEmpty(mallnew)
                && !TextUtils.isEmpty(malloneclass)) {
            // The banner is replayed first so that youlikeAd is already set when the malloneclass
            // replay builds its first tab with it.
            BaseAdverEntity mobileEntity = gson.fromJson(banner, BaseAdverEntity.class);
            showData(new EventData("banner", 1, mobileEntity));
            List<NavBean> menu = gson.fromJson(mallmenu, new TypeToken<List<NavBean>>() {
            }.getType());
            showData(new EventData("mallmenu", 1, menu));
            List<NoticeBean.DataBean> notice = gson.fromJson(mallnotice, new TypeToken<List<NoticeBean.DataBean>>() {
            }.getType());
            showData(new EventData("mallnotice", 1, notice));
            HomeMallNum mallNumEntity = gson.fromJson(mallnum, HomeMallNum.class);
            showData(new EventData("mallnum", 1, mallNumEntity));
            List<ProductEntity> newproducts = gson.fromJson(mallnew, new TypeToken<List<ProductEntity>>() {
            }.getType());
            showData(new EventData("mallnew", 1, newproducts));
            List<CategoryBean> oneClass = gson.fromJson(malloneclass, new TypeToken<List<CategoryBean>>() {
            }.getType());
            showData(new EventData("malloneclass", 1, oneClass));
        }
    }

    /**
     * 数据刷新
     *
     * @param classId
     * @param obj
     */
    private void notifyDataSetChanged(int classId, Object obj) {
        // mViewItems was built in VIEW_INDEX order, so a type's index there is its item's position
        // (MENU_VIEW gives 1); a type absent from VIEW_INDEX gives -1, and its data is dropped.
        int index = VIEW_INDEX_LIST.indexOf(classId);
        if (index == -1 || index >= mViewItems.size()) {
            return;
        }

        if (mViewItems.get(index) == null) {
            return;
        }

        mViewItems.get(index).data = obj;
        if (mAdapter != null) {
            // Refreshes the whole adapter, so every row rebinds on each result.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 轮播图
     *
     * @param bannerList
     */
    private void showBanner(List<AdvertEntity> bannerList) {
        notifyDataSetChanged(ViewItemFactory.ROUNDBANNER_VIEW, bannerList);
    }

    /**
     * 导航菜单
     */
    private void showMenus(List<NavBean> navList) {
        notifyDataSetChanged(ViewItemFactory.MENU_VIEW, navList);
    }

    /**
     * 公告消息
     */
    private void showNoticeList(List<NoticeBean.DataBean> noticeList) {
        notifyDataSetChanged(ViewItemFactory.ONE_LINE_NOTICE_VIEW, noticeList);
    }

    /**
     * 顶部红包广告
     */
    private void showTopAdv(List<RedListBean> listBeans) {
        notifyDataSetChanged(ViewItemFactory.TOP_ADVS_VIEW_ONETHREE, listBeans);
    }

    /**
     * 推荐广告
     */
    private String youlikeAd = "";
    /**
     * Serializes each result into the cache and parses it back in loadCache.
     */
    Gson gson = HttpMethods.getInstance().getGson();

    /**
     * 一级类目
     */
    private List<CategoryBean> catelist;

    /**
     * Wraps the list with a flag that tells the row whether it must rebuild; showData passes true
     * for a new category list and keeps a pending true when only the picture changes.
     */
    private void showCategorys(List<CategoryBean> classList, Boolean isOpen) {
        BaseCategoryBean baseCategoryBean = new BaseCategoryBean();
        baseCategoryBean.setMustChange(isOpen);
        baseCategoryBean.setList(classList);
        notifyDataSetChanged(ViewItemFactory.MALL_TAB_CATEGORY_VIEW, baseCategoryBean);
    }

    /**
     * The same wrapping for the JD category list, sent to its own row type.
     */
    private void showJdCategorys(List<JdCategoryBean> classList, Boolean isOpen) {
        JdBaseCategoryBean baseCategoryBean = new JdBaseCategoryBean();
        baseCategoryBean.setMustChange(isOpen);
        baseCategoryBean.setList(classList);
        notifyDataSetChanged(ViewItemFactory.MALL_JD_TAB_CATEGORY_VIEW, baseCategoryBean);
    }

    /**
     * 京东分类
     */
    private void showJdCategorys(List<JdCategoryBean> catelist) {
        notifyDataSetChanged(ViewItemFactory.JD_CATEGORY_VIEW, catelist);
    }

    /**
     * A single bean shared by the mallnew and mallnum branches, each of which sets one part of it.
     */
    private BaseMallNewProductBean mallNewProductBean = new BaseMallNewProductBean();

    /**
     * 新品
     */
    private void showNewProducts(BaseMallNewProductBean newProducts) {
        notifyDataSetChanged(ViewItemFactory.MALL_NEW_PRODUCTS, newProducts);
    }

    /**
     * 新品数量
     */
    private void showProductsNum(HomeMallNum mallNum) {
        notifyDataSetChanged(ViewItemFactory.MALL_PRODUCT_NUM, mallNum);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why setChatNum checks for null.
        unbinder.unbind();
    }


    @OnClick({R2.id.gotop, R2.id.search, R2.id.saoyisao, R2.id.shoping_car})
    public void onViewClicked(View view) {
        // The click bindings send only these four ids here.
        int id = view.getId();
        if (id == R.id.search) {
            Intent intent = new Intent(getActivity(), Search.class);
            getActivity().startActivity(intent);
        } else if (id == R.id.saoyisao) {
            // Opens the QR code screen by passing that fragment's class name to the router.
            ActivityRouter.startEmptyContentActivity(getActivity(), "common.app.im.ui.fragment.qrcode.QRCodeFragment");
        } else if (id == R.id.shoping_car) {
            startActivity(ShoppingCartFragment.getIntent(getActivity()));
        } else if (id == R.id.gotop) {
        }
    }

    /**
     * While the category row's top is below the list's top, the outer list keeps scrolling; once
     * the row reaches or passes the top, the outer list is locked and pull-to-refresh is released.
     */
    private void xuanting() {
        // The result is null when that row is not laid out, for example when it is far off screen,
        // and then nothing changes; the cast requires the row's root view to be a LinearLayout.
        LinearLayout categoryRow = (LinearLayout) ((LinearLayoutManager) mRvContent.getLayoutManager()).findViewByPosition(defXuanting);
        if (categoryRow == null) {
            return;
        }
        int location = categoryRow.getTop();
        if (location > 0) {
            ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(true);
            mRvContent.setNestedScrollingEnabled(true);
        } else if (location < 0) {
            // Scrolls back by the overshoot so the row's top lands exactly at 0: a top of -12
            // gives scrollBy(0, -12), which moves the content down 12 pixels.
            mRvContent.scrollBy(0, location);
            ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(false);
            refreshView.releaseNotPull();
        } else {
            ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(false);
            refreshView.releaseNotPull();
        }
    }

}
