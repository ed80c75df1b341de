/*
 * Shows one paged list of company records for a given type, with pull-to-refresh, load-more,
 * delete and pick-to-return. refresh and loadMore ask the MYViewModle repository for a page, and
 * the reply comes back in onDataChange under a TagApi tag. The page and isRefresh fields are set
 * before each request and decide whether that reply replaces or extends list. The adapter holds
 * list itself, so list is changed in place and the adapter is told to redraw. A successful delete
 * starts a fresh reload from page 1.
 */
package com.app.mvvm.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.R;
import com.app.mvvm.adapter.CompayInfoViewBinder;
import com.app.mvvm.bean.CompanyInfoBean;
import com.app.mvvm.viewmodel.MYViewModle;
import com.app.mvvm.viewmodel.TagApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shop.app.ui.multitype.MultiTypeAdapter;

import common.app.mall.util.ToastUtil;
import common.app.mvvm.news.BaseFrament;
import common.app.my.abstracts.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoItemFragment extends BaseFrament<MYViewModle> implements LazyFragmentPagerAdapter.Laziable {


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout srl;
    @BindView(R.id.ll_no_data)
    LinearLayout lNoData;

    private MultiTypeAdapter adapter;
    /**
     * Category sent with every list request, read once in initData from the "type" argument stored
     * by newInstance.
     */
    private int type;
    private int page = 1;
    private int limit = 15;
    private List<CompanyInfoBean> list = new ArrayList<>();
    /**
     * True while the pending request is a page-1 reload and false for a load-more; onDataChange
     * and onInterceptDataError both read it to pick which spinner to stop and whether to clear
     * list first.
     */
    private boolean isRefresh = true;

    /**
     * Stores type in the arguments bundle, which initData reads back, so the fragment should be
     * created through this method.
     */
    public static CompanyInfoItemFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CompanyInfoItemFragment fragment = new CompanyInfoItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        adapter.register(CompanyInfoBean.class, new CompayInfoViewBinder(new CompayInfoViewBinder.OnDelListener() {
            @Override
            public void del(String id) {
                showLoading();
                getViewModel().getmRespository().delCompany(id);
            }

            @Override
            public void itemClick(CompanyInfoBean item) {
                Intent intent = new Intent();
                intent.putExtra("id", item.getId() + "");
                intent.putExtra("name", item.getName());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }));
        // The adapter keeps this same list object, which is why later code clears and adds into
        // list instead of assigning a new one.
        adapter.setItems(list);
        rvList.setAdapter(adapter);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        srl.setOnLoadMoreListener((RefreshLayout refreshlayout) -> loadMore());
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, so records changed on another
        // screen show up when the user comes back.
        refresh();
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_company_info_item;
    }

    void refresh() {
        isRefresh = true;
        page = 1;
        getViewModel().getmRespository().getCompanyList(page, type);
    }

    void loadMore() {
        isRefresh = false;
        // Advances page before asking; if that page comes back empty, onDataChange moves it back.
        page++;
        getViewModel().getmRespository().getCompanyList(page, type);
    }

    @Override
    protected void onDataChange(String tag, Object data) {
        if (tag.equals(TagApi.API_GET_COMPANY_LIST)) {
            List<CompanyInfoBean> newList = (List<CompanyInfoBean>) data;
            if (isRefresh) {
                srl.finishRefresh();
                list.clear();
            } else {
                // Example: pages 1 and 2 are loaded and page 3 comes back empty, so page drops
                // back to 2 and the footer switches to its no-more-data state.
                if (newList.size() == 0) {
                    page--;
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    srl.finishLoadMore();
                }
            }
            list.addAll(newList);
            // The empty view depends on everything loaded so far, not just the latest page.
            if (list.size() == 0) {
                lNoData.setVisibility(View.VISIBLE);
            } else {
                lNoData.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } else if (tag.equals(TagApi.API_DEL_COMPANY)) {
            ToastUtil.showToast("删除成功");
            // Starts a new page-1 load so the deleted record disappears from the list.
            refresh();
        }
    }

    @Override
    protected boolean onInterceptDataError(String tag, String message) {
        // Stops whichever spinner is running and updates the empty view; list keeps what was
        // loaded before the failure.
        if (isRefresh) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
        }
        if (list.size() == 0) {
            lNoData.setVisibility(View.VISIBLE);
        } else {
            lNoData.setVisibility(View.GONE);
        }
        return false;
    }

}
