/*
 * Business list screen with a vertical list of businesses, which supports pull-to-refresh and
 * load-more, and a horizontal strip of categories. ShopListPresenter feeds both through the
 * ShopListContract.View callbacks. onCreate reads the starting keyword, and initView binds the
 * views and the refresh listeners. initData then creates the presenter, whose subscribe loads the
 * categories before loadBussiness fetches page 1. The search button opens Search as a shop search,
 * which returns a new keyword to onActivityResult, and the list is reloaded with it. onDestroy
 * unsubscribes the presenter.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.manager.CustomLinearLayoutManager;
import com.shop.app.mall.adapter.ShopBannerAdapter;
import com.shop.app.mall.adapter.ShopListNewAdapter;
import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.CategoryBean;

import common.app.mall.BaseActivity;
import common.app.ui.view.MyProgressDialog;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表界面
 */
public class ShopList extends BaseActivity implements View.OnClickListener, ShopListContract.View {

    private ShopListNewAdapter adapter;
    /**
     * Replaced by the presenter's own list in showBusinessList, so after the first load both sides
     * share one instance.
     */
    private List<BusinessBean.ListBean.DataBean> list = new ArrayList<>();
    private String keyWord;
    @BindView(R.id.nodata)
    View nodata;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private ShopBannerAdapter mBannerAdapter;
    private List<CategoryBean> banner = new ArrayList<>();
    private List<ImageView> mImageViews = new ArrayList<>();
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.shop_list)
    RecyclerView shopList;
    @BindView(R.id.seach_text)
    TextView seachText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.myProgressDialog = new MyProgressDialog(this, "数据加载中...");
        if (getIntent() != null) {
            keyWord = getIntent().getStringExtra("keyword");
        }
        setView(R.layout.activity_shoplist);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        this.findViewById(R.id.back).setOnClickListener(this);
        nodata = findViewById(R.id.nodata);
        this.findViewById(R.id.search).setOnClickListener(this);
        adapter = new ShopListNewAdapter(this);
        adapter.bindData(list);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        customLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        customLinearLayoutManager.setInitialPrefetchItemCount(4);
        shopList.setLayoutManager(customLinearLayoutManager);
        shopList.setAdapter(adapter);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reloads page 1 for the current keyword; pull-up asks the presenter for
                // the next page.
                mPresenter.loadBussiness(keyWord);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                mPresenter.loadMoreBussiness();
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        mBannerAdapter = new ShopBannerAdapter(this);
        mBannerAdapter.bindData(banner);
        rvList.setAdapter(mBannerAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The refresh listeners and onActivityResult depend on mPresenter, which is created here.
        // subscribe loads the categories and loadBussiness starts page 1.
        mPresenter = new ShopListPresenter(this, this);
        mPresenter.subscribe();
        mPresenter.loadBussiness(keyWord);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.search) {
            Intent intent = new Intent(this, Search.class);
            intent.putExtra(Search.KEY_TYPE, Search.TYPE_SHOP);
            intent.putExtra(Search.KEY_KEYWORDS, keyWord);
            // Passing TYPE_SHOP makes Search set from to shop, so Search returns the keyword with
            // setResult instead of starting another ShopList. The request code 1002 is matched in
            // onActivityResult.
            startActivityForResult(intent, 1002);
        }
    }

    @Override
    public void setPresenter(ShopListContract.Presenter presenter) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showBusinessList(List<BusinessBean.ListBean.DataBean> businesses) {
        // The presenter passes its accumulated list. When that list has entries, the adapter is
        // rebound to it; a null or empty list only shows the no-data view.
        list = businesses;
        if (list != null && list.size() > 0) {
            adapter.bindData(list);
            nodata.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Both the refresh and the load-more indicators are finished, whichever one started the
        // request.
        refreshView.refreshFinish(0);
        refreshView.loadmoreFinish(0);
    }

    @Override
    public void showmIndustry(List<CategoryBean> BusTypeList) {
        // Clearing and refilling the list keeps the same instance that is already bound to
        // mBannerAdapter.
        banner.clear();
        banner.addAll(BusTypeList);
        mBannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        myProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        myProgressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or one that returns no data, leaves the list unchanged.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        // Without a presenter no reload is possible, so the screen closes.
        if (mPresenter == null) {
            finish();
            return;
        }
        if (requestCode == 1002) {
            keyWord = data.getStringExtra("keyword");
            // A null or empty keyword shows the placeholder text, and the presenter then sends
            // null as an empty keyword.
            if (keyWord != null && keyWord.length() > 0) {
                seachText.setText(keyWord);
            } else {
                seachText.setText(getString(R.string.mall_198));
            }
            mPresenter.loadBussiness(keyWord);
        }
    }

    public ShopListContract.Presenter mPresenter;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unsubscribe drops the presenter's view reference and clears its pending requests.
        if (mPresenter != null)
            mPresenter.unsubscribe();
    }
}
