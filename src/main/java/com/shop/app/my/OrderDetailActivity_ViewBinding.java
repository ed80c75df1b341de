/*
 * Connects each annotated view field of the order detail screen to the view with the same id
 * inside a source view, and clears those fields again. The one-argument constructor uses the
 * activity's window decor view, so the activity's layout must already be set. The two-argument
 * constructor writes each field directly, which works because those fields are not private. unbind
 * drops the target and nulls the same fields, so a view no longer holds the activity.
 */
package com.shop.app.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null value marks the bindings as
   * cleared.
   */
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the whole window, so every id must exist in the layout that was set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the given field if the id is absent or the
    // view has another type, so a layout change surfaces at bind time rather than later.
    target.mRecName = Utils.findRequiredViewAsType(source, R.id.rec_name, "field 'mRecName'", TextView.class);
    target.mRecMobile = Utils.findRequiredViewAsType(source, R.id.rec_mobile, "field 'mRecMobile'", TextView.class);
    target.mRecAddr = Utils.findRequiredViewAsType(source, R.id.rec_addr, "field 'mRecAddr'", TextView.class);
    // The same view also gets its click listener through findViewById in the activity's initView.
    target.mContactSeller = Utils.findRequiredViewAsType(source, R.id.contact_seller, "field 'mContactSeller'", LinearLayout.class);
    target.mShopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'mShopname'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mLlProductList = Utils.findRequiredViewAsType(source, R.id.ll_product_list, "field 'mLlProductList'", LinearLayout.class);
    target.mProductNumInfo = Utils.findRequiredViewAsType(source, R.id.product_num_info, "field 'mProductNumInfo'", TextView.class);
    target.mProductPriceInfo = Utils.findRequiredViewAsType(source, R.id.product_price_info, "field 'mProductPriceInfo'", TextView.class);
    target.mProductEmailInfo = Utils.findRequiredViewAsType(source, R.id.product_email_info, "field 'mProductEmailInfo'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mOrderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'mOrderRemark'", TextView.class);
    target.mPayTimeLayout = Utils.findRequiredViewAsType(source, R.id.pay_time_layout, "field 'mPayTimeLayout'", LinearLayout.class);
    target.mTransTime = Utils.findRequiredViewAsType(source, R.id.trans_time, "field 'mTransTime'", TextView.class);
    target.mTransTimeLayout = Utils.findRequiredViewAsType(source, R.id.trans_time_layout, "field 'mTransTimeLayout'", LinearLayout.class);
    target.mReturnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'mReturnTime'", TextView.class);
    target.mReturnTimeLayout = Utils.findRequiredViewAsType(source, R.id.return_time_layout, "field 'mReturnTimeLayout'", LinearLayout.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
    target.mAppTime = Utils.findRequiredViewAsType(source, R.id.app_time, "field 'mAppTime'", TextView.class);
    target.mAppTimeLayout = Utils.findRequiredViewAsType(source, R.id.app_time_layout, "field 'mAppTimeLayout'", LinearLayout.class);
    target.mWalletInfo = Utils.findRequiredViewAsType(source, R.id.wallet_info, "field 'mWalletInfo'", TextView.class);
    target.app_shouhuo_layout = Utils.findRequiredViewAsType(source, R.id.app_shouhuo_layout, "field 'app_shouhuo_layout'", LinearLayout.class);
    target.app_shouhuotime = Utils.findRequiredViewAsType(source, R.id.app_shouhuotime, "field 'app_shouhuotime'", TextView.class);
    target.order_phone_lin = Utils.findRequiredViewAsType(source, R.id.order_phone_lin, "field 'order_phone_lin'", LinearLayout.class);
    target.order_phone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'order_phone'", TextView.class);
    target.power_number_lin = Utils.findRequiredViewAsType(source, R.id.power_number_lin, "field 'power_number_lin'", LinearLayout.class);
    target.power_number = Utils.findRequiredViewAsType(source, R.id.power_number, "field 'power_number'", TextView.class);
    target.address_detail_lin = Utils.findRequiredViewAsType(source, R.id.address_detail_lin, "field 'address_detail_lin'", LinearLayout.class);
    target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the bindings as already cleared.
    this.target = null;

    // After this the activity's view fields are null, so any code that uses them once onDestroy
    // has run would fail.
    target.mRecName = null;
    target.mRecMobile = null;
    target.mRecAddr = null;
    target.mContactSeller = null;
    target.mShopname = null;
    target.mOrderStatus = null;
    target.mLlProductList = null;
    target.mProductNumInfo = null;
    target.mProductPriceInfo = null;
    target.mProductEmailInfo = null;
    target.mOrderNo = null;
    target.mOrderTime = null;
    target.mOrderRemark = null;
    target.mPayTimeLayout = null;
    target.mTransTime = null;
    target.mTransTimeLayout = null;
    target.mReturnTime = null;
    target.mReturnTimeLayout = null;
    target.mPayTime = null;
    target.mAppTime = null;
    target.mAppTimeLayout = null;
    target.mWalletInfo = null;
    target.app_shouhuo_layout = null;
    target.app_shouhuotime = null;
    target.order_phone_lin = null;
    target.order_phone = null;
    target.power_number_lin = null;
    target.power_number = null;
    target.address_detail_lin = null;
    target.address_detail = null;
  }
}
