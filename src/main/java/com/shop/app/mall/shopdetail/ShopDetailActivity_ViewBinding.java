/*
 * ButterKnife binding for ShopDetailActivity. The constructor finds each annotated view in the
 * given root and assigns it to the activity's fields, and it attaches debounced click listeners to
 * the address row, the phone view and the submit button, all of which forward to onViewClicked.
 * unbind reverses this: it nulls the fields and removes those listeners, and it may run only once.
 */
package com.shop.app.mall.shopdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shop.app.R;

import common.app.base.view.bannervew.ImageVideoBannerView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    private ShopDetailActivity target;

    private View addressLinView;
    private View shopTelView;
    private View submitView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity layout.
     */
    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails immediately if the id is missing or the view has the wrong
        // type; the description string names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.item_body = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'item_body'", NestedScrollView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ImageVideoBannerView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
        target.shop_address = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_address'", TextView.class);
        target.huanjing = Utils.findRequiredViewAsType(source, R.id.huanjing, "field 'huanjing'", RecyclerView.class);
        target.sumprice = Utils.findRequiredViewAsType(source, R.id.product_sum_price, "field 'sumprice'", TextView.class);
        target.edit_query = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'edit_query'", EditText.class);
        target.seach_img = Utils.findRequiredView(source, R.id.seach_img, "field 'seach_img'");
        target.shopJianjie = Utils.findRequiredViewAsType(source, R.id.shop_jianjie, "field 'shopJianjie'", TextView.class);
        target.shopDetail = Utils.findRequiredViewAsType(source, R.id.shop_detail, "field 'shopDetail'", TextView.class);
        target.shopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", TextView.class);
        target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", RecyclerView.class);
        // The three clickable views are kept in fields only so that unbind can detach their
        // listeners later.
        view = Utils.findRequiredView(source, R.id.address_lin, "method 'onViewClicked'");
        addressLinView = view;
        // The debouncing listener drops extra clicks that arrive before the first one is handled,
        // so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_tel, "method 'onViewClicked'");
        shopTelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the bindings once; target is nulled first, so a second call hits the
     * IllegalStateException instead of clearing again.
     */
    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.backImg = null;
        target.item_body = null;
        target.viewPager = null;
        target.shop_name = null;
        target.shop_address = null;
        target.huanjing = null;
        target.sumprice = null;
        target.edit_query = null;
        target.seach_img = null;
        target.shopJianjie = null;
        target.shopDetail = null;
        target.shopTime = null;
        target.shopImg = null;

        // Removing the listeners drops their references to the activity held through the anonymous
        // classes.
        addressLinView.setOnClickListener(null);
        addressLinView = null;
        shopTelView.setOnClickListener(null);
        shopTelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
