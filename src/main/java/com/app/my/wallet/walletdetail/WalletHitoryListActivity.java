/*
 * Shows one wallet's history as a paged list with pull to refresh and load more. initData reads
 * the wallet type from the launching intent and starts the first request. getdata sends the type
 * and page to DataRepository; its callback either replaces the list (page 1) or appends to it,
 * then syncs the page counter and the empty view. currentPage is the state shared between the
 * refresh listeners and that callback.
 */
package com.app.my.wallet.walletdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.R;
import com.app.model.DataRepository;
import com.app.my.adapter.WalletHistoryNewAdapter;
import com.app.pojo.WalletHistory;
import com.google.gson.Gson;

import common.app.base.fragment.mall.api.CommonMallApi;
import common.app.mall.BaseActivity;
import common.app.mall.util.ToastUtil;
import common.app.pojo.ResultList;
import common.app.ui.view.MyProgressDialog;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WalletHitoryListActivity extends BaseActivity {

  @BindView(R.id.title_bar)
  TitleBarView titleBarView;
  @BindView(R.id.list_view)
  PullableListView listView;
  @BindView(R.id.refresh_view)
  PullToRefreshLayout ptrl;
  private WalletHistoryNewAdapter mAdapter;
  /**
   * Filled from the intent in initData; an empty value ends the activity before any request is
   * made.
   */
  private String walletType = "";
  /**
   * One-based page to request next: set to 1 on refresh, incremented on load more, and overwritten
   * with the server's page after a success.
   */
  private int currentPage = 1;
  private View emptyView = null;
  /**
   * Backs mAdapter directly, and the adapter is told to redraw after each change to it.
   */
  private List<WalletHistory.History> mData = new ArrayList<>();
  private CommonMallApi mApi = new CommonMallApi();
  private Gson gson = new Gson();
  private CompositeDisposable mDisposable = new CompositeDisposable();
  private DataRepository mRepository = DataRepository.getInstance();
  private MyProgressDialog mProgressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView(R.layout.activity_wallet_history_list);
  }

  @Override
  protected void initView() {
    super.initView();
    // Binding here, before the adapter is created, gives listView a value in time for setAdapter
    // below.
    ButterKnife.bind(this);
    emptyView = findViewById(R.id.nodata);
    mAdapter = new WalletHistoryNewAdapter(this, mData);
    listView.setAdapter(mAdapter);
    mProgressDialog = new MyProgressDialog(this, getString(R.string.hold_on));
  }

  @Override
  protected void initData() {
    super.initData();
    walletType = getIntent().getStringExtra("wallet_type");
    // A missing or empty wallet_type closes the screen and returns before any listener is set or
    // any data is requested.
    if (TextUtils.isEmpty(walletType)) {
      finish();
      return;
    }
    titleBarView.setText("货款明细");
    titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
      @Override
      public void leftClick() {
        finish();
      }

      @Override
      public void rightClick() {

      }
    });
    ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        currentPage = 1;
        getdata();
      }

      @Override
      public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // A successful response later replaces this counter with the page the server reports; a
        // failed one steps it back.
        currentPage++;
        getdata();
      }
    });
    getdata();
  }


  /**
   * Sends one request for currentPage. The callback reads currentPage to decide between refresh
   * and load more, so the counter must be set before this call.
   */
  private void getdata() {


    mProgressDialog.show();
    // TreeMap keeps the parameters sorted by key; leixing and numtype are always sent empty.
    Map<String, Object> map = new TreeMap<>();
    map.put("wallet_type", walletType);
    map.put("leixing", "");
    map.put("numtype", "");
    map.put("page", currentPage);
    mRepository.getHkHistory(map, result -> {
      mProgressDialog.dismiss();
      if (ptrl == null) {
        return;
      }
      // Page 1 means a refresh, so the old rows are dropped before the new ones are appended, even
      // if this request then fails.
      if (currentPage == 1) {
        mData.clear();
        mAdapter.notifyDataSetChanged();
        ptrl.refreshFinish(0);
      } else {
        ptrl.loadmoreFinish(0);
        // Example: on page 2, load more raises currentPage to 3; a null or failed result rolls it
        // back to 2, so the next pull asks for page 3 again.
        if (result == null || !result.isSuccess()) {
          currentPage--;
        }
      }
      if (result == null) {
        return;
      }
      if (result.isSuccess()) {
        WalletHistory data = result.getData();
        if (data == null) {
          return;
        }
        Map tradeType = data.trade_type;
        ResultList<WalletHistory.History> list = data.list;
        // The server's current_page replaces the local counter, so the next load more asks for the
        // page after the one the server returned.
        currentPage = list.getCurrent_page();
        List<WalletHistory.History> historyList = list.getData();
        if (historyList != null) {
          for (WalletHistory.History history : historyList) {
            // Each record's typname comes from trade_type keyed by its type; a type with no entry
            // leaves it null, which shows as an empty title.
            history.typname = (String) tradeType.get(history.type);

          }
        }
        if (historyList != null && historyList.size() > 0)
          mData.addAll(historyList);

        // Visibility depends on the whole accumulated list, not just this page; a load more that
        // returns nothing keeps the empty view hidden when earlier rows exist.
        if (mData == null || mData.size() < 1) {
          emptyView.setVisibility(View.VISIBLE);
        } else {
          emptyView.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
      } else {
        // On failure the server's info message is shown, and the rows already displayed stay as
        // they are, except on page 1, where they were cleared above.
        ToastUtil.showToast(result.getInfo());
      }
    });


  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mDisposable != null)
      mDisposable.clear();
  }
}
