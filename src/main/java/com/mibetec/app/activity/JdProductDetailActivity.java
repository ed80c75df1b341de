/*
 * Shows one product, identified by the "productId" intent extra, which is 0 if absent. initData
 * registers four observers, then requests the product detail and the detail images with one skuId
 * map. When the detail arrives, the observer stores it in mBean, requests a product list by its
 * cid3, and fills the views and banner. Detail images are appended to a vertical list, and the
 * product list replaces the contents of a two-column grid. Tapping buy-now requests a coupon URL
 * for the skuId, and SdkUtil.toApp opens it when it arrives. The title bar's right button shares
 * the product after storage write permission is granted.
 */
package com.mibetec.app.activity;

import android.Manifest;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetec.app.R;
import com.mibetec.app.adapter.HomeProductAdapter;
import com.mibetec.app.adapter.JdProductImgAdapter;
import com.mibetec.app.bean.BaseJdProductImgBean;
import com.mibetec.app.bean.JdProductDetailBean;
import com.mibetec.app.bean.JdProductImgBean;
import com.mibetec.app.bean.JdProductListBean;
import com.mibetec.app.viewmodel.MibeTecViewModel;

import common.app.base.base.PermissionListener;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.share.AppShare;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.base.view.bannervew.mybanner.VideoImageBanner;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;
import common.app.utils.AllUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sellaro.example.com.apklib.SdkUtil;

public class JdProductDetailActivity extends BaseActivity<MibeTecViewModel> {

    private TitleBarView mTitleBar;
    private ImageVideoBannerView bannerView;
    private TextView productName;
    private TextView productPrice;
    private TextView huaxian,biliTxt,xiaofeiTxt,youhuiTxt;
    private TextView productStock,buyNow;
    private RecyclerView productDetailImg;
    private JdProductImgAdapter mImgAdapter;
    private RecyclerView productList;
    private HomeProductAdapter mAdapter;
    /**
     * Read once in initParam; every request keyed by skuId uses this value.
     */
    private Long productId;
    /**
     * Null until the detail observer fires; getYouLike, showData and initBanner all read it, so
     * they may only run after that.
     */
    private JdProductDetailBean mBean;
    /**
     * Bound to mImgAdapter; the image observer appends to it without clearing, so each image
     * response adds to what is shown.
     */
    private List<JdProductImgBean> imgList = new ArrayList<>();
    /**
     * Bound to mAdapter; the list observer clears it before each refill.
     */
    private List<JdProductListBean> mData = new ArrayList<>();
    @Override
    public void initParam() {
        super.initParam();
        // Defaults to 0L when the intent has no "productId" extra.
        productId = getIntent().getLongExtra("productId", 0l);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_jd_product_detail;
    }

    @Override
    public void initView(View viewRoot) {
        super.initView(viewRoot);
        mTitleBar = findViewById(R.id.title_bar);
        bannerView = findViewById(R.id.view_pager);
        productName = findViewById(R.id.product_name);
        productPrice = findViewById(R.id.product_price);
        huaxian = findViewById(R.id.huaxian);
        biliTxt = findViewById(R.id.bili_txt);
        xiaofeiTxt = findViewById(R.id.xiaofei_txt);
        youhuiTxt = findViewById(R.id.youhui_txt);
        productStock = findViewById(R.id.product_stock);
        buyNow = findViewById(R.id.buy_now);
        productDetailImg = findViewById(R.id.product_detail_img);
        mImgAdapter = new JdProductImgAdapter(JdProductDetailActivity.this);
        mImgAdapter.bind(imgList);
        LinearLayoutManager lineManager = new LinearLayoutManager(this);
        lineManager.setOrientation(RecyclerView.VERTICAL);
        productDetailImg.setLayoutManager(lineManager);
        productDetailImg.setAdapter(mImgAdapter);

        productList = findViewById(R.id.product_list);
        mAdapter = new HomeProductAdapter(JdProductDetailActivity.this);
        mAdapter.bind(mData);
        // Two columns; setting the adapter before the layout manager is allowed by RecyclerView.
        GridLayoutManager gridManager = new GridLayoutManager(this,2);
        productList.setAdapter(mAdapter);
        productList.setLayoutManager(gridManager);
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Sharing happens only after WRITE_EXTERNAL_STORAGE is granted; on denial nothing
                // happens.
                requestRuntimePermisssions(MUST_PERMISSION, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        AppShare share = new AppShare(JdProductDetailActivity.this);
                        // The id is sent as a string, e.g. 100012 becomes "100012", under the
                        // "jd_product" type.
                        share.show("jd_product", ""+productId, null);
                    }
                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(viewModel.getProductDetail, new Observer<JdProductDetailBean>() {
            @Override
            public void onChanged(JdProductDetailBean detailBean) {
                mBean = detailBean;
                // The product list request needs mBean's cid3, so mBean is assigned before
                // getYouLike and showData.
                getYouLike();
                showData();
            }
        });
        getViewModel().observe(viewModel.getProductDetailImg, new Observer<BaseJdProductImgBean>() {
            @Override
            public void onChanged(BaseJdProductImgBean productImgBean) {
                imgList.addAll(productImgBean.getImgList());
                mImgAdapter.notifyDataSetChanged();
            }
        });
        getViewModel().observe(viewModel.getCouponUrl, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // The URL from the coupon request started by getShare is handed to SdkUtil to
                // open.
                new SdkUtil().toApp(JdProductDetailActivity.this, url);
            }
        });
        getViewModel().observe(viewModel.getProductList, new Observer<List<JdProductListBean>>() {
            @Override
            public void onChanged(List<JdProductListBean> list) {
                mData.clear();
                // A null list leaves the grid empty after the clear.
                if(list!=null){
                    mData.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                
            }
        });
        Map<String, Object> hashMap = new TreeMap<>();
        // One map is used for both requests, so both carry the same skuId.
        hashMap.put("skuId", productId);
        viewModel.getProductDetail(hashMap);
        viewModel.getProductDetailImg(hashMap);
    }
    private void getYouLike(){
        Map<String, Object> hashMap = new TreeMap<>();
        // Always asks for page 1 of products in the detail's cid3 category.
        hashMap.put("page", 1);
        hashMap.put("cid3", mBean.getCid3());
        viewModel.getProductList(hashMap);
    }
    /**
     * Reached only from the buy-now click set in showData; the result arrives in the getCouponUrl
     * observer.
     */
    private void getShare(){
        Map<String, Object> hashMap = new TreeMap<>();
        hashMap.put("skuId", productId);
        viewModel.getCouponUrl(hashMap);
    }

    private void showData(){
        // Looks bannerView up again by the same id used in initView, before initBanner uses it.
        bannerView = findViewById(R.id.view_pager);
        productName.setText(mBean.getGoodsName());
        productPrice.setText(AllUtils.detalParcel(mBean.getPrice()));
        // The unit price gets a ¥ prefix and a strike-through; OR-ing the flag keeps the paint's
        // existing flags.
        huaxian.setText("¥"+mBean.getUnitPrice());
        huaxian.getPaint().setFlags(huaxian.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        initBanner();
        // getButie must be empty or a decimal string, since BigDecimal parses it. For example,
        // "0.00" hides the label and "5" shows "补贴5".
        if(TextUtils.isEmpty(mBean.getButie())||new BigDecimal(mBean.getButie()).doubleValue()<=0){
            biliTxt.setVisibility(View.GONE);
        }else {
            biliTxt.setVisibility(View.VISIBLE);
            biliTxt.setText("补贴"+mBean.getButie());
        }
        // Shown with a "dra:" prefix only when the value is non-empty.
        if(TextUtils.isEmpty(mBean.getSqt_num())){
            xiaofeiTxt.setVisibility(View.GONE);
        }else {
            xiaofeiTxt.setVisibility(View.VISIBLE);
            xiaofeiTxt.setText("dra:"+mBean.getSqt_num());
        }
        // Shown with a "省" prefix only when the discount is non-empty.
        if(TextUtils.isEmpty(mBean.getDiscount())){
            youhuiTxt.setVisibility(View.GONE);
        }else {
            youhuiTxt.setVisibility(View.VISIBLE);
            youhuiTxt.setText("省"+mBean.getDiscount());
        }
        productStock.setText(mBean.getSell_num_month());
        buyNow.setOnClickListener(v->getShare());

    }
    /**
     * Set when the instance is constructed, so it is ready before rightClick can use it.
     */
    private String[] MUST_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Builds one AdvertEntity per image URL, using the URL as both image and link and the goods
     * name as its name. The entities, an empty String array and the raw URL list are passed to
     * VideoImageBanner.
     */
    public void initBanner(){
        List<String> imgList = mBean.getGoodImgLists();
        List<AdvertEntity> imgs=new ArrayList<>();
        int size = imgList.size();
        for (int i = 0; i < size; i++) {
            AdvertEntity advertEntity = new AdvertEntity();
            advertEntity.setImage(imgList.get(i));
            advertEntity.setName(mBean.getGoodsName());
            advertEntity.setUrl(imgList.get(i));
            imgs.add(advertEntity);
        }
        VideoImageBanner banner = new VideoImageBanner(this, bannerView, imgs, new String[]{}, imgList);
        bannerView.setImageResources(imgs, banner, null);
    }

}
