/*
 * Shows a paged, keyword-filtered list of brands and opens CommodityList for the brand the user
 * taps. Every request goes through loadmore, which sends the current page and keyword to the view
 * model's getBrandList. The observer on that LiveData merges each result into mList, switches
 * between the list and the empty view, and ends whichever pull gesture started the request. It
 * then moves page forward. The fields page, refresh, keyword and mList are shared by the
 * listeners, the observer and the search handler, and initData restarts paging at page 1.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.shop.app.R;
import com.shop.app.R2;
import com.shop.app.api.ShopViewModel;
import com.shop.app.base.fragment.mall.api.MallApi;
import com.shop.app.mall.adapter.BrandAdapter;
import com.shop.app.mall.bean.BrandBean;

import common.app.base.model.http.bean.PageData;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @description：品牌列表
 */
public class BrandActivity extends BaseActivity<ShopViewModel> {

    @BindView(R2.id.back)
    ImageView back;
    @BindView(R2.id.seach_img)
    ImageView seachImg;
    @BindView(R2.id.shoping_car)
    TextView shopingCar;
    @BindView(R2.id.search)
    LinearLayout search;
    @BindView(R2.id.seach_text)
    EditText seachText;
    private MallApi mApi;
    ListView mListView;
    private BrandAdapter mAdapter;
    /**
     * Holds every page loaded so far; the adapter is bound to this same list, so a clicked
     * position indexes the matching bean.
     */
    private List<BrandBean> mList = new ArrayList<>();
    private PullToRefreshLayout ptrl;
    /**
     * Next page to request. The observer increments it after each non-null response, so once page
     * 1 arrives a load-more asks for page 2.
     */
    private int page = 1;
    private Gson gson = new Gson();
    private View nodata;
    /**
     * Records which gesture started the current request: 1 for pull-to-refresh, 2 for load-more,
     * and 0 (the start value) for neither. The observer uses it to end only the matching
     * indicator.
     */
    private int refresh = 0;
    /**
     * Sent with every request; it stays empty until a search tap copies the text field into it.
     */
    private String keyword = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_brand;
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        ButterKnife.bind(this);
        mApi = new MallApi();
        ptrl =  findViewById(R.id.refresh_view);
        mListView =  findViewById(R.id.list_view);
        mAdapter = new BrandAdapter(this);
        nodata =  findViewById(R.id.nodata);
        mListView.setAdapter(mAdapter);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = 1;
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = 2;
                loadmore();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(BrandActivity.this, CommodityList.class);
                i.putExtra("fromActivity", "brand");
                // The brand id is turned into a string by concatenation, because the intent extra
                // is read as a string.
                i.putExtra("brand_id", "" + mList.get(position).getBrand_id());
                startActivity(i);
            }

        });
        getViewModel().observe(getViewModel().getBrandList, new Observer<PageData<BrandBean>>() {
            @Override
            public void onChanged(PageData<BrandBean> responseBeans) {
                disLoading();
                if (responseBeans != null) {
                    // Page 1 means a fresh load (first load, pull-to-refresh or search), so
                    // earlier pages are dropped before the new data is added.
                    if (page == 1) {
                        mList.clear();
                    }
                    // An empty page after the first shows a toast, but page++ below still runs.
                    if (page > 1 && (responseBeans.getData() == null || responseBeans.getData().size() < 1
                    )) {
                        ToastUtil.showToast(getString(R.string.mall_135));
                    }
                    if (responseBeans.getData() != null) {
                        mList.addAll(responseBeans.getData());
                    }
                    // The empty view replaces the whole refresh layout whenever nothing has been
                    // loaded.
                    if (mList == null || mList.size() < 1) {
                        nodata.setVisibility(View.VISIBLE);
                        ptrl.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.GONE);
                        ptrl.setVisibility(View.VISIBLE);
                    }
                    // The success path passes 0 to the finish calls and the null path passes 1.
                    // When refresh is 0 (initial load or search), neither indicator is touched.
                    if (refresh == 1) {
                        ptrl.refreshFinish(0);
                    } else if (refresh == 2) {
                        ptrl.loadmoreFinish(0);
                    }
                    mAdapter.bindData(mList);
                    mAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    if (refresh == 1) {
                        ptrl.refreshFinish(1);
                    } else if (refresh == 2) {
                        ptrl.loadmoreFinish(1);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Pull-to-refresh and search both come through here, so they always restart from the first
        // page.
        page = 1;
        loadmore();
    }

    private void loadmore() {
        showLoading();

        // A TreeMap keeps the parameters sorted by key.
        Map params = new TreeMap<>();
        params.put("page", "" + page);
        params.put("keyword", keyword);
        getViewModel().getBrandList(params);
    }


    @OnClick({R2.id.back, R2.id.seach_img, R2.id.shoping_car})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.seach_img || viewId == R.id.shoping_car) {
            // Both the search icon and the shopping-car view run a search with the typed text,
            // restarting paging through initData.
            keyword = seachText.getText().toString();
            if (keyword == null) {
                keyword = "";
            }
            initData();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
