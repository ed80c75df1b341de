/*
 * Shows one order's details, loaded by the order id the screen is started with. onCreate closes
 * the screen on a missing id, then creates the progress dialog, sets the layout and binds the
 * annotated views. initView has to run before initData, because initData attaches the back handler
 * to the title bar that initView looks up. Each onResume calls getData, which asks the repository
 * for the order and hands a successful result to init to fill the address, shop, product rows,
 * totals and timestamps. init also stores the seller fields that onClick reads later for the
 * contact button.
 */
package com.shop.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.app.R;
import com.shop.app.R2;
import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.StoreDetails;
import com.shop.app.model.MallDataRepository;
import com.shop.app.pojo.Order;

import common.app.AppApplication;
import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.my.Web;
import common.app.ui.view.MyProgressDialog;
import common.app.ui.view.TitleBarView;
import common.app.utils.AllUtils;
import common.app.utils.ContactSellerUtil;
import common.app.utils.GlideUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed unchanged as the second argument of each order-detail request in getData.
     */
    private final String IS_SUPPLY = "0";

    // 用户信息
    private Account mLoginAccount = AppApplication.getInstance().getAccount();

    // 使用orderId获取该订单信息
    public static String KEY_PARAMS_ID = "orderId";

    // 数据仓库相关引用
    private MallDataRepository mRepository = MallDataRepository.getInstance();

    /**
     * Shown when a load starts and dismissed in the load callback, unless the screen was destroyed
     * first.
     */
    private MyProgressDialog mProgressDialog;

    private Intent intent;
    /**
     * Found in initView and given its click listener in initData, so initView must run first or
     * initData would dereference null.
     */
    private TitleBarView titleBarView;
    // 收货人
    @BindView(R2.id.rec_name) TextView mRecName;
    // 收货人手机
    @BindView(R2.id.rec_mobile) TextView mRecMobile;
    // 收货人地址
    @BindView(R2.id.rec_addr) TextView mRecAddr;
    // 联系卖家
    @BindView(R2.id.contact_seller) LinearLayout mContactSeller;
    // 商铺名称
    @BindView(R2.id.shopname) TextView mShopname;
    // 订单状态
    @BindView(R2.id.order_status) TextView mOrderStatus;
    // 商品列表
    @BindView(R2.id.ll_product_list) LinearLayout mLlProductList;
    // 商品数量
    @BindView(R2.id.product_num_info) TextView mProductNumInfo;
    // 支付总额
    @BindView(R2.id.product_price_info) TextView mProductPriceInfo;
    // 邮费金额
    @BindView(R2.id.product_email_info) TextView mProductEmailInfo;
    // 订单号
    @BindView(R2.id.order_no) TextView mOrderNo;
    // 下单时间
    @BindView(R2.id.order_time) TextView mOrderTime;
    // 订单留言
    @BindView(R2.id.order_remark) TextView mOrderRemark;
    // 发货时间布局
    @BindView(R2.id.trans_time_layout) LinearLayout mTransTimeLayout;
    // 支付时间布局
    @BindView(R2.id.pay_time_layout) LinearLayout mPayTimeLayout;
    // 退货时间布局
    @BindView(R2.id.return_time_layout) LinearLayout mReturnTimeLayout;
    // 发货时间
    @BindView(R2.id.trans_time) TextView mTransTime;
    // 退货时间
    @BindView(R2.id.return_time) TextView mReturnTime;
    /**
     * Row for the order's appTime; it is made visible only when that time is positive.
     */
    @BindView(R2.id.app_time_layout) LinearLayout mAppTimeLayout;
    @BindView(R2.id.app_time) TextView mAppTime;
    // 支付时间
    @BindView(R2.id.pay_time) TextView mPayTime;
    // 钱包信息
    @BindView(R2.id.wallet_info) TextView mWalletInfo;
    // 收货时间布局
    @BindView(R2.id.app_shouhuo_layout) LinearLayout app_shouhuo_layout;
    // 收货时间
    @BindView(R2.id.app_shouhuotime) TextView app_shouhuotime;

    // 联系电话
    @BindView(R2.id.order_phone_lin) LinearLayout order_phone_lin;
    /**
     * Filled and made visible only when the order carries a non-empty phone.
     */
    @BindView(R2.id.order_phone) TextView order_phone;
    /**
     * Follows the same show-if-present rule as the phone row, for the order's power_number value.
     */
    @BindView(R2.id.power_number_lin) LinearLayout power_number_lin;
    @BindView(R2.id.power_number) TextView power_number;
    // 详细地址
    @BindView(R2.id.address_detail_lin) LinearLayout address_detail_lin;
    @BindView(R2.id.address_detail) TextView address_detail;

    // 时间转换格式化器
    SimpleDateFormat mTimeFormatter;
    // 卖家属性
    private String mSellerUserName;
    /**
     * Set only by init from a loaded order; onClick refuses to contact the seller while it is
     * empty, for example before the first load finishes.
     */
    private String mSellerUserId;
    /**
     * Passed to ContactSellerUtil.selectChatWay when the contact button is tapped.
     */
    private String mSellerPhone;
    private String mSellerName;

    private Unbinder mUnbinder;
    /**
     * Read from the KEY_PARAMS_ID extra in onCreate and sent with every detail request.
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderId = this.getIntent().getStringExtra(KEY_PARAMS_ID);
        // A missing or empty id closes the screen before any layout is set, so no view is bound
        // and mUnbinder stays null.
        if (TextUtils.isEmpty(mOrderId)) { finish(); return; }

        // 初始化加载进度条
        mProgressDialog = new MyProgressDialog(this,getString(R.string.hold_on));

        // The layout has to be set before ButterKnife.bind, because the binding looks its views up
        // in the window's content.
        setView(R.layout.activity_order_detail);

        // view 绑定
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        titleBarView = findViewById(R.id.title_bar);
        // 联系卖家
        findViewById(R.id.contact_seller).setOnClickListener(this);
        // Made visible whatever the order holds; onClick decides whether a seller can be
        // contacted.
        findViewById(R.id.contact_seller).setVisibility(View.VISIBLE);

        // 时间格式化器
        mTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void initData() {
        super.initData();

        intent = this.getIntent();


        // The left button closes the screen; the right button has no action.
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {


            }
        });
    }

    /**
     * Fills every section from a loaded detail. Only logistics is null-checked, so supply, order
     * and order_list must be present.
     */
    private void init(Order.OrderDetail detail) {
        if (detail == null) return;
        if (detail.logistics != null) {
            mRecName.setText(detail.logistics.rec_name);
            mRecMobile.setText(detail.logistics.rec_tel);
            mRecAddr.setText(detail.logistics.rec_addr);
        }

        mShopname.setText(detail.supply.name);
        // Tapping the shop name opens StoreDetails with the order's supplyId passed as "shopId".
        mShopname.setOnClickListener(v -> {
            Intent intent = new Intent(this, StoreDetails.class);
            intent.putExtra("shopId",detail.order.supplyId);
            startActivity(intent);
        });
        mOrderStatus.setText(detail.orderStatus);
        // 订单商品展示
        mLlProductList.removeAllViews();

        if (!TextUtils.isEmpty(detail.order.phone)) {
            order_phone_lin.setVisibility(View.VISIBLE);
            order_phone.setText(detail.order.phone);
        }
        if (!TextUtils.isEmpty(detail.order.power_number)) {
            power_number_lin.setVisibility(View.VISIBLE);
            power_number.setText(detail.order.power_number);
        }

        if (!TextUtils.isEmpty(detail.order.address_detail)) {
            address_detail_lin.setVisibility(View.VISIBLE);
            address_detail.setText(detail.order.address_detail);
        }

        // The list was emptied just above, so when onResume reloads the order the product rows are
        // rebuilt rather than duplicated; one row is added per ordered product.
        for (Order.OrderProduct product : detail.order_list) {
            // Inflated with the list as parent but not attached, so it gets the list's layout
            // params and is attached exactly once by addView at the end.
            View view = LayoutInflater.from(this).inflate(R.layout.order_product_item, mLlProductList, false);
            TextView productNameView = view.findViewById(R.id.product_name);
            TextView productAttriView = view.findViewById(R.id.product_attri);
            TextView productPriceView = view.findViewById(R.id.product_price);
            TextView productNumView = view.findViewById(R.id.product_num);
            TextView evaluateBtn = view.findViewById(R.id.evluate_btn);
            ImageView productImg = view.findViewById(R.id.product_img);
            productNameView.setText(product.productName);
            productAttriView.setText(product.specName);
            productNumView.setText(String.format(getString(R.string.order_product_num_info), product.productNum));

            view.setBackgroundColor(getResources().getColor(R.color.default_top_background_color));
            // Both totals must be numeric strings. Example: scoreTotal "100" with sellPriceTotal
            // "0" shows the points label plus score; with sellPriceTotal "5" the text is replaced
            // by "¥ " plus sellPrice; scoreTotal "0" uses the plain price format.
            if (Double.parseDouble(product.scoreTotal) > 0) {
                productPriceView.setText(getString(R.string.mall_sorce) + product.score);
                if (Double.parseDouble(product.sellPriceTotal) > 0) {
                    productPriceView.setText("\u00A5 " + product.sellPrice);
                }
            } else {
                productPriceView.setText(String.format(getString(R.string.order_product_price), product.sellPrice));
            }

            GlideUtil.showImg(this, product.image, productImg);
            view.setOnClickListener(v -> {
                // A product with no active value, or "second", opens the native CommodityDetails;
                // any other value opens the product's web page titled with its name.
                if (TextUtils.isEmpty(product.active) || "second".equals(product.active)) {
                    Intent intent = new Intent(this, CommodityDetails.class);
                    intent.putExtra("productId", product.productId);
                    startActivity(intent);
                } else Web.startWebActivity(this, "https://shop.example/wap/#/product/detail/"+ product.productId,product.productName, null);
            });

            evaluateBtn.setVisibility(View.GONE);
            // The button label comes from refund_status_cn. Value 1 opens the refund request page
            // with the order id and productExtId, value 0 opens the existing refund by refund_id,
            // and any other value hides the button.
            if (product.can_refund == 1) {
                evaluateBtn.setVisibility(View.VISIBLE);
                evaluateBtn.setText(product.refund_status_cn);
                evaluateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Web.startWebActivity(OrderDetailActivity.this, HttpMethods.BASE_SITE + "/wap/#/order/refund?oid="+ product.orderId +"&sid="+ product.productExtId, OrderDetailActivity.this.getString(R.string.order_refund_shouhoutuikuan), null);
                    }
                });
            }else if (product.can_refund == 0) {
                evaluateBtn.setVisibility(View.VISIBLE);
                evaluateBtn.setText(product.refund_status_cn);
                evaluateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Web.startWebActivity(OrderDetailActivity.this, HttpMethods.BASE_SITE+ "/wap/#/order/refund/detail?id="+ product.refund_id, OrderDetailActivity.this.getString(R.string.order_refund_shouhoutuikuan), null);
                    }
                });
            }else {
                evaluateBtn.setVisibility(View.GONE);
            }

            mLlProductList.addView(view);
        }

        mProductNumInfo.setText(String.format(getString(R.string.order_product_num), detail.order.numberTotal));

        // The same points-versus-money choice as each product row, applied to the order totals.
        if (Double.parseDouble(detail.order.scoreTotal) > 0) {
            mProductPriceInfo.setText(getString(R.string.mall_410) + detail.order.scoreTotal);
            if (Double.parseDouble(detail.order.sellPriceTotal) > 0) {
                mProductPriceInfo.setText(getString(R.string.mall_410) + "\u00A5 " + detail.order.sellPriceTotal);
            }
        } else {
            String sellPriceTotal = detail.order.sellPriceTotal;
            if (!TextUtils.isEmpty(detail.order.yunfei))
                sellPriceTotal = new BigDecimal(detail.order.sellPriceTotal).add(new BigDecimal(detail.order.yunfei)).toString();
            mProductPriceInfo.setText(String.format(getString(R.string.order_pay_total), sellPriceTotal));
        }

        mProductEmailInfo.setText(String.format(getString(R.string.order_email_pay),detail.order.yunfei));
        // 订单号
        mOrderNo.setText(detail.order.orderNo);
        // 下单时间
        Date date = new Date(detail.order.wTime * 1000L);
        // wTime, like the other order times below, is in seconds. Multiplying by 1000L gives
        // milliseconds in long arithmetic, so 1700000000 becomes 1700000000000 without overflowing
        // int.
        String orderTimeText = mTimeFormatter.format(date);
        mOrderTime.setText(orderTimeText);
        // 支付时间
        if (detail.order.payTime > 0) {
            Date payDate = new Date(detail.order.payTime * 1000L);
            String payTimeText = mTimeFormatter.format(payDate);
            mPayTimeLayout.setVisibility(View.VISIBLE);
            mPayTime.setText(payTimeText);
        }
        // 发货时间
        if (detail.order.transTime > 0) {
            Date transDate = new Date(detail.order.transTime * 1000L);
            String transTimeText = mTimeFormatter.format(transDate);
            mTransTimeLayout.setVisibility(View.VISIBLE);
            mTransTime.setText(transTimeText);
        }
        // A zero or negative time means that step has not happened, so its row keeps the
        // visibility the layout gives it.
        if (detail.order.appTime > 0) {
            Date appDate = new Date(detail.order.appTime * 1000L);
            String appTimeText = mTimeFormatter.format(appDate);
            mAppTimeLayout.setVisibility(View.VISIBLE);
            mAppTime.setText(appTimeText);
        }
        // 退货时间
        if (detail.order.returnTime > 0) {
            Date returnDate = new Date(detail.order.returnTime * 1000L);
            String returnTimeText = mTimeFormatter.format(returnDate);
            mReturnTimeLayout.setVisibility(View.VISIBLE);
            mReturnTime.setText(returnTimeText);
        }
        // 订单留言
        if (!TextUtils.isEmpty(detail.order.desc))
            mOrderRemark.setText(detail.order.desc);
        else mOrderRemark.setText(getString(R.string.order_remark_null));

        // 相关属性
        mSellerUserName = detail.order.supplyUsername;
        mSellerUserId = detail.order.supplyId;
        mSellerPhone = detail.supply.tel;
        mSellerName = detail.supply.name;

        // 收货时间
        if (detail.order.confirm_time > 0) {
            app_shouhuo_layout.setVisibility(View.VISIBLE);
            // Formatted by AllUtils.times from the value as a string rather than by
            // mTimeFormatter. Unlike the other time rows, this one is hidden again when the value
            // is zero.
            app_shouhuotime.setText(AllUtils.times("" + detail.order.confirm_time));
        } else {
            app_shouhuo_layout.setVisibility(View.GONE);
        }

    }

    /*
     * 获取数据
     */
    private void getData() {
        // Each call fetches afresh, so the order reloads every time the screen comes back to the
        // front, for example after returning from a refund page.
        mProgressDialog.show();

        // 使用订单号获取订单信息
        mRepository.getOrderDetail(mOrderId, IS_SUPPLY, (result) -> {
            // A screen left while loading has its dialog's window and its views gone.
            if (isDestroyed()) return;
            mProgressDialog.dismiss();
            // A null or failed result goes to showErrorResult, and a successful result without
            // data leaves the screen unchanged.
            if (result != null && result.isSuccess()) {
                Order.OrderDetail detail = result.getData();
                if (detail != null) init(detail);
            } else showErrorResult(result);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_seller: {
                // Before the first successful load this is still null, so a tap only shows the
                // seller_name_null message.
                if (TextUtils.isEmpty(mSellerUserId)) {
                    showResult(getString(R.string.seller_name_null));
                    return;
                }

                // Only the seller's phone is passed; the last argument is null.
                ContactSellerUtil.selectChatWay(this,mSellerPhone,null);
            }break;
        }
    }

    @Override
    protected void onDestroy() {
        // mUnbinder is null when onCreate closed the screen early for a missing id, hence the null
        // check before unbinding.
        super.onDestroy();

        // 注销视图绑定
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
