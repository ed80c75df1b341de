package com.shop.app.offlineshop.businesslist;

import android.os.Bundle;
import android.widget.TextView;

import com.shop.app.R;

import common.app.mall.BaseActivity;

/**
 * The offline shops found for a keyword, in its plainest form: the title and the keyword handed
 * over (extras keyword, mIndustryId).
 */
public class OffLineShopList2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_shopping_plain);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.shopping_offline);
        ((TextView) findViewById(R.id.plain_body)).setText(getIntent().getStringExtra("keyword"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
