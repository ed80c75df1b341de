package com.shop.app.mall;

import android.os.Bundle;
import android.widget.TextView;

import com.shop.app.R;

import common.app.RxBus;
import common.app.mall.BaseActivity;
import common.app.my.RxNotice;

/**
 * A product's page in its plainest form: the title and the product id handed over. Opened from a
 * browse task (extra huodong), it reports the product as seen (RxNotice 70 with the id).
 */
public class CommodityDetails extends BaseActivity {
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId = getIntent().getStringExtra("productId");
        setView(R.layout.activity_shopping_plain);
        if (getIntent().getBooleanExtra("huodong", false)) {
            RxNotice notice = new RxNotice(70);
            notice.mData = productId;
            RxBus.getInstance().post(notice);
        }
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.shopping_detail);
        ((TextView) findViewById(R.id.plain_body)).setText(productId);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
