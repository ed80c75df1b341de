/*
 * Runs a recharge screen: it reads a preset wallet and amount from the launching intent, loads the
 * wallets and payment methods from the repository, and lets the user pick a method from a bottom
 * dialog. A slider acts as a confirmation gate: releasing it near its end sets the checked flag,
 * which together with the agreement box enables the submit button. Submitting snapshots the inputs
 * into a RechargeWay, asks the repository to create an order, then hands the returned PayParams to
 * the payment SDK matching the method type. Results come back through the shared
 * mPayResultListener or, after the Sand cashier or a deep-link return, through a server status
 * poll that retries once after two seconds.
 */
package com.app.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.R;
import com.app.my.adapter.ZhiFuAdapter;
import com.app.my.recharge_history.RechargeHistoryListActivity;
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;
import com.pay.paytypelibrary.base.PayUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.app.AppApplication;
import common.app.RxBus;
import common.app.base.pay.PayResultListener;
import common.app.base.pay.alipay.AliPay;
import common.app.base.pay.tianfupay.TianFuPay;
import common.app.base.pay.unionpay.UnionPay;
import common.app.base.pay.webpay.WebPay;
import common.app.base.pay.wxpay.WxPay;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.mall.util.ToastUtil;
import common.app.model.CommonDataRepository;
import common.app.my.RxNotice;
import common.app.my.agreement.AgreementWeb;
import common.app.my.view.MyAlertDialog;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;
import common.app.ui.view.MyProgressDialog;
import common.app.ui.view.TitleBarView;
import common.app.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Recharge extends BaseActivity implements View.OnClickListener {

    private TitleBarView titleBarView;
    private SeekBar seekBar;
    private TextView tv;
    private EditText number;
    private Button tijiao;
    private CheckBox agress;
    private Intent intent;
    private ArrayAdapter<String> walletAdapter;
    /**
     * Kept index-aligned with wallets: the spinner shows wallets, and the selected position is
     * read back from this list.
     */
    private List<Wallet.WalletItem> mWalletItems = new ArrayList<>();
    private Spinner mWalletTypeSpinner;
    /**
     * Shared with payAdapter, so the dialog rows and the click handler in callOption use the same
     * indices.
     */
    private List<RechargeWay.PayWal> mPayWals = new ArrayList<>();
    private List<String> wallets = new ArrayList<>();
    private ZhiFuAdapter payAdapter;
    private MyProgressDialog progressDialog;
    private CommonDataRepository mRepository = CommonDataRepository.getInstance();
    private String num;
    /**
     * Filled by reCharge from the created order; confirmPayResult reads its out_trade_no, and
     * onNewIntent only acts once it is non-null.
     */
    PayParams payParams;
    /**
     * True only after the slider was released at its end with a method chosen (and WeChat
     * available for WeiXinApp); choosing a new method resets it.
     */
    private boolean checked = false;
    /**
     * Seeded from the intent extras, then overwritten by the spinner callback and by init().
     */
    private String selectedWalletType;
    private String selectedWalletKey;
    private String selectedRechargeType;
    private String selectedRechargeName;
    /**
     * Set just before the Sand cashier opens; cleared by a cashier error, by a payCode 2 deep
     * link, or by onResume when it shows the prompt.
     */
    private boolean isShanDePay;

    /**
     * Created lazily by showCancelAlert and reused; onNewIntent dismisses it when a result arrives
     * by deep link.
     */
    MyAlertDialog dialog;

    private TextView pay_way;


    /**
     * Built by checkInput; reCharge and paySuccess read it, so later picks on screen don't change
     * the order being paid.
     */
    private RechargeWay mRechargeInfo;

    /**
     * Handles the screen being reopened by a URI after an external payment. Only payCode "2" with
     * an existing order triggers a check. isShanDePay is cleared first so the onResume that
     * follows doesn't also show the did-you-pay prompt, then the server status is polled with one
     * retry.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String payCode = uri.getQueryParameter("payCode");
            if ("2".equals(payCode) && payParams != null) {
                isShanDePay = false;
                if (dialog != null) {
                    dialog.dismiss();
                }
                showProgress();
                confirmPayResult(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedWalletType = getIntent().getStringExtra("wallet_type");
        selectedWalletKey = getIntent().getStringExtra("wallet_title");
        num = getIntent().getStringExtra("wallet_num");
        // Defaults to 0 when absent; 1 switches the screen to purchase wording and is passed on to
        // the history screen.
        type = getIntent().getIntExtra("type", 0);
        LogUtil.d("logN", selectedWalletType + "    " +
                selectedWalletKey);
        setView(R.layout.activity_recharge);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBarView = findViewById(R.id.title_bar);
        // Type 1 relabels the title and the right-hand text; the right click opens the history
        // list with the same type.
        if (type == 1) {
            titleBarView.setText(getString(R.string.goumai));
            titleBarView.setRightText(getString(R.string.goumaijilu));
        }
        seekBar = findViewById(R.id.sb);
        tv = findViewById(R.id.tv);
        pay_way = findViewById(R.id.pay_way);
        number = findViewById(R.id.number);
        agress = findViewById(R.id.agress);
        number.setText(num);
        findViewById(R.id.zhifufangshi).setOnClickListener(this);
        findViewById(R.id.agreenment).setOnClickListener(this);
        tijiao = findViewById(R.id.tijiao);
        tijiao.setOnClickListener(this);
        mWalletTypeSpinner = findViewById(R.id.wallet_type);
        // A preset amount locks the wallet spinner so the wallet passed in the intent stays
        // selected.
        if (!TextUtils.isEmpty(num)) {
            mWalletTypeSpinner.setEnabled(false);
        }
        // One dialog shared by every network call; showProgress avoids showing it twice.
        progressDialog = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
    }

    @Override
    protected void initData() {
        super.initData();
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                intent = new Intent(Recharge.this, RechargeHistoryListActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The hint appears only while the thumb is within 20 of the end, e.g. with max 100
                // at progress 81 to 100.
                if (seekBar.getProgress() > (seekBar.getMax() - 20)) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setTextColor(Color.WHITE);
                    tv.setText(getString(R.string.recharge_check_over));
                } else {
                    tv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A release short of max minus 20 snaps back and fails the check; e.g. with max
                // 100, 79 resets while 80 proceeds, so exactly max minus 20 counts as reaching the
                // end.
                if (seekBar.getProgress() < (seekBar.getMax() - 20)) {
                    seekBar.setProgress(0);
                    changeCheckStatus(false, getString(R.string.recharge_check));
                } else {
                    // Reaching the end still fails when no payment method has been picked yet.
                    if (TextUtils.isEmpty(selectedRechargeType)) {
                        seekBar.setProgress(0);
                        changeCheckStatus(false, getString(R.string.recharge_check_way));
                    } else {
                        // Only WeiXinApp needs the WeChat environment check; every other method
                        // passes once the slider reaches the end.
                        if (selectedRechargeType.equals("WeiXinApp")) {
                            boolean isSupport = WxPay.getInstance(Recharge.this).checkEvironment().isSupport;
                            if (!isSupport) {
                                seekBar.setProgress(0);
                                changeCheckStatus(false, getString(R.string.recharge_wx_fail));
                            } else {
                                seekBar.setProgress(100);
                                changeCheckStatus(true, getString(R.string.recharge_check_over));
                            }
                        } else {
                            seekBar.setProgress(100);
                            changeCheckStatus(true, getString(R.string.recharge_check_over));
                        }
                    }
                }
            }
        });
        // Ticking enables submit only if the slider check already passed; unticking always
        // disables it.
        agress.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (checked) {
                    tijiao.setEnabled(true);
                }
            } else {
                tijiao.setEnabled(false);
            }
        });

        // The spinner shows the wallet display labels; onItemSelected maps the position back to
        // mWalletItems by the same index.
        walletAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, wallets);
        walletAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mWalletTypeSpinner.setAdapter(walletAdapter);
        mWalletTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWalletType = mWalletItems.get(position).type;
                selectedWalletKey = mWalletItems.get(position).key;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Created here but attached to a ListView only when callOption opens the dialog; getData
        // notifies it after refilling mPayWals.
        payAdapter = new ZhiFuAdapter(this, mPayWals);

        getData();
    }

    /**
     * Shows text in the hint, records the outcome in checked, and updates submit: success enables
     * it only when the agreement box is ticked, failure always disables it.
     */
    private void changeCheckStatus(boolean isSucc, String text) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        if (isSucc) {
            if (agress.isChecked()) {
                tijiao.setEnabled(true);
            }
            tv.setTextColor(Color.WHITE);
        } else {
            tv.setTextColor(Color.WHITE);
            tijiao.setEnabled(false);
        }
        checked = isSucc;
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreenment://用户协议
                Intent intent = new Intent(this, AgreementWeb.class);
                intent.putExtra("type", "recharge");
                intent.putExtra("title", getString(R.string.recharge_agreement));
                startActivity(intent);
                break;
            case R.id.zhifufangshi://支付方式
                callOption();
                break;
            case R.id.tijiao://提交充值请求
                // checkInput both validates and builds mRechargeInfo, which reCharge needs, so the
                // order of these calls matters.
                if (checkInput()) {
                    reCharge();
                }
                break;
        }
    }

    /**
     * An empty amount, wallet type or method shows the empty-input message; an unticked agreement
     * shows a toast. Otherwise the current choices are copied into a new mRechargeInfo and true is
     * returned.
     */
    private boolean checkInput() {
        String num = number.getText().toString().trim();

        if (TextUtils.isEmpty(num) || TextUtils.isEmpty(selectedWalletType) ||
                TextUtils.isEmpty(selectedRechargeType)) {
            showResult(getString(R.string.recharge_check_null));
            return false;
        }
        if (!agress.isChecked()) {
            ToastUtil.showToast("请同意协议");
            return false;
        }
        mRechargeInfo = new RechargeWay();
        mRechargeInfo.setNumber(num);
        mRechargeInfo.setType(selectedRechargeType);
        mRechargeInfo.setPayWayName(selectedRechargeName);
        mRechargeInfo.setWallet_type(selectedWalletType);
        mRechargeInfo.setWallet_key(selectedWalletKey);
        return true;
    }

    /**
     * Queries the server for payParams.out_trade_no. A null or unsuccessful result with isRepeat
     * true schedules one more query two seconds later with isRepeat false, so at most two queries
     * run and only the second failure shows the error.
     */
    private void confirmPayResult(boolean isRepeat) {
        mRepository.getPayStatus(payParams.out_trade_no, result -> {
            hideProgress();
            if (result != null && result.isSuccess()) {
                paySuccess();
            } else {
                if (isRepeat) {
                    new Handler().postDelayed(() -> confirmPayResult(false), 2000);
                } else {
                    showErrorResult(result);
                }
            }
        });
    }

    /**
     * Posts RxNotice(5) for other subscribers, then opens Consumption for the wallet just
     * recharged, taken from mRechargeInfo rather than from the current screen state.
     */
    private void paySuccess() {
        hideProgress();
        showResult(getString(R.string.recharge_success));
        RxBus.getInstance().post(new RxNotice(5));
        intent = new Intent(this, Consumption.class);
        intent.putExtra("wallet_type", mRechargeInfo.getWallet_type());
        intent.putExtra("wallet_title", mRechargeInfo.getWallet_key());
        startActivity(intent);
    }

    private void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the Sand cashier with no deep-link result lands here; the flag is cleared
        // first so the prompt appears once per attempt.
        if (isShanDePay) {
            isShanDePay = false;
            showCancelAlert();
        }
    }

    /**
     * Shared result sink for every payment path; the Sand cashier errors and the alert's No button
     * also report through it.
     */
    PayResultListener mPayResultListener = new PayResultListener() {
        @Override
        public void onSuccess(String msg) {
            paySuccess();
        }

        @Override
        public void onFail(String msg) {
            showResult(getString(R.string.recharge_fail));
            hideProgress();
        }
    };

    final void hideProgress() {
        progressDialog.dismiss();
    }
    private int type;
    /**
     * Creates the order on the server from mRechargeInfo, then picks a payment path by method
     * type. The three Sand types with jsondata go to the Sand cashier and return early;
     * HmpayCashWxLiteH5 with payurl goes to WebPay. If those fields are empty they fall through to
     * the generic chain, which maps the app types to their SDKs and sends any other type to WebPay
     * when pay_link is set, else reports an unsupported method.
     */
    private void reCharge() {
        showProgress();
        mRepository.createPayNo(mRechargeInfo, result -> {
            if (result != null && result.isSuccess()) {
                payParams = result.getData();
                if (payParams != null) {
                    payParams.payWayName = mRechargeInfo.getPayWayName();
                    // This local type is the payment method string, not the screen's type field.
                    String type = mRechargeInfo.getType();
                    if (!TextUtils.isEmpty(type) && (type.equals("SandKuaiJie") || type.equals("SandAppAli") || type.equals("SandWxApp"))) {
                        if (payParams != null && !TextUtils.isEmpty(payParams.jsondata)) {
                            // Set before the cashier opens so onResume can prompt if the user
                            // comes back without a result.
                            isShanDePay = true;
                            PayUtil.CashierPaySingle(Recharge.this, payParams.jsondata, new OnPayResultListener() {
                                @Override
                                public void onSuccess(OrderInfo orderInfo) {
                                    hideProgress();
                                    if (orderInfo == null) {
                                        mPayResultListener.onFail("支付失败");
                                        return;
                                    }

                                    // Only SandWxApp continues into a WeChat mini program; the
                                    // other Sand types wait for onResume or a deep link to learn
                                    // the outcome.
                                    if ("SandWxApp".equals(type)) {
                                        startWxpay(Recharge.this, orderInfo, payParams.out_order_no, payParams.needcode, payParams.target_zhi_fu);
                                    }
                                }

                                @Override
                                public void onError(String s) {
                                    Log.e("zzz", s + "--error");
                                    // Cleared so the failed attempt doesn't also raise the
                                    // did-you-pay prompt on resume.
                                    isShanDePay = false;
                                    mPayResultListener.onFail(s);
                                }
                            });
                            return;
                        }
                    } else if (!TextUtils.isEmpty(type) && type.equals("HmpayCashWxLiteH5")) {
                        if (payParams != null && !TextUtils.isEmpty(payParams.payurl)) {
                            WebPay.createInstance(Recharge.this).pay(payParams, mPayResultListener);
                            return;
                        }
                    }
                    if (mRechargeInfo.getType().equals("ZhiFuBaoApp")) {
                        AliPay.createInstance(this, mPayResultListener).pay(payParams);
                    } else if (mRechargeInfo.getType().equals("WeiXinApp")) {
                        WxPay.getInstance(this).pay(payParams, mPayResultListener);
                    } else if (mRechargeInfo.getType().equals("UnionPayApp")) {
                        UnionPay.createInstance(this).pay(payParams, mPayResultListener);
                    } else if (mRechargeInfo.getType().equals("Tianfubao")) {
                        TianFuPay.createInstance(this).pay(payParams, mPayResultListener);
                    } else {
                        // Unknown method types rely on the server supplying a pay_link for the web
                        // flow.
                        if (!TextUtils.isEmpty(payParams.pay_link)) {
                            WebPay.createInstance(this).pay(payParams, mPayResultListener);
                        } else {
                            showResult(getString(R.string.recharge_pay_way_error));
                            hideProgress();
                        }
                    }
                }
            } else {
                // Order creation failed or returned nothing; the progress dialog is closed before
                // the error is shown.
                hideProgress();
                showErrorResult(result);
            }
        });
    }

    /**
     * Opens the WeChat mini program described by the cashier's OrderInfo, registering the app id
     * it supplies. The path gets out_trade_no, need_code and pay_name as query parameters, plus
     * guid carrying the access token when an account is logged in; e.g. path /pay, order A1, code
     * 1, name X with no account gives /pay?out_trade_no=A1&need_code=1&pay_name=X.
     * getMiniProgramType must hold a decimal integer or parseInt throws.
     */
    public void startWxpay(Context context, OrderInfo info, String out_trade_no, int need_code, String pay_name) {
        String wxAppId = info.getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
        api.registerApp(wxAppId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = info.getGhOriId();
        Account account = AppApplication.getInstance().getAccount();
        if (account != null) {
            req.path = info.getPathUrl() + "?out_trade_no=" + out_trade_no + "&need_code=" + need_code + "&guid=" + account.getAccessToken() + "&pay_name=" + pay_name;
        } else {
            req.path = info.getPathUrl() + "?out_trade_no=" + out_trade_no + "&need_code=" + need_code + "&pay_name=" + pay_name;
        }
        req.miniprogramType = Integer.parseInt(info.getMiniProgramType());

        //调起微信
        api.sendReq(req);
    }

    private List<String> data = new ArrayList<>();

    /**
     * Defaults the selection to the first wallet whenever the list is non-empty; later spinner
     * picks are written by onItemSelected.
     */
    private void init() {
        if (mWalletItems != null && mWalletItems.size() > 0) {
            selectedWalletType = mWalletItems.get(0).type;
            selectedWalletKey = mWalletItems.get(0).key;
        }
    }

    /**
     * Loads the recharge rules and rebuilds wallets and methods from scratch each time, clearing
     * all three lists first so repeated loads don't duplicate rows. Each wallet map entry becomes
     * a WalletItem from its key and value, with the value used as the spinner label at the same
     * index, in the map's iteration order.
     */
    private void getData() {
        showProgress();
        mRepository.getRecharRule(result -> {
            hideProgress();
            if (result != null && result.isSuccess()) {
                RechargeWay.RecharRule rechargeRule = result.getData();
                if (rechargeRule != null) {
                    mWalletItems.clear();
                    wallets.clear();
                    mPayWals.clear();
                    Map<String, String> map = rechargeRule.wallet;
                    Iterator it = map.keySet().iterator();
                    if (it != null) {
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            String val = map.get(key);
                            Wallet.WalletItem item = new Wallet.WalletItem(key, val, null);
                            mWalletItems.add(item);
                            wallets.add(val);
                        }
                    }
                    // A preset wallet type from the intent selects its matching row; with no match
                    // the spinner keeps its current row.
                    if (!TextUtils.isEmpty(selectedWalletType)) {
                        for (int i = 0; i < mWalletItems.size(); i++) {
                            if (mWalletItems.get(i).type.equals(selectedWalletType)) {
                                mWalletTypeSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                    if (rechargeRule.payList != null && rechargeRule.payList.size() > 0) {
                        mPayWals.addAll(rechargeRule.payList);
                    }
                    walletAdapter.notifyDataSetChanged();
                    payAdapter.notifyDataSetChanged();
                    // Runs after the lists are filled, since it reads the first wallet item.
                    init();
                }
            } else {
                showErrorResult(result);
            }
        });
    }


    /**
     * Shows payAdapter in a full-width dialog anchored to the bottom of the screen. Picking a row
     * records the method's type and name and shows the name.
     */
    private void callOption() {
        View contentview = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.xuanzechongzhifangshi, null);
        ListView lv = contentview.findViewById(R.id.listview);
        lv.setAdapter(payAdapter);
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentview, params);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.dialogAnim;
        window.setAttributes(lp);
        dialog.show();
        contentview.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
        lv.setOnItemClickListener((parent, view, position, id) -> {
            pay_way.setText(mPayWals.get(position).name);
            selectedRechargeType = mPayWals.get(position).type;
            selectedRechargeName = mPayWals.get(position).name;
            // A new method invalidates the earlier slider check, since the WeChat check depends on
            // the method, so the slider and checked are reset.
            seekBar.setProgress(0);
            changeCheckStatus(false, getString(R.string.recharge_check));
            dialog.dismiss();
        });
    }

    /**
     * Yes polls the server status with one retry; No reports a failure through the shared listener
     * and closes the screen.
     */
    private void showCancelAlert() {
        if (dialog == null) {
            dialog = new MyAlertDialog(this, getString(R.string.surepay));
            dialog.setonclick(new MyAlertDialog.Onclick() {
                @Override
                public void Yes() {
                    dialog.dismiss();
                    confirmPayResult(true);
                }

                @Override
                public void No() {
                    dialog.dismiss();
                    if (mPayResultListener != null) {
                        mPayResultListener.onFail(null);
                    }
                    finish();
                }
            });
            dialog.setYesText(getString(R.string.app_string_36));
            dialog.setNoText(getString(R.string.app_string_37));
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is passed to UnionPay regardless of requestCode.
        UnionPay.handleResultData(intent);
    }
}
