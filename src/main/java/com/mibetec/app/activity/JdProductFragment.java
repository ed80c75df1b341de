/*
 * Shows a paged two-column grid of products fetched through the view model, and reports scroll
 * position changes as RxBus notices. onCreate turns the optional JSON argument into fixed query
 * parameters. initData subscribes to the product LiveData before asking for page 1, and each
 * pull-up raises page and requests again with the same paramsMap. The observer clears the shared
 * list only when page is 1 and appends otherwise, so page must be set before loadData runs. The
 * atTop and goTopPressed flags are shared by the scroll listener, the pull-down listener and the
 * go-top button.
 */
package com.mibetec.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mibetec.app.R;
import com.mibetec.app.adapter.HomeProductAdapter;
import com.mibetec.app.bean.JdProductListBean;
import com.mibetec.app.viewmodel.MibeTecViewModel;

import common.app.RxBus;
import common.app.model.JdParamesBean;
import common.app.mvvm.base.BaseFragment;
import common.app.my.RxNotice;
import common.app.my.abstracts.LazyFragmentPagerAdapter;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;
import common.app.utils.JdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JdProductFragment extends BaseFragment<MibeTecViewModel> implements LazyFragmentPagerAdapter.Laziable {

    /**
     * The one list bound to the adapter. The observer changes it in place and then notifies, so it
     * must not be reassigned.
     */
    private List<JdProductListBean> mData = new ArrayList<>();
    private HomeProductAdapter mAdapter;
    private String categoryJson;
    /**
     * 1-based page sent with every request. The observer also reads it to choose between replacing
     * and appending.
     */
    private int page = 1;
    public static final String ARG_TYPE = "type";

    PullableRecyclerView productsList;
    View likeGoodsBody;
    LinearLayout nodata;
    View loading;
    ImageView gotopView;
    PullToRefreshLayout refreshView;
    /**
     * True while the first item sits exactly at the top edge. The pull-down listener reads it.
     */
    private boolean atTop;
    private boolean goTopPressed;

    /**
     * Kept across requests: the entries written in onCreate and loadData stay, and only "page"
     * changes from one page to the next.
     */
    private Map<String, Object> paramsMap = new HashMap<>();

    /**
     * The argument is stored under ARG_TYPE and read back in onCreate as categoryJson. When it is
     * not empty, it must be JSON for JdParamesBean.
     */
    public static JdProductFragment newInstance(String categoryJson) {

        Bundle args = new Bundle();
        args.putString(ARG_TYPE, categoryJson);
        JdProductFragment fragment = new JdProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance, which always sets arguments.
        categoryJson = getArguments().getString(ARG_TYPE);
        viewModel =getViewModel();
        if (!TextUtils.isEmpty(categoryJson)) {
            try {
                // A parse failure is only logged. paramsMap then lacks link_in and cid1, but
                // categoryJson is still non-empty, so loadData also skips the user id branch.
                JdParamesBean bean = new Gson().fromJson(categoryJson, JdParamesBean.class);
                paramsMap.put("link_in", bean.getLink_in());
                paramsMap.put("cid1", bean.getCid1());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_jd_product;
    }

    @Override
    public void initView(View view) {
        productsList = view.findViewById(R.id.youlike_product_list);
        likeGoodsBody = view.findViewById(R.id.like_goods_body);
        nodata = view.findViewById(R.id.nodata);
        loading = view.findViewById(R.id.loading);
        gotopView = view.findViewById(R.id.gotop);
        refreshView = view.findViewById(R.id.refresh_view);
        refreshView.onlyPullUp();
        // Two items per row, which the go-top threshold below depends on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        productsList.setLayoutManager(gridLayoutManager);
        productsList.setNestedScrollingEnabled(true);
        mAdapter = new HomeProductAdapter(getActivity());
        mAdapter.bind(mData);
        productsList.setAdapter(mAdapter);


        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Raising page before loadData makes the observer append, e.g. after page 1 the
                // next pull-up requests page 2 and keeps the first 1 page of items.
                page++;
                loadData();
            }
        });

        refreshView.setOnDownListener(new PullToRefreshLayout.OnDownListener() {
            @Override
            public void onDowm(int dy) {
                // Movement of less than 1 pixel downward is ignored.
                if (dy < 1) {
                    return;
                }
                // Notice 151 is posted either at the top of the list or when the list is empty.
                if (atTop || mData.size() < 1) {
                    RxBus.getInstance().post(new RxNotice(151));
                }
            }
        });

        productsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mData != null && mData.size()>=1) {
                    int position = gridLayoutManager.findFirstVisibleItemPosition();
                    // Both tests are needed: position 0 is also first visible while the first row
                    // is partly scrolled off, and then its top is negative.
                    if (position == 0 && gridLayoutManager.findViewByPosition(0).getTop() == 0) {
                        atTop = true;
                        // goTopPressed is set by the go-top button and consumed once here, so 601
                        // is posted a single time per button press.
                        if (goTopPressed) {
                            goTopPressed = false;
                            RxBus.getInstance().post(new RxNotice(601));
                        }
                    } else {
                        // The button shows only past position 5, e.g. position 6 is the fourth row
                        // of the two-column grid (rows start at 0, 2, 4, 6).
                        if (position > 5) {
                            gotopView.setVisibility(View.VISIBLE);
                        } else {
                            gotopView.setVisibility(View.GONE);
                        }
                        atTop = false;
                        RxBus.getInstance().post(new RxNotice(161));
                    }

                } else {
                    // With no items, every scroll event posts 151.
                    RxBus.getInstance().post(new RxNotice(151));
                }
            }
        });
        gotopView.setOnClickListener(v -> {
            goTopPressed = true;
            productsList.smoothScrollToPosition(0);
            productsList.scrollTo(0, 0);
        });

    }


    @Override
    public void initData() {
        // Registered before the first loadData so the first result is not missed.
        getViewModel().observe(viewModel.getProductList, new Observer<List<JdProductListBean>>() {
            @Override
            public void onChanged(List<JdProductListBean> jdProductListBeans) {
                // Page 1 replaces the content and ends the refresh indicator; later pages append
                // and end the load-more indicator.
                if (page == 1) {
                    mData.clear();
                    refreshView.refreshFinish(0);
                } else {
                    refreshView.loadmoreFinish(0);
                }
                // A null result keeps the current items; on page 1 it leaves the list empty and
                // shows nodata.
                if (jdProductListBeans!=null) {
                    mData.addAll(jdProductListBeans);
                }
                if (mData.size() > 0) {
                    nodata.setVisibility(View.GONE);
                } else {
                    nodata.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        page = 1;
        loadData();
    }

    private void loadData() {
        paramsMap.put("page", page);
        // The user id is added only when no category JSON was given. A non-empty IMEI is sent with
        // type 8; otherwise the OAID is sent with type 32768, even if it is empty.
        if (TextUtils.isEmpty(categoryJson)) {
            String imei = JdUtils.getInstance().getImei(mContext);
            if (!TextUtils.isEmpty(imei)) {
                paramsMap.put("userIdType", 8);
                paramsMap.put("userId", imei);
            } else {
                String oaid = JdUtils.getInstance().getOaid(mContext);
                paramsMap.put("userIdType", 32768);
                paramsMap.put("userId", oaid);
            }
        }
        // The result comes back through the getProductList LiveData observed in initData.
        viewModel.getProductList(paramsMap);
    }
}
