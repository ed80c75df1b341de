/*
 * Shows a paged list of agent records filtered by a status value, with pull-to-refresh and
 * load-more. refresh and loadMore set isRefresh and page, then ask the repository for that page.
 * The reply comes back in onDataChange tagged API_AGENT_LIST and either replaces or extends the
 * list the adapter holds. The first load is started from initData, not from onResume.
 */
package com.app.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.R;
import com.app.mvvm.adapter.DaiLiRecordViewBinder;
import com.app.mvvm.bean.DaiLiRecordBean;
import com.app.mvvm.viewmodel.MYViewModle;
import com.app.mvvm.viewmodel.TagApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shop.app.ui.multitype.MultiTypeAdapter;

import common.app.mvvm.news.BaseFrament;
import common.app.my.abstracts.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DaiLiRecordStatusFragment extends BaseFrament<MYViewModle> implements LazyFragmentPagerAdapter.Laziable {


    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout srl;
    @BindView(R.id.ll_no_data)
    LinearLayout lNoData;

    private MultiTypeAdapter adapter;
    /**
     * Status value passed to getAgentList, read from the "type" argument that newInstance stores.
     */
    private int type;
    private int page = 1;
    private int limit = 15;
    private List<DaiLiRecordBean> list = new ArrayList<>();
    /**
     * Tells the response handlers whether the pending request is a page-1 reload, which clears
     * list first, or a load-more, which appends.
     */
    private boolean isRefresh = true;

    public static DaiLiRecordStatusFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        DaiLiRecordStatusFragment fragment = new DaiLiRecordStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        // Rows are display-only; no click or delete listener is registered.
        adapter.register(DaiLiRecordBean.class, new DaiLiRecordViewBinder());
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
        // Starts the first load right after setup; nothing here reloads on resume.
        refresh();
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_daili_record_status;
    }


    void refresh(){
        isRefresh=true;
        page=1;
        getViewModel().getmRespository().getAgentList(page,type);
    }
    void loadMore(){
        isRefresh=false;
        // Example: with page at 2, a load-more asks for page 3; if that comes back empty,
        // onDataChange sets page back to 2.
        page++;
        getViewModel().getmRespository().getAgentList(page,type);
    }

    @Override
    protected void onDataChange(String tag, Object data) {
        // Replies under any other tag are ignored here.
        if(tag.equals(TagApi.API_AGENT_LIST)){
            List<DaiLiRecordBean> newList= (List<DaiLiRecordBean>) data;
            if(isRefresh){
                srl.finishRefresh();
                list.clear();
            }else{
                if(newList.size()==0){
                    page--;
                    srl.finishLoadMoreWithNoMoreData();
                }else{
                    srl.finishLoadMore();
                }
            }
            list.addAll(newList);
            // Shows the no-data view only when nothing is loaded at all, counting earlier pages.
            if(list.size()==0){
                lNoData.setVisibility(View.VISIBLE);
            }else{
                lNoData.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean onInterceptDataError(String tag, String message) {
        // On failure, stops the active spinner and updates the empty view; records already loaded
        // stay shown.
        if(isRefresh){
            srl.finishRefresh();
        }else{
            srl.finishLoadMore();
        }
        if(list.size()==0){
            lNoData.setVisibility(View.VISIBLE);
        }else{
            lNoData.setVisibility(View.GONE);
        }
        return false;
    }
}
