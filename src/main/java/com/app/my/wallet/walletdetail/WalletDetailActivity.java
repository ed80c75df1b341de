/*
 * Shows one wallet's balance and its paged transaction history, picked by the "wallet_type" intent
 * extra, and opens the transfer, recharge, withdraw and coin-deposit screens from it. initView
 * reads the extras, links pull-to-refresh to currentPage and initData, and sets which views show
 * for the wallet type. initData fetches one page through DataRepository using the current
 * tradeType filter, toggles buttons from the server's flags, and appends the rows to the data list
 * that the adapter renders. currentPage and tradeType are shared state: the filter tabs reset the
 * page to 1 and reload, and load more moves it forward. When type is 1, initData also calls
 * initCoin, whose result the zhuanru click needs; the withdraw clicks first resolve approveState
 * through checkApprove.
 */
package com.app.my.wallet.walletdetail;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.R;
import com.app.model.DataRepository;
import com.app.my.Recharge;
import com.app.my.TransferAccounts;
import com.app.my.Wallet;
import com.app.my.Withdrawals;
import com.app.my.adapter.WalletHistoryNewAdapter;
import com.app.my.beans.WalletCoinInfoBean;
import com.app.pojo.WalletHistory;
import com.google.gson.Gson;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.base.fragment.mall.api.CommonMallApi;
import common.app.base.fragment.mall.catcherror.BaseSubscriber;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.them.Eyes;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseActivity;
import common.app.my.Web;
import common.app.my.view.MyAlertDialog;
import common.app.pojo.ResultList;
import common.app.ui.view.CountView;
import common.app.ui.view.MyProgressDialog;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WalletDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wallet_change_xfz)
    TextView wallet_change_xfz;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.yue)
    CountView yue;
    @BindView(R.id.yue_title)
    TextView yueTitle;
    @BindView(R.id.ketixian)
    TextView ketixian;
    @BindView(R.id.tixian)
    TextView tixian;
    @BindView(R.id.zhuanchu)
    LinearLayout zhuanchu;
    @BindView(R.id.zhuanru)
    LinearLayout zhuanru;
    @BindView(R.id.guiji)
    View guiji;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.wallet_history_all)
    TextView walletHistoryAll;
    @BindView(R.id.wallet_change_in)
    TextView walletChangeIn;
    @BindView(R.id.wallet_change_out)
    TextView walletChangeOut;
    @BindView(R.id.wallet_history_list)
    NoScrollListView walletHistoryList;
    @BindView(R.id.refresh_views)
    PullToRefreshLayout refreshViews;
    @BindView(R.id.ll_shopping_voucher)
    LinearLayout llShoppingVoucher;
    @BindView(R.id.tv_shopping_voucher)
    TextView tvShoppingVoucher;
    @BindView(R.id.ll_dm)
    LinearLayout llDm;
    @BindView(R.id.tv_dm)
    TextView tvDm;
    private WalletHistoryNewAdapter adapter;
    @BindView(R.id.zaitu)
    TextView zaitu;
    @BindView(R.id.btChongZhi)
    TextView btChongZhi;
    @BindView(R.id.duihuan)
    LinearLayout duihuan;
    @BindView(R.id.leijizhichu)
    TextView leijizhichu;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.wallet_lin)
    View walletLin;
    @BindView(R.id.wallet_coin_lin)
    LinearLayout walletCoinLin;
    private final int APPROVE_STATE_NO = -1; //未认证
    private final int APPROVE_STATE_ING = 0; // 已经提交，审核中
    private final int APPROVE_STATE_OVER = 1; //审核通过
    private final int APPROVE_STATE_FAIL = 2; //审核失败
    /**
     * Starts as not approved. Once it reaches APPROVE_STATE_OVER, checkApprove answers from this
     * field without a network call.
     */
    private int approveState = APPROVE_STATE_NO;
    private String walletType = null;
    private String walletTitle = null;
    /**
     * A null tradeType means all rows, and "ru", "out" and "jd" pick the other tabs. It is sent as
     * "numtype", and getParaMap turns null into "".
     */
    private String tradeType = null;
    /**
     * The page number starts at 1. Page 1 marks a fresh query, so initData clears data before
     * appending.
     */
    private int currentPage = 1;
    private DataRepository mRepository = DataRepository.getInstance();
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private List<WalletHistory.History> data = new ArrayList<>();
    private List<WalletHistory.TradeType> mTradeTypes = new ArrayList();
    /**
     * Every navigation click reuses this one field.
     */
    Intent intent;
    @BindView(R.id.goumai)
    LinearLayout goumai;
    private CommonMallApi mApi = new CommonMallApi();
    /**
     * Each BaseSubscriber in this class is given this container, and onDestroy clears it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private int type = 0; //0正常余额  1 币账单
    /**
     * Stays null until initCoin gets status 1, so zhuanru clicks do nothing before then.
     */
    private WalletCoinInfoBean walletCoinInfoBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wallet_detail;
    }

    private View nodata;
    private MyProgressDialog progressDialog;


    @Override
    public void initView(View view) {
        super.initView(view);
        // Must run before any @BindView field is touched, or those fields are still null.
        ButterKnife.bind(this);
         nodata = findViewById(R.id.nodata);

        // On every API level except 22, the status bar is made translucent and the title bar is
        // padded by its height so the title is not drawn under it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            Eyes.setTranslucent(this);
            titleBar.setPadding(0, Eyes.getStatusBarHeight(this), 0, 0);
        }
        // Without a wallet type the screen closes. The return matters because the code below calls
        // walletType.equals, which would throw on null.
        walletType = getIntent().getStringExtra("wallet_type");
        if (TextUtils.isEmpty(walletType)) {
            finish();
            return;
        }
        wallet_change_xfz.setVisibility(View.VISIBLE);
        walletTitle = getIntent().getStringExtra("wallet_title");
        if (walletTitle != null)
            tvTitle.setText(walletTitle + getString(R.string.wallet_change_title));

        // A null title leaves the middle empty, so the label becomes just the two fixed
        // characters.
        wallet_change_xfz.setText("预" + (walletTitle == null ? "" : walletTitle) + "明细");
        type = getIntent().getIntExtra("type", 0);
        progressDialog = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
        adapter = new WalletHistoryNewAdapter(this, data);
        walletHistoryList.setAdapter(adapter);

        // Refresh resets to page 1, which makes initData clear the old rows. Load more advances
        // the page before fetching, and initData steps it back if that fetch fails.
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                currentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                currentPage++;
                initData();
            }
        });

        // This hiding holds only until the first reply, because initData then sets the transfer
        // view from transfer_open for every wallet type.
        if (walletType.equals("shangjia") || walletType.equals("s_money")) {
            findViewById(R.id.zhuanzhang_view).setVisibility(View.GONE);
            leijizhichu.setText(getString(R.string.app_3_7_string_422));
        }

        findViewById(R.id.zhuanzhang_view).setOnClickListener(v -> {
            intent = new Intent(this, TransferAccounts.class);
            intent.putExtra("wallet_type", walletType);
            intent.putExtra("wallet_title", walletTitle);
            startActivity(intent);
        });

        // Opens a web page for the add path, with the list path and its title passed alongside it.
        findViewById(R.id.xianxia_chongzhi).setOnClickListener(v -> {
            Web.startWebActivity(this, HttpMethods.BASE_SITE + "wap/#/wallet/remittance/add", "线下充值",
                    HttpMethods.BASE_SITE + "wap/#/wallet/remittance/lists", "线下充值" + getString(R.string.wallet_change_title), null);
        });
        zaitu.setOnClickListener(v -> {
            intent = new Intent(this, WalletHitoryListActivity.class);
            intent.putExtra("wallet_type", walletType);
            startActivity(intent);
        });

        //判断哪种钱包赠送还是正常  赠送没有转账充值等
        if (walletType.equalsIgnoreCase("green") || walletType.equalsIgnoreCase("yizhi")) {
            //赠送的没有
            yueTitle.setVisibility(View.INVISIBLE);
        } else if (walletType.equalsIgnoreCase("money")) {
            //余额的多了个线下充值
            walletLin.setVisibility(View.VISIBLE);
            // Only the "money" wallet shows the offline recharge entry here. For type 0, initData
            // may still hide walletLin later.
            findViewById(R.id.xianxia_chongzhi).setVisibility(View.VISIBLE);
        }

        // A tap posts the collect request at once, with no confirmation step.
        guiji.setOnClickListener(v -> {
            //归集
            guiji();
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Example: walletType "money", tradeType null and page 1 give {wallet_type:"money",
        // leixing:"", numtype:"", page:"1"}.
        Map params = getParaMap(new String[]{"wallet_type", "leixing", "numtype", "page"}, new String[]{walletType, "", tradeType, String.valueOf(currentPage)});
        mRepository.getHistory(params, result -> {
            progressDialog.dismiss();
            // Returns without touching any views once the bound layout is gone.
            if (refreshViews == null)
                return;
            // This runs before the null-result check, so the refresh or load-more spinner always
            // stops. Page 1 means a fresh query, so the old rows are dropped (and the list told)
            // before the new ones are appended; a failed load-more steps the page back.
            if (currentPage == 1) {
                data.clear();
                adapter.notifyDataSetChanged();
                refreshViews.refreshFinish(0);
            } else {
                refreshViews.loadmoreFinish(0);
                if (result == null || !result.isSuccess())
                    currentPage--;
            }
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                WalletHistory walletHistory = result.getData();
                if (walletHistory != null) {
                    Map trade_type = walletHistory.trade_type;
                    ResultList<WalletHistory.History> list = walletHistory.list;
                    yue.setText(walletHistory.getTotal_remain());

                    // Only s_money shows can_take_num. A non-empty jd_pre_num, checked next, then
                    // overwrites ketixian for any wallet type.
                    if (!TextUtils.isEmpty(walletHistory.getCan_take_num()) && walletType.equals("s_money")) {
                        ketixian.setText("可提现货款：" + walletHistory.getCan_take_num());
                    }
                    if (!TextUtils.isEmpty(walletHistory.getJd_pre_num())) {
                        ketixian.setText("预" + (walletTitle == null ? "" : walletTitle) + "余额：" + walletHistory.getJd_pre_num());
                    }

                    // The server flag decides the button: is_collect 1 shows guiji, and any other
                    // value hides it.
                    if (walletHistory.getIs_collect() == 1) {
                        guiji.setVisibility(View.VISIBLE);
                    } else {
                        guiji.setVisibility(View.GONE);
                    }

                    // transfer_open overrides the type-based hiding done in initView.
                    if (walletHistory.getTransfer_open() == 1) {
                        findViewById(R.id.zhuanzhang_view).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.zhuanzhang_view).setVisibility(View.GONE);
                    }

                    tvShoppingVoucher.setText(walletHistory.getTotal_in());
                    tvDm.setText(walletHistory.getTotal_out());

                    // Syncs the page counter to the page the server says it returned.
                    currentPage = list.getCurrent_page();

                    // Only the exact string "0" hides the recharge entries. A null or any other
                    // value shows them.
                    if ("0".equals(walletHistory.getRecharge_open())) {
                        btChongZhi.setVisibility(View.GONE);
                        goumai.setVisibility(View.GONE);
                    } else {
                        btChongZhi.setVisibility(View.VISIBLE);
                        goumai.setVisibility(View.VISIBLE);
                    }

                    if ("0".equals(walletHistory.getTakecash_open())) {
                        tixian.setVisibility(View.GONE);
                        duihuan.setVisibility(View.GONE);
                    } else {
                        tixian.setVisibility(View.VISIBLE);
                        duihuan.setVisibility(View.VISIBLE);
                    }

                    // For type 0, walletLin shows unless recharge and withdraw are both closed.
                    // For type 1 the coin row is shown instead.
                    if (type == 0) {
                        walletLin.setVisibility(View.VISIBLE);
                        if ("0".equals(walletHistory.getRecharge_open()) && "0".equals(walletHistory.getTakecash_open())) {
                            walletLin.setVisibility(View.GONE);
                        }
                    } else if (type == 1) {
                        walletCoinLin.setVisibility(View.VISIBLE);
                    }

                    List<WalletHistory.History> historyList = list.getData();
                    if (historyList != null)
                        for (WalletHistory.History history : historyList) history.typname = "" + (String) trade_type.get(history.type);
                    // Rows are appended, so later pages add to earlier ones. Only page 1 clears
                    // the list, further up.
                    if (historyList != null && historyList.size() > 0)
                        data.addAll(historyList);
                    // Example: page 1 with zero rows leaves data empty, so the nodata view shows.
                    if (data == null || data.size() < 1) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                // On a failed reply the server's info text is shown, and the list is left as it
                // was.
                ToastUtil.showToast(result.getInfo());
            }
        });

        // For coin wallets this runs on every initData call, including each refresh and each page
        // load.
        if (type == 1) {
            initCoin();
        }
    }

    //存币
    private void initCoin() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("coin_symbol", walletType);
        mApi.GetRechargeInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this, mDisposable) {
                    @Override
                    public void onNexts(BaseEntity bean) {
                        if (bean.getStatus() == 1) {
                            // Serializes the untyped data back to JSON and parses it as
                            // WalletCoinInfoBean. Any status other than 1 keeps the previous
                            // value.
                            walletCoinInfoBean = new Gson().fromJson(new Gson().toJson(bean.getData()), WalletCoinInfoBean.class);
                        }
                    }
                });
    }

    /**
     * Sends the wallet type to the collect endpoint. The loading view is hidden in onNexts for
     * both success and failure statuses.
     */
    private void guiji() {
        showLoading();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("wallet_type", walletType);
        mApi.postCollect(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this, mDisposable) {
                    @Override
                    public void onNexts(BaseEntity bean) {
                        disLoading();
                        if (bean.getStatus() == 1) {
                            ToastUtil.showToast(getString(R.string.caozuo_success));
                        } else {
                            ToastUtil.showToast(bean.getInfo());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.zhuanchu, R.id.zhuanru, R.id.duihuan, R.id.goumai, R.id.tixian, R.id.btChongZhi, R.id.wallet_history_all, R.id.wallet_change_in, R.id.wallet_change_out, R.id.wallet_change_xfz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tixian:
                // The state the callback receives is stored, so later taps can skip the lookup
                // once it is approved.
                checkApprove(approveState -> {
                    this.approveState = approveState;
                    if (approveState == APPROVE_STATE_OVER) {
                        intent = new Intent(this, Withdrawals.class);
                        intent.putExtra("wallet_type", walletType);
                        intent.putExtra("wallet_title", walletTitle);
                        startActivity(intent);
                    } else
                        showAuthenDialog(approveState);
                });
                break;
            case R.id.btChongZhi:
                intent = new Intent(this, Recharge.class);
                intent.putExtra("wallet_type", walletType);
                intent.putExtra("wallet_title", walletTitle);
                startActivity(intent);
                break;
            case R.id.wallet_history_all:
                // Tapping the tab that is already active returns early, which avoids a reload.
                // Otherwise the page resets to 1 and the filter changes.
                if (tradeType == null)
                    return;
                changeBtn(walletHistoryAll);
                currentPage = 1;
                tradeType = null;
                initData();
                break;
            case R.id.wallet_change_in:
                if ("ru".equals(tradeType))
                    return;
                changeBtn(walletChangeIn);
                currentPage = 1;
                tradeType = "ru";
                initData();
                break;
            case R.id.wallet_change_out:
                if ("out".equals(tradeType))
                    return;
                changeBtn(walletChangeOut);
                currentPage = 1;
                tradeType = "out";
                initData();
                break;
            case R.id.wallet_change_xfz:
                if ("jd".equals(tradeType))
                    return;
                changeBtn(wallet_change_xfz);
                currentPage = 1;
                tradeType = "jd";
                initData();
                break;
            case R.id.duihuan:
                checkApprove(state -> {
                    this.approveState = state;
                    if (state == APPROVE_STATE_OVER) {
                        intent = new Intent(this, Withdrawals.class);
                        intent.putExtra("wallet_type", walletType);
                        intent.putExtra("wallet_title", walletTitle);
                        // Unlike tixian, this also passes type, so Withdrawals can tell coin
                        // wallets apart.
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else
                        showAuthenDialog(state);
                });
                break;
            case R.id.goumai:
                intent = new Intent(this, Recharge.class);
                intent.putExtra("wallet_type", walletType);
                intent.putExtra("wallet_title", walletTitle);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.zhuanchu:
                intent = new Intent(this, WalletOutActivity.class);
                intent.putExtra("wallet_type", walletType);
                intent.putExtra("wallet_title", walletTitle);
                startActivity(intent);
                break;
            case R.id.zhuanru:
                // Needs a coin address from initCoin. For type 0 initCoin never runs, so this
                // click does nothing.
                if (walletCoinInfoBean == null
                        || TextUtils.isEmpty(walletCoinInfoBean.getAddress())) break;
                WalletQrDialog walletQrDialog = new WalletQrDialog(this, walletCoinInfoBean.getAddress());
                walletQrDialog.show();
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending requests, so their callbacks do not reach a destroyed
        // activity.
        if(mDisposable != null) mDisposable.clear();

    }

    /**
     * When already approved, the callback runs at once on the same thread. Otherwise the progress
     * dialog shows and user info is fetched. On a null or failed result, only the dialog is
     * dismissed and the callback never fires.
     */
    private void checkApprove(Wallet.GetApproveStateCallBack back) {
        if (approveState == APPROVE_STATE_OVER) {
            if (back != null) {
                back.onGetApproveState(approveState);
            }
            return;
        }
        Consumer<Result> consumer = (Result result) -> {
            progressDialog.dismiss();
            if (result != null && result.isSuccess()) {
                UserInfo info = (UserInfo) result.getData();
                String name = info.getTruename();
                Account account = AppApplication.getInstance().getAccount();
                // Copies the real name and approval state onto the local account only when it has
                // no name yet and the server sent one.
                if (account != null
                        && TextUtils.isEmpty(account.getName())
                        && !TextUtils.isEmpty(name)) {
                    account.setName(name);
                    account.setApprove_user(info.getApprove_user());
                }
                // States that are not yet approved are stored too, but they do not short-circuit,
                // so the next tap fetches again.
                approveState = info.getApprove_user();
                if (back != null) {
                    back.onGetApproveState(approveState);
                }
            }
        };
        progressDialog.show();
        mRepository.getUserInfo(null, null, consumer);
    }

    /**
     * Approved callers go straight to Withdrawals, so state 1 is not passed here. A value outside
     * the three cases leaves tips null and the default yes text.
     */
    private void showAuthenDialog(final int state) {
        String tips = null;
        String yesButton = null;
        switch (state) {
            case APPROVE_STATE_NO:
                tips = getString(R.string.user_approve_suggest_no_all);
                yesButton = getString(R.string.user_approve_suggest_yes);
                break;
            case APPROVE_STATE_ING:
                tips = getString(R.string.user_approve_suggest_ing_all);
                break;
            case APPROVE_STATE_FAIL:
                tips = getString(R.string.user_approve_suggest_obj_all);
                yesButton = getString(R.string.user_approve_suggest_yes);
                break;
        }


        final MyAlertDialog dialog = new MyAlertDialog(this, tips);
        if (!TextUtils.isEmpty(yesButton)) {
            dialog.setYesText(yesButton);
        }
        dialog.setonclick(new MyAlertDialog.Onclick() {
            @Override
            public void Yes() {
                // Only the not-approved and failed states lead to the authentication screen. For
                // the in-review state, yes just closes the dialog.
                if (state == APPROVE_STATE_NO || state == APPROVE_STATE_FAIL) {
                    ActivityRouter.startActivity(WalletDetailActivity.this, "com.app.my.authentication.AuthenticationMVVM");
                }
                dialog.dismiss();
            }

            @Override
            public void No() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Resets all four filter tabs to the unselected text color and a white background, then
     * highlights only the tapped one.
     */
    private void changeBtn(TextView view) {
        walletHistoryAll.setTextColor(0xff8e8f92);
        walletChangeIn.setTextColor(0xff8e8f92);
        walletChangeOut.setTextColor(0xff8e8f92);
        wallet_change_xfz.setTextColor(0xff8e8f92);


        walletHistoryAll.setBackgroundResource(R.color.white);
        walletChangeIn.setBackgroundResource(R.color.white);
        walletChangeOut.setBackgroundResource(R.color.white);
        wallet_change_xfz.setBackgroundResource(R.color.white);


        view.setBackgroundResource(R.drawable.lin_3f8ef7_16_bg);
        view.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Arrays that are null, empty or of unequal length give an empty map. Example: keys {"a","b"}
     * with values {"x",null} give {a:"x", b:""}.
     */
    public Map getParaMap(String[] keys, String[] values) {
        Map map = new HashMap();
        if (keys != null && values != null && keys.length == values.length && keys.length > 0) {

            for (int i = 0, length = keys.length; i < length; i++) {
                if (!TextUtils.isEmpty(values[i])) {
                    map.put(keys[i], values[i]);
                } else {
                    map.put(keys[i], "");
                }
            }
        }
        return map;
    }
}
