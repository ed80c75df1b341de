/*
 * Shows one shop's detail page. The shop is looked up by the "shopId" extra, which is sent as
 * "uid" both to the shop-info request and to the product-list request. initView wires the views
 * and adapters, and initData registers the view-model observers before firing both requests, so
 * the results land in showData and in the product list. Each quantity change recomputes the count
 * and price totals, and the submit button turns the chosen products into the parallel "nums" and
 * "ext_ids" strings handed to the order-confirmation screen.
 */
package com.shop.app.mall.shopdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.shop.app.R;
import com.shop.app.R2;
import com.shop.app.api.ShopViewModel;
import com.shop.app.mall.bean.ShopDetailBean;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.them.Eyes;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.im.pojo.MapInfo;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseActivity;
import common.app.my.Photo;
import common.app.my.beans.LocationBean;
import common.app.utils.AllUtils;
import common.app.utils.LogUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopDetailActivity extends BaseActivity<ShopViewModel> {

    @BindView(R2.id.back_img)
    ImageView backImg;
    @BindView(R2.id.view_pager)
    ImageVideoBannerView viewPager;
    @BindView(R2.id.shop_name)
    TextView shop_name;
    @BindView(R2.id.shop_address)
    TextView shop_address;

    /**
     * Product rows; the same list instance is handed to mAdapter, so it is refilled in place
     * rather than replaced, and each entity's chosen quantity lives here.
     */
    private List<ProductEntity> mData = new ArrayList<>();
    private ShopProductAdapter mAdapter;
    @BindView(R2.id.huanjing)
    RecyclerView huanjing;

    @BindView(R2.id.product_sum_price)
    TextView sumprice;//商品汇总价格
    @BindView(R2.id.edit_query)
    EditText edit_query;
    @BindView(R2.id.seach_img)
    View seach_img;
    @BindView(R2.id.shop_jianjie)
    TextView shopJianjie;//简介
    @BindView(R2.id.shop_detail)
    TextView shopDetail;//详情
    @BindView(R2.id.shop_time)
    TextView shopTime;//营业时间
    @BindView(R2.id.shop_img)
    RecyclerView shopImg;

    private ShopDetailImgAdapter mImgAdapter;
    /**
     * Detail image URLs; the same list instance is bound to mImgAdapter, so appending here and
     * notifying is enough to show new images.
     */
    private List<String> imgList = new ArrayList<>();
    @BindView(R2.id.item_body)
    NestedScrollView item_body;
    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;

    private String shopId;
    private String username;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        Eyes.setTranslucent(this);
        // The extras are read here, before the layout is inflated, so shopId is set by the time
        // initData builds its requests.
        shopId = getIntent().getStringExtra("shopId");
        username = getIntent().getStringExtra("username");
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The activity is made translucent, so the bar is pushed down by the status bar height to
        // keep its contents below the status bar.
        titleBar.setPadding(0, Eyes.getStatusBarHeight(this), 0, 0);
        backImg.setOnClickListener(v -> finish());
        seach_img.setOnClickListener(v -> seach());
        // The banner is made a square as wide as the screen; that width is also the scroll
        // threshold used below.
        int Width = AllUtils.getDisplayMetricsWidth(getWindowManager());
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(Width, Width);
        viewPager.setLayoutParams(params);
        item_body.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.d("zzz", scrollX + "  " + scrollY);
                // The bar turns opaque once the banner's bottom edge scrolls under it, for example
                // at scrollY 880 for a 1080 px banner and a 200 px bar, and turns transparent
                // again above that.
                if (scrollY >= (Width - titleBar.getHeight())) {
                    titleBar.setBackgroundColor(getResources().getColor(R.color.black));
                } else {
                    titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        // 实现搜索键
        edit_query.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter is handled, so one press starts one search rather than two.
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP) {
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(ShopDetailActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                seach();
            }
            // Returning false leaves the key event unconsumed, so the text field still gets its
            // default handling.
            return false;
        });

        mAdapter = new ShopProductAdapter(this);
        mAdapter.bind(mData);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        huanjing.setLayoutManager(layout);
        huanjing.setAdapter(mAdapter);
        // The adapter reports a new quantity for a row; it is stored on that row's entity as an
        // int, and the totals are recomputed over all rows.
        mAdapter.setOnNumChange((num, position) -> {
            mData.get(position).setChooseNum(new BigDecimal(num).intValue());
            changeProNum();
        });

        mImgAdapter = new ShopDetailImgAdapter(this);
        mImgAdapter.bind(imgList);
        shopImg.setLayoutManager(new LinearLayoutManager(this));
        shopImg.setAdapter(mImgAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        // Both observers are registered before the requests below are made, so neither response is
        // missed.
        getViewModel().observe(getViewModel().GetSupplyInfo, shopDetailBean -> {
            mBean = shopDetailBean;
            showData();
        });
        getViewModel().observe(getViewModel().getSupplyProductList, productEntities -> {
            // The list is cleared and refilled rather than reassigned, because the adapter holds
            // this same instance; totals are recomputed because quantities now come from the new
            // entities.
            mData.clear();
            mData.addAll(productEntities);
            mAdapter.notifyDataSetChanged();
            changeProNum();
        });
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", shopId);
        getViewModel().GetSupplyInfo(params);
        getProducts();
    }

    /**
     * Stays null until the shop-info response arrives; onViewClicked depends on that for the map
     * and phone actions.
     */
    private ShopDetailBean mBean;

    private void showData() {
        shop_name.setText(mBean.getName());
        shop_address.setText(mBean.getDetailAddress());
        shopTime.setText(mBean.getOpen_time());
        shopJianjie.setText("" + mBean.getDesc());
        shopDetail.setText("" + mBean.getSupply_detail_zi());
        // banner_wap is a comma-separated list of image paths; each path becomes one banner item
        // whose image and url are both that path.
        if (!TextUtils.isEmpty(mBean.getBanner_wap())) {
            String[] pics = mBean.getBanner_wap().split(",");
            List<AdvertEntity> list = new ArrayList<>();
            // imageList is rebuilt in step with the banner so that a tap's position indexes the
            // same image in the viewer.
            imageList.clear();
            for (String path : pics) {
                AdvertEntity advertEntity = new AdvertEntity();
                advertEntity.setImage(path);
                advertEntity.setName(mBean.getName());
                advertEntity.setUrl(path);
                list.add(advertEntity);
                imageList.add(path);
            }
            viewPager.setImageResources(list, null, (position, imageView) -> imageClick(position, imageView));
        }
        // supply_detail_img is also comma-separated; its paths are appended to the list shared
        // with mImgAdapter, which is then notified.
        if (!TextUtils.isEmpty(mBean.getSupply_detail_img())) {
            String[] img = mBean.getSupply_detail_img().split(",");
            for (String path : img) {
                imgList.add(path);
            }
            mImgAdapter.notifyDataSetChanged();
        }
    }

    private List<String> imageList = new ArrayList<>();
    private List<LocationBean> locationlist = new ArrayList<>();

    /**
     * Opens the full-screen photo viewer on the banner image at position, passing all banner paths
     * and one screen rectangle per image.
     */
    private void imageClick(int position, View imageView) {
        locationlist.clear();
        // Each entry records the tapped view's on-screen position and size, so the list is as long
        // as imageList and the same for every index.
        for (int i = 0; i < imageList.size(); i++) {
            LocationBean locationBean = new LocationBean();
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);
            locationBean.setLocationX(location[0]);
            locationBean.setLocationY(location[1]);
            locationBean.setWidth(imageView.getWidth());
            locationBean.setHeight(imageView.getHeight());
            locationlist.add(locationBean);
        }
        Intent intent = new Intent(this, Photo.class);
        intent.putExtra("images", (ArrayList) imageList);
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("locationlist", (Serializable) locationlist);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A search just reloads the product list; getProducts reads the current query text itself.
     */
    private void seach() {
        getProducts();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R2.id.address_lin, R2.id.shop_tel, R2.id.btnSubmit})
    public void onViewClicked(View view) {
        // The map and phone actions need the shop data, so they do nothing until mBean is loaded;
        // submit is let through because it depends only on the chosen quantities.
        if (mBean == null && view.getId() != R.id.btnSubmit) return;
        if (view.getId() == R.id.address_lin) {//跳转地图
            MapInfo mapInfo = new MapInfo();
            // The map screen is opened by fragment class name through the router, with the shop's
            // coordinates and address.
            mapInfo.mLatLng = new LatLng(mBean.getLatitude(), mBean.getLongitude());
            mapInfo.address = mBean.getAddress();
            ActivityRouter.startPContentActivity(this, "messager.app.im.ui.fragment.map.MapFragment"
                    , mapInfo);
        } else if (view.getId() == R.id.shop_tel) {//打电话
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mBean.getTel()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (view.getId() == R.id.btnSubmit) {
            // sumNum is zero until at least one product has a quantity above zero, so an empty
            // order stops here with a toast.
            if (sumNum.intValue() == 0) {
                ToastUtil.showToast("请选择产品");
                return;
            }
            pushData();
        }
    }

    /**
     * Builds two comma-joined strings whose positions line up, one quantity and one id per chosen
     * product. For rows A (2, no ext id, product id 5), B (0) and C (1, ext id 9), nums is "2,1"
     * and ext_ids is "5,9".
     */
    private void pushData() {
        Intent intent = new Intent(this, ConfirmOrderNewActivity.class);
        String nums = "";
        String ext_ids = "";
        for (int i = 0; i < mData.size(); i++) {
            ProductEntity entity = mData.get(i);
            if (entity.getChooseNum() > 0) {
                nums += entity.getChooseNum() + ",";
                String ext_id = entity.getProduct_id();
                // The variant id is sent when the entity has one; otherwise the plain product id
                // is used.
                if (!TextUtils.isEmpty(entity.getProduct_ext_id())) {
                    ext_id = entity.getProduct_ext_id();
                }
                ext_ids += ext_id + ",";
            }
        }
        // Each entry adds a trailing comma, so the last one is trimmed; if nothing is chosen, both
        // strings stay empty.
        if (nums.endsWith(",")) {
            nums = nums.substring(0, nums.length() - 1);
        }
        if (ext_ids.endsWith(",")) {
            ext_ids = ext_ids.substring(0, ext_ids.length() - 1);
        }
        intent.putExtra("nums", nums);
        intent.putExtra("otype", "11");
        intent.putExtra("ext_ids", ext_ids);
        startActivity(intent);
    }

    /**
     * Total count of chosen items, kept for the submit check; it is rebuilt from scratch on every
     * changeProNum call.
     */
    private BigDecimal sumNum = new BigDecimal("0");
    //计算商品数量
    private void changeProNum() {
        // The "0.00" start gives the sum a scale of at least two, so whole totals still show two
        // decimals.
        BigDecimal sum = new BigDecimal("0.00");
        sumNum = new BigDecimal("0");
        for (int i = 0; i < mData.size(); i++) {
            ProductEntity entity = mData.get(i);
            if (entity.getChooseNum() > 0) {
                sumNum = sumNum.add(new BigDecimal(entity.getChooseNum()));
                sum = sum.add(new BigDecimal(entity.getChooseNum())
                        .multiply(new BigDecimal(entity.getSell_price())));
            }
        }
        // toPlainString prints the amount without exponent notation.
        sumprice.setText(sum.toPlainString());
    }

    /**
     * Both keys go into a TreeMap, so they are kept in sorted key order; the keyword is the
     * trimmed query text.
     */
    private void getProducts() {
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", shopId);
        params.put("keyword", edit_query.getText().toString().trim());
        getViewModel().getSupplyProductList(params);
    }
}
