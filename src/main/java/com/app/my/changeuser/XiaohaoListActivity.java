/*
 * Shows a paged, pull-to-refresh list of ChangeUserBean entries fetched through MeViewModel, and
 * lets the user create an entry, remove one, or switch the session to one. Clicks call view-model
 * methods, and the results come back through the fields observed in initData, which update mItems
 * and the adapter. The page field drives both the request and how a result is merged: page 1
 * replaces the list, and later pages append to it. Switching is a chain: xiaoLogin yields an
 * Account that is kept in account, then logout is requested, and only on a true logout result is
 * that account stored and the main screen opened.
 */
package com.app.my.changeuser;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.App;
import com.app.ImManager;
import com.app.R;
import com.app.base.fragment.me.api.MeViewModel;
import com.app.my.adapter.XiaohaoAdapter;
import com.app.pojo.ChangeUserBean;
import com.google.gson.Gson;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.RxBus;
import common.app.im.event.Notice;
import common.app.lg4e.entity.Account;
import common.app.lg4e.model.impl.local.AccountImpl;
import common.app.lg4e.model.impl.local.LgLocalContract;
import common.app.mall.util.ToastUtil;
import common.app.model.CommonDataRepository;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.utils.LogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XiaohaoListActivity extends BaseActivity<MeViewModel> {

    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.list_view)
    PullableListView listView;
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.refresh_views)
    PullToRefreshLayout refreshViews;
    private View nodata;
    private List<ChangeUserBean> mItems = new ArrayList<>();
    private XiaohaoAdapter mAdapter;
    private Account account;
    /**
     * 1-based page number sent as "page". It is reset to 1 on refresh and after a create, and
     * incremented on load more. The list observer reads it to decide between replacing and
     * appending.
     */
    int page = 1;
    Gson gson = new Gson();
    private LgLocalContract mLocalContract = new AccountImpl();
    /**
     * Index of the last tapped row. The remove observer deletes this index, so it relies on the
     * index still pointing at the same row when the result arrives.
     */
    private int clickPos;

    /**
     * Read from the launching intent with a default of 0. Only the value 1 allows creating an
     * entry.
     */
    private int is_can_add;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        is_can_add=getIntent().getIntExtra("is_can_add",0);
        return R.layout.activity_user_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this);
        // Starts as the current app account. The xiaoLogin observer later replaces it with the
        // returned Account.
        account = App.getInstance().getAccount();
        nodata=findViewById(R.id.nodata);
        tvTitle.setText("子账户");
        ivBack.setOnClickListener(v -> finish());
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to page 1 makes the list observer clear mItems before adding the
                // result.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request, so the first load-more asks for page 2.
                page++;
                loadData();
            }
        });

        ((TextView) findViewById(R.id.tv_title_right)).setText("生成子账户");
        findViewById(R.id.tv_title_right).setOnClickListener(v -> {
            if(is_can_add==1){
                getViewModel().creatXiaoUser();
            }else{
                ToastUtil.showToast("请先激活主账号");
            }

        });

        mAdapter = new XiaohaoAdapter(this, mItems);
        mAdapter.setOnClick(new XiaohaoAdapter.OnClick() {
            @Override
            public void onDel(int pos) {
                clickPos = pos;
                // The user id is taken from mItems at the tapped position. The list itself is
                // changed only when removeBindUser reports true.
                getViewModel().removeBindUser(mItems.get(pos).getUserId());
            }

            @Override
            public void onChange(int pos) {
                clickPos = pos;
                getViewModel().xiaoLogin(mItems.get(pos).getUserId());
            }
        });
        listView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Example: on page 1 with three results, the list is cleared, three rows are added and
        // nodata is hidden. On page 2 with zero results, only the load-more indicator is finished
        // and the existing rows stay.
        getViewModel().observe(getViewModel().xiaoUserList, new Observer<List<ChangeUserBean>>() {
            @Override
            public void onChanged(List<ChangeUserBean> changeUserBeans) {
                if(page == 1){
                    mItems.clear();
                    refreshViews.refreshFinish(0);
                }else{
                    refreshViews.loadmoreFinish(0);
                }
                mItems.addAll(changeUserBeans);
                if(mItems.size()>0){
                    nodata.setVisibility(View.GONE);
                }else{
                    nodata.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        getViewModel().observe(getViewModel().removeBindUser, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    // Runs only on true, removing the row at clickPos. A false result leaves the
                    // list unchanged.
                    mItems.remove(clickPos);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


        getViewModel().observe(getViewModel().creatXiaoUser, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    // Reloads from the first page so the list is rebuilt, including the newly
                    // created entry.
                    page=1;
                    loadData();
                }
            }
        });


        getViewModel().observe(getViewModel().xiaoLogin, new Observer<Account>() {
            @Override
            public void onChanged(Account subAccount) {
                // The Account is stored before logout is requested, because the logoutResponse
                // observer reads it from this field.
                account = subAccount;
                getViewModel().logout();
            }
        });

        getViewModel().observe(getViewModel().logoutResponse, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    // Marks the switched account's userName as the login user and makes it the app
                    // account. It then persists it through insertOrUpdateAccount, with a subscribe
                    // call that passes no handlers, and starts IM login. Finally it posts
                    // Notice(1), opens the main activity intent from ActivityRouter and closes
                    // this screen.
                    account.setLoginUser(account.userName);
                    AppApplication.getInstance().setAccount(account);
                    mLocalContract.insertOrUpdateAccount(account)
                            .subscribe();
                    easeLogin(account);
                    RxBus.getInstance().post(new Notice(1));
                    startActivity(ActivityRouter.getMainActivityIntent(XiaohaoListActivity.this));
                    finish();
                }
            }
        });

        loadData();
    }

    private void easeLogin(Account account) {
        // IM login starts only inside the checkImReg callback. A success code other than 1 shows a
        // toast and nothing else. checkLog runs immediately after and does not wait for either
        // callback.
        CommonDataRepository.getInstance().checkImReg(result -> ImManager.getInstance().imLogin(account, (success, msg) -> {
            if (success != 1) {
                ToastUtil.showToast("聊天登录失败");
            }
        }));
        LogManager.getInstance().checkLog();
    }

    private void loadData() {
        // The request map holds only the current page number.
        Map<String,Object> map = new TreeMap<>();
        map.put("page",page);
        getViewModel().xiaoUserList(map);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
