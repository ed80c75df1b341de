/*
 * Shows a shop's page. The title starts as a fixed string. initData then requests the shop home
 * for the shopId extra, and on status 1 it replaces the title with the shop's name and fills the
 * list with its product categories. The request joins mDisposable, which onDestroy clears so the
 * reply is dropped once the screen is gone.
 */
package com.shop.app.mall;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shop.app.R;
import com.shop.app.base.fragment.mall.api.MallApi;
import com.shop.app.mall.adapter.StoreDetailsListAdapter;

import common.app.base.fragment.mall.catcherror.BaseSubscriber;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.BaseActivity;
import common.app.mall.bean.SupplyProductBean;
import common.app.mall.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A shop's home in its plainest form: the shop's name and its product categories, each with its
 * products and a link to all of them (from the shop home request, extra shopId).
 */
public class StoreDetails extends BaseActivity {
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Read from the intent in onCreate; it is sent as the uid param and also given to the list
     * adapter.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("shopId");
        setView(R.layout.activity_shopping_plain);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.plain_title)).setText(R.string.shopping_store);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", shopId);
        new MallApi().getSupplyIndex(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this, mDisposable) {
                    @Override
                    public void onNexts(BaseEntity entity) {
                        // Any status other than 1 shows the server's message and leaves the fixed
                        // title and an empty list.
                        if (entity.getStatus() != 1) {
                            ToastUtil.showToast(entity.getInfo());
                            return;
                        }
                        Gson gson = new Gson();
                        // The untyped data becomes a JSON tree so fields can be read by name: name
                        // becomes the title, and the product array is parsed into
                        // SupplyProductBean objects.
                        JsonObject data = gson.toJsonTree(entity.getData()).getAsJsonObject();
                        ((TextView) findViewById(R.id.plain_title)).setText(data.get("name").getAsString());
                        List<SupplyProductBean> list = gson.fromJson(data.get("product"), new TypeToken<List<SupplyProductBean>>() {
                        }.getType());
                        ((ListView) findViewById(R.id.plain_list)).setAdapter(new StoreDetailsListAdapter(StoreDetails.this, list, shopId));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending request so its callback does not run against a destroyed screen.
        mDisposable.clear();
    }
}
