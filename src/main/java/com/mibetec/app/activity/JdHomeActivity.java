/*
 * Builds a home screen whose RecyclerView has one slot per view type in VIEW_INDEX, each slot a
 * JdViewDataItem whose data is filled in later. initData observes two view-model results. The nav
 * list goes into the slot for type 1. The category list, with a fixed "猜你喜欢" entry placed first,
 * is wrapped in a JdBaseCategoryBean and goes into the slot for type 2. loadData requests both,
 * and pull-to-refresh runs it again. Every scroll calls xuanting, which pins the item at position
 * defXuanting to the top and turns list scrolling off. RxNotice types 151, 161 and 601 in succeed
 * turn scrolling back on, turn it off, or turn it on and return to the top.
 */
package com.mibetec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetec.app.R;
import com.mibetec.app.bean.JdBaseCategoryBean;
import com.mibetec.app.view.JdCustomLinearLayoutManager;
import com.mibetec.app.view.JdHomeRecycleViewAdapter;
import com.mibetec.app.view.JdTabCategoryViewHold;
import com.mibetec.app.view.JdViewDataItem;
import com.mibetec.app.view.JdViewItemDivider;
import com.mibetec.app.viewmodel.MibeTecViewModel;

import common.app.base.fragment.mall.model.NavBean;
import common.app.mvvm.base.BaseActivity;
import common.app.my.RxNotice;
import common.app.pojo.JdCategoryBean;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableMyRecyclerView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JdHomeActivity extends BaseActivity<MibeTecViewModel> {

    private TitleBarView mTitleBar;
    private PullToRefreshLayout refreshView;
    private PullableMyRecyclerView mRvContent;
    /**
     * One slot per view type, in VIEW_INDEX order; the adapter and divider hold this same list, so
     * data is written into its items in place and the list is never replaced.
     */
    private List<JdViewDataItem> mViewItems =new ArrayList<>();
    /**
     * View types in display order; a type's index here is its adapter position, so type 1 is
     * position 0 and type 2 is position 1.
     */
    private Integer[] VIEW_INDEX = {1,2};
    private JdHomeRecycleViewAdapter mAdapter;
    /**
     * List view of VIEW_INDEX built in initView; notifyDataSetChanged needs it, so it must be set
     * before any observer delivers data.
     */
    private List<Integer> VIEW_INDEX_LIST;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_jd_home;
    }

    @Override
    public void initView(View viewRoot) {
        mTitleBar = findViewById(R.id.title_bar);
        refreshView = findViewById(R.id.refresh_view);
        mRvContent = findViewById(R.id.body);
        // After the first layout, stores the list's measured height in the static
        // JdTabCategoryViewHold.height; the listener removes itself, so this runs once.
        mRvContent.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        JdTabCategoryViewHold.height = mRvContent.getHeight();
                    }
                });
        refreshView.onlyPullDown();
        mViewItems.clear();
        VIEW_INDEX_LIST = Arrays.asList(VIEW_INDEX);
        if (VIEW_INDEX_LIST != null && VIEW_INDEX_LIST.size() > 0) {
            for (int i = 0; i < VIEW_INDEX_LIST.size(); i++) {
                // Each slot starts with its view type and 0; for {1, 2} this gives two items, at
                // positions 0 and 1.
                int viewType = VIEW_INDEX_LIST.get(i);
                JdViewDataItem viewItem = new JdViewDataItem(viewType, 0);
                mViewItems.add(viewItem);
            }
        }
        mAdapter = new JdHomeRecycleViewAdapter(JdHomeActivity.this, mViewItems);
        // Custom manager so xuanting and succeed can switch scrolling with setScrollEnabled; both
        // cast getLayoutManager to this type.
        JdCustomLinearLayoutManager lm = new JdCustomLinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        lm.setInitialPrefetchItemCount(4);

        mRvContent.setLayoutManager(lm);
        mRvContent.setNestedScrollingEnabled(true);
        mRvContent.setAdapter(mAdapter);
        // The divider gets the same item list as the adapter, so it sees each slot's current data.
        mRvContent.addItemDecoration(new JdViewItemDivider(mViewItems));

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Re-requests both nav and categories; the refresh indicator is finished only by
                // the category observer.
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Rechecks the pin on every scroll event, in either direction.
                xuanting();
            }
        });
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }
    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(viewModel.getCate, new Observer<List<JdCategoryBean>>() {
            @Override
            public void onChanged(List<JdCategoryBean> mcate) {
                // A new list on each delivery: the fixed first entry, then the server categories
                // in their order, passed with isMustChange true.
                catelist=new ArrayList<>();
                catelist.add(new JdCategoryBean("猜你喜欢"));
                catelist.addAll(mcate);
                showCategorys(catelist,true);
                refreshView.refreshFinish(0);
            }
        });
        getViewModel().observe(viewModel.getNavList, new Observer<List<NavBean>>() {
            @Override
            public void onChanged(List<NavBean> navBeans) {
                // Nav data goes into the view type 1 slot, which is position 0.
                notifyDataSetChanged(1, navBeans);
            }
        });
        loadData();
    }
    private List<JdCategoryBean> catelist;

    /**
     * Wraps the categories and the change flag in one bean and stores it in the view type 2 slot,
     * which is position 1.
     */
    private void showCategorys(List<JdCategoryBean> list, Boolean isMustChange){
        JdBaseCategoryBean mdata=new JdBaseCategoryBean();
        mdata.setMustChange(isMustChange);
        mdata.setList(list);
        notifyDataSetChanged(2, mdata);
    }


    private void loadData(){
        // The nav request carries only the type key; the category request is sent with an empty
        // map.
        Map<String, Object> hashMap= new TreeMap<>();
        hashMap.put("type", "mobile_jd_index");
        viewModel.getNavList(hashMap);
        TreeMap<String, Object> cateMap=new TreeMap<>();
        viewModel.getCate(cateMap);

    }
    /**
     * Looks up the slot by view type. For example, type 2 gives indexOf 1. An unknown type (-1),
     * an index past the end, or a null slot is ignored. Otherwise the whole adapter is refreshed.
     */
    private void notifyDataSetChanged(int viewType, Object data) {
        int index = VIEW_INDEX_LIST.indexOf(viewType);
        if (index == -1) {
            return;
        }
        if (index >= mViewItems.size()) {
            return;
        }
        if (mViewItems.get(index) == null) {
            return;
        }
        mViewItems.get(index).data = data;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Position of the pinned item, here position 1, the view type 2 slot.
     */
    private int defXuanting=1;
    // Pins the item at defXuanting to the top once it scrolls up to it
    private void xuanting() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvContent.getLayoutManager();
        // The item view at that position must be a LinearLayout, or the cast throws.
        LinearLayout llView = (LinearLayout) layoutManager.findViewByPosition(defXuanting);
        // Null when position 1 is not currently laid out, in which case scrolling is left as it
        // is.
        if (llView == null) {
            return;
        }
        int top = llView.getTop();
        if (top <= 0) {
            // Overshoot correction: if top is -30, scrollBy(0, -30) moves the content back 30 px
            // so the item sits exactly at 0 before scrolling is locked.
            if (top < 0) {
                mRvContent.scrollBy(0, top);
            }
            ((JdCustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(false);
            refreshView.releaseNotPull();
        } else {
            ((JdCustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(true);
            mRvContent.setNestedScrollingEnabled(true);
        }
    }


    @Override
    public void succeed(Object result) {
        if(result instanceof RxNotice){
            RxNotice notice = (RxNotice)result;
            // 151 turns scrolling back on and allows pull-down again, without moving the list.
            if(notice.mType==151){
                ((JdCustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(true);
                mRvContent.setNestedScrollingEnabled(true);
                refreshView.onlyPullDown();

            }else if(notice.mType==161){
                LinearLayoutManager mLayoutManager = (LinearLayoutManager)mRvContent.getLayoutManager();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // Position 0 still on screen means the pinned item has not reached the top, so
                // scrolling is not locked.
                if (firstVisibleItemPosition == 0) {
                    return;
                }
                ((JdCustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(false);
                refreshView.releaseNotPull();

            }else if(notice.mType==601){
                ((JdCustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(true);
                mRvContent.setNestedScrollingEnabled(true);
                refreshView.onlyPullDown();
                // Scrolling is turned back on before the smooth scroll to position 0.
                mRvContent.smoothScrollToPosition(0);
                mRvContent.scrollTo(0, 0);
            }
        }
    }



}
