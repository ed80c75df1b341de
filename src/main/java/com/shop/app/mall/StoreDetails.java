package com.shop.app.mall;

import android.os.Bundle;
import android.widget.TextView;

import com.shop.app.R;

import common.app.mall.BaseActivity;

/**
 * Opened with extra "shopId"; shows its title and that id.
 */
public class StoreDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_plain_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.store_details_title);
        ((TextView) findViewById(R.id.plain_id)).setText(getIntent().getStringExtra("shopId"));
    }
}
