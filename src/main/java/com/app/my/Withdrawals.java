/*
 * Runs a withdrawal request screen: the user picks a wallet and a bank card, enters an amount and,
 * for some wallets, attaches an invoice image. getWallets loads the wallet list and then calls
 * getWithdrawRule for the current wallet type. The rule is stored in mWithdrawalsInfo and drives
 * the live fee preview (calMoney and initTaxCalSuggest), the limit text (init) and the checks in
 * checkInput. Submitting runs checkInput, then the pay-password check, then inputPwd, then
 * request, which uploads the invoice for "shangjia" and "s_money" wallets before postData sends
 * the request. Camera and album results pass through onActivityResult and setImageToView, which
 * compresses the image and sets invoicePath.
 */
package com.app.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.R;
import com.app.model.DataRepository;
import com.app.my.adapter.YinHangKaAdapter;
import com.app.pojo.WithdrawalsInfo;
import com.google.gson.annotations.SerializedName;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import common.app.RxBus;
import common.app.base.base.PermissionListener;
import common.app.base.util.PayPwdCheckUtil;
import common.app.mall.BaseActivity;
import common.app.my.RxNotice;
import common.app.my.localalbum.utils.LocalImageHelper;
import common.app.my.view.GetPhotoPop;
import common.app.my.view.MyAlertDialog;
import common.app.pojo.BankCard;
import common.app.ui.view.MyProgressDialog;
import common.app.ui.view.PwdInputDialog;
import common.app.ui.view.TitleBarView;
import common.app.utils.FileUtils;
import common.app.utils.GlideUtil;
import common.app.utils.PictureUtil;
import common.app.utils.UriUtil;
import common.app.utils.digest.EAICoderUtil;
import common.app.utils.oss.FileUploadCallBack;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for three views: the bank card picker (xuanze), the submit button
 * (request) and the invoice image (shenfenzhengImg).
 */
public class Withdrawals extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra read in initView. When it is non-empty it fixes the wallet type; when it is
     * empty the tixian_wallet picker is shown so the user can choose.
     */
    public static final String KEY_WALLET_TYPE = "wallet_type";
    public static final String KEY_WALLETS = "wallets";
    private MyProgressDialog progressDialog;
    private TitleBarView titleBarView;
    private Spinner mWalletTypeSpinner;
    private TextView bankname, real_wallet, wallet_limit;
    private EditText wallet;
    private EditText ed_desc;
    /**
     * Set only when a card is tapped in showBankCardList; checkInput rejects the request while it
     * is empty.
     */
    private String bankcardid;
    private ImageView invoiceImg;
    /**
     * Bank cards from the latest rule. It is the same list object handed to YinHangKaAdapter, so
     * init refills it in place rather than replacing it.
     */
    private List<BankCard.Card> data = new ArrayList<BankCard.Card>();
    private Intent intent;
    private TextView shuoming, shuomingnum;
    /**
     * Read from the "type" extra. A value of 1 swaps the title texts, and the value is forwarded
     * to WithdrawalsList from the right title button.
     */
    private int type;
    /**
     * Latest rule for walletType. It stays null until the first successful getWithdrawRule, and
     * the fee preview and limit checks skip their rule-based parts while it is null.
     */
    private WithdrawalsInfo mWithdrawalsInfo;

    private DataRepository mRepository=DataRepository.getInstance();
    /**
     * Wallet items from getWallets, in the same order as wallets, so a spinner position indexes
     * both lists.
     */
    private List<WithdrawalsItem> mItems;
    private final String DEFAULT_WALLET_TYPE = "money";
    /**
     * initView overwrites this default with the KEY_WALLET_TYPE extra, which may be absent;
     * getWallets then fills it from the first item when it is empty.
     */
    private String walletType = DEFAULT_WALLET_TYPE;
    private ArrayAdapter<String> walletAdapter;
    /**
     * inputPwd shows the password dialog when the rule's pass2 equals this value or is empty, and
     * submits directly for any other value.
     */
    private final String NEED_PWD = "1";
    /**
     * Filled from the password dialog and RSA-encoded in postData before it is sent.
     */
    private String pwd;
    /**
     * Display names backing walletAdapter; getWallets clears and refills it, then notifies the
     * adapter.
     */
    private List<String> wallets = new ArrayList<>();
    /**
     * Output location handed to the camera app; onActivityResult reads the captured bitmap back
     * from it.
     */
    private Uri takePicUri;
    private String[] PHOTO_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Request codes that onActivityResult uses to tell a camera result from an album result.
     */
    private final int TAKE_PICTURE = 1;  //拍照
    private final int CHOOSE_PICTURE = 2;  //本地相册
    /**
     * Path of the compressed invoice image. It is set only in the Tiny callback and read by
     * checkInput and request.
     */
    private String invoicePath;
    /**
     * Bottom dialog for picking a card. It is recreated on each showBankCardList call, and the
     * list and button handlers dismiss it through this field.
     */
    private Dialog dialog;
    /**
     * Invoice section, shown only for the "shangjia" and "s_money" wallet types, which are the
     * same types that checkInput and request treat as needing an invoice.
     */
    private View fapiaoLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_withdrawals);
    }

    @Override
    protected void initView() {
        super.initView();
        walletType = getIntent().getStringExtra(KEY_WALLET_TYPE);
        type = getIntent().getIntExtra("type", 0);
        titleBarView = findViewById(R.id.title_bar);
        shuoming = findViewById(R.id.shuoming);
        shuomingnum = findViewById(R.id.shuoming_num);
        findViewById(R.id.xuanze).setOnClickListener(this);
        findViewById(R.id.request).setOnClickListener(this);
        invoiceImg = findViewById(R.id.shenfenzhengImg);
        invoiceImg.setOnClickListener(this);
        wallet_limit = findViewById(R.id.wallet_limit);
        real_wallet = findViewById(R.id.real_wallet);
        bankname = findViewById(R.id.bankname);
        wallet = findViewById(R.id.wallet);
        ed_desc = findViewById(R.id.ed_desc);
        fapiaoLin = findViewById(R.id.fapiao_lin);
        mWalletTypeSpinner = findViewById(R.id.wallet_type);
        progressDialog = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
        // Type 1 reuses this screen under different title and right-button texts.
        if (type == 1) {
            titleBarView.setText(getString(R.string.duihuan));
            titleBarView.setRightText(getString(R.string.duihuanjilu));
        }

        // An empty or missing extra leaves walletType unset, so the wallet picker is shown and
        // getWallets later picks the first wallet.
        String paramWalletType = getIntent().getStringExtra(KEY_WALLET_TYPE);
        if (!TextUtils.isEmpty(paramWalletType)) walletType = paramWalletType;
        else {
            View siteWallet = findViewById(R.id.tixian_wallet);
            siteWallet.setVisibility(View.VISIBLE);
        }

        // Matches the wallet types that checkInput requires an invoice for and that request
        // uploads one for.
        if ("shangjia".equals(walletType) || "s_money".equals(walletType)) fapiaoLin.setVisibility(View.VISIBLE);

        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void rightClick() {
                // Opens the history screen for the wallet type currently selected, passing type
                // through.
                intent = new Intent(Withdrawals.this, WithdrawalsList.class);
                intent.putExtra("wallet_type", walletType);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void leftClick() { finish(); }
        });

        wallet.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) { }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke recomputes the fee and the received amount from the current rule.
                calMoney(s.toString()); // update real wallet
            }
        });

        // The adapter starts over the empty wallets list, and getWallets fills that list after the
        // response arrives.
        walletAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, wallets);
        walletAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mWalletTypeSpinner.setAdapter(walletAdapter);
        mWalletTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto mItems because wallets was built from it in the same
                // order. Choosing the type that is already active does nothing, so the spinner's
                // first automatic selection does not load the rule a second time; a new type
                // resets the limit text and reloads its rule.
                String newWalletType = mItems.get(position).walletType;
                if (!TextUtils.isEmpty(newWalletType) && !walletType.equals(newWalletType)) {
                    walletType = newWalletType;
                    wallet_limit.setText(R.string.wallet_limit_desc_default);
                    getWithdrawRule();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts the loading chain: wallet list, then the rule for the chosen wallet.
        getWallets();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * getWallets and getWithdrawRule both call this in sequence, so the isShowing guard keeps a
     * second show from stacking on the dialog that is already up.
     */
    private void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }

    /** 计算手续费和用户到账金额 */
    private void calMoney(String withdrawStr){
        // Computes the fee as amount × tax / 100 and clamps it to taxlow and taxtop when those are
        // positive. For example, with tax "2", taxlow "5", taxtop "50": an input of 100 gives 2,
        // which is raised to 5; an input of 5000 gives 100, which is capped at 50. Dividing by 100
        // always terminates, so the unscaled divide cannot throw.
        try {
            withdrawStr = withdrawStr.trim();
            // Empty input only clears the received amount and leaves the fee text as it was.
            if(TextUtils.isEmpty(withdrawStr)){
                real_wallet.setText("");
                return;
            }
            BigDecimal withdraw = new BigDecimal(withdrawStr);
            // Without a rule or a tax rate, the method returns and leaves real_wallet and the
            // explanation text unchanged.
            if(mWithdrawalsInfo == null || mWithdrawalsInfo.set == null || TextUtils.isEmpty(mWithdrawalsInfo.set.tax))
                return;
            BigDecimal moneyTax = withdraw.multiply(new BigDecimal(mWithdrawalsInfo.set.tax)).divide(new BigDecimal(100));

            BigDecimal taxMin = new BigDecimal(0), taxMax = new BigDecimal(0), zero = new BigDecimal(0);
            if(!TextUtils.isEmpty(mWithdrawalsInfo.set.taxlow)) taxMin = new BigDecimal(mWithdrawalsInfo.set.taxlow);
            if(!TextUtils.isEmpty(mWithdrawalsInfo.set.taxtop)) taxMax = new BigDecimal(mWithdrawalsInfo.set.taxtop);

            // A bound of zero, a negative bound or a missing bound means no bound on that side.
            boolean hasMin = taxMin.compareTo(zero) > 0;
            boolean hasMax = taxMax.compareTo(zero) > 0;

            if(hasMin && moneyTax.compareTo(taxMin) < 0) moneyTax = taxMin;
            if(hasMax && moneyTax.compareTo(taxMax) > 0) moneyTax = taxMax;
            initTaxCalSuggest(withdraw, moneyTax);

            // Taxtype "1" deducts the fee from the amount, and a fee larger than the amount shows
            // "0.00": an input of 3 with a minimum fee of 5 gives -2, which is shown as 0.00. For
            // other types the full amount is shown as received, and initTaxCalSuggest adds the fee
            // to the total instead.
            if("1".equals(mWithdrawalsInfo.set.taxtype)){
                BigDecimal withdrawReal = withdraw.subtract(moneyTax); // 真实到账金额
                if(withdrawReal.compareTo(zero) < 0) real_wallet.setText("0.00");
                else real_wallet.setText(withdrawReal.toPlainString());
            }else{
                real_wallet.setText(withdraw.toPlainString());
            }
        }catch (NumberFormatException ex){
            ex.printStackTrace();
            showResult(getString(R.string.wallet_input_type_sug));
        }
    }

    private void init() {
        // Shows the available balance. When maxnum is positive and the balance exceeds it, the
        // per-request maximum is shown instead: balance "800" with maxnum "500" shows 500, while
        // balance "300" shows 300.
        if (mWithdrawalsInfo != null && !TextUtils.isEmpty(mWithdrawalsInfo.wallet)) { // 钱包可用余额
            wallet_limit.setText(String.format(getString(R.string.wallet_limit_desc),mWithdrawalsInfo.wallet));
            BigDecimal balance = new BigDecimal(mWithdrawalsInfo.wallet);
            BigDecimal maxNum = new BigDecimal(TextUtils.isEmpty(mWithdrawalsInfo.set.maxnum) ? "0" : mWithdrawalsInfo.set.maxnum);
            balance = balance.subtract(maxNum);
            if (balance.doubleValue() > 0 && maxNum.doubleValue() > 0) {
                wallet_limit.setText(String.format(getString(R.string.wallet_limit_desc), mWithdrawalsInfo.set.maxnum));
            }
        }

        // Resets both explanation texts to the rule's hints. They stay in place until a non-empty
        // amount makes initTaxCalSuggest rewrite shuoming.
        shuomingnum.setText(mWithdrawalsInfo.set.hint_num);
        shuoming.setText(mWithdrawalsInfo.set.hint_tax); //更新全局说明
        // Clearing the field fires the text watcher, which calls calMoney with an empty string and
        // so also clears real_wallet.
        wallet.setText("");
        if (mWithdrawalsInfo != null && mWithdrawalsInfo.bank != null) {
            List<BankCard.Card> bank = mWithdrawalsInfo.bank;
            // An empty card list from the rule leaves the previously loaded cards in place.
            if (bank != null && bank.size() > 0) {
                data.clear();
                data.addAll(bank);
            }
        }
        calMoney(wallet.getText().toString().trim());
    }

    /**
     * Builds the fee explanation. Equal positive bounds produce the fixed-fee text with taxtop.
     * Different positive bounds produce the rate plus the range. A single positive bound produces
     * the min-only or max-only text, and with no bounds only the rate is shown.
     */
    private void initTaxCalSuggest(BigDecimal withdraw, BigDecimal moneyTax){
        if(mWithdrawalsInfo == null || mWithdrawalsInfo.set == null || TextUtils.isEmpty(mWithdrawalsInfo.set.tax))
            return;

        String taxInfo = String.format(getString(R.string.wallet_charge_desc), mWithdrawalsInfo.set.tax + "%");

        BigDecimal taxMin = new BigDecimal(0), taxMax = new BigDecimal(0), zero = new BigDecimal(0);
        if(!TextUtils.isEmpty(mWithdrawalsInfo.set.taxlow)) taxMin = new BigDecimal(mWithdrawalsInfo.set.taxlow);
        if(!TextUtils.isEmpty(mWithdrawalsInfo.set.taxtop)) taxMax = new BigDecimal(mWithdrawalsInfo.set.taxtop);
        boolean hasMin = taxMin.compareTo(zero) > 0;
        boolean hasMax = taxMax.compareTo(zero) > 0;
        // Two zero bounds also compare equal, but the equalMinMax branch is reached only when both
        // bounds are positive.
        boolean equalMinMax = taxMin.compareTo(taxMax) == 0;

        if(hasMin && hasMax){
            if(equalMinMax)
                taxInfo = String.format(getString(R.string.wallet_charge_one_desc),mWithdrawalsInfo.set.taxtop);
            else
                taxInfo = String.format(getString(R.string.wallet_charge_limit_desc), mWithdrawalsInfo.set.tax + "%",
                    mWithdrawalsInfo.set.taxlow,mWithdrawalsInfo.set.taxtop);
        } else {
            if (hasMin)
                taxInfo = String.format(getString(R.string.wallet_charge_min_desc),
                        mWithdrawalsInfo.set.tax + "%", mWithdrawalsInfo.set.taxlow);
            if (hasMax)
                taxInfo = String.format(getString(R.string.wallet_charge_max_desc),
                        mWithdrawalsInfo.set.tax + "%", mWithdrawalsInfo.set.taxtop);

        }
        // When withdraw is null, both figures stay "0".
        String withdrawStr = "0", moneyTaxStr = "0";
        if(withdraw != null){
             // Taxtype "1" takes the fee out of the amount, so the total equals the amount.
             // Otherwise the fee is added: tax "2" with no bounds and an input of 100 shows a
             // total of 102 with a fee of 2.
             if("1".equals(mWithdrawalsInfo.set.taxtype)) {
                 withdrawStr = withdraw.toPlainString();
                 moneyTaxStr = moneyTax.toPlainString();
             }else {
                 withdrawStr = withdraw.add(moneyTax).toPlainString();
                 moneyTaxStr = moneyTax.toPlainString();
             }
        }

        // %1$s is the total and %2$s is the fee, both as plain decimal strings.
        String tips = "共计: %1$s元，含提现管理费： %2$s元";
        tips = String.format(tips, withdrawStr, moneyTaxStr);
        /*这里是处理提示显示的说明*/
        if ("1".equals(mWithdrawalsInfo.set.taxtype))
            shuoming.setText(tips+"\n说明："+taxInfo);
        else
            shuoming.setText(tips+"\n说明："+taxInfo+getString(R.string.app_string_457));

    }

    @Override
    public void succeed(Object obj) {
        // On RxNotice type 1 the wallet list is reloaded. When no wallet type is fixed, the
        // spinner is also returned to the first entry.
        if (obj instanceof RxNotice) {
            if (((RxNotice) obj).mType == 1)
                getWallets();

            if (TextUtils.isEmpty(walletType)) mWalletTypeSpinner.setSelection(0);

        }

    }

    private void getWallets() {
        // The progress dialog is hidden here only on failure or an empty list. Otherwise it stays
        // up while getWithdrawRule loads and is hidden in that callback.
        showProgress();
        mRepository.getWithdraItems("takecash",result -> {
            if (result != null && result.isSuccess()) {
                mItems = result.getData();
                wallets.clear();
                if (mItems != null && mItems.size() > 0) {
                    // With no type from the intent, the first wallet becomes the current one
                    // before its rule is requested.
                    if (TextUtils.isEmpty(walletType)) walletType = mItems.get(0).walletType;
                    getWithdrawRule();

                    for (WithdrawalsItem item : mItems) {
                        wallets.add(item.walletName);
                    }
                }else {//当钱包没有的时候
                    Withdrawals.this.hideProgress();
                }
                // Called on every successful response, including an empty one, so the spinner
                // always reflects the cleared or refilled wallets list.
                walletAdapter.notifyDataSetChanged();
            } else {
                Withdrawals.this.hideProgress();
                showErrorResult(result);
            }
        });
    }

    private void getWithdrawRule() {
        showProgress();
        // Loads the rule for whatever walletType holds when it is called. On success with data,
        // init refreshes the screen; on failure with a message, an alert is shown.
        mRepository.getWithdrawsRule(walletType, result -> {
            Withdrawals.this.hideProgress();
            // A null result, or a failure without a message, only hides the progress dialog.
            if (result != null) {
                if (result.isSuccess()) {
                    mWithdrawalsInfo = result.getData();
                    if (mWithdrawalsInfo != null)
                        init();
                } else {
                    if (result != null && !TextUtils.isEmpty(result.getInfo())) {
                        final MyAlertDialog dialog = new MyAlertDialog(Withdrawals.this, result.getInfo());
                        dialog.setonclick(new MyAlertDialog.Onclick() {
                            @Override
                            public void Yes() {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void No() {
                                dialog.dismiss();
                            }
                        });
                        // With the No button hidden, Yes is the only way out, and it closes the
                        // whole screen.
                        dialog.setNoBtnGone();
                        dialog.show();
                    }
                }
            }
        });

    }

    private void inputPwd() {
        // Nothing happens until a rule has loaded. A rule without settings falls through to the
        // password dialog.
        if (mWithdrawalsInfo == null) return;
        if (mWithdrawalsInfo.set != null && !TextUtils.isEmpty(mWithdrawalsInfo.set.pass2) && !mWithdrawalsInfo.set.pass2.equals(NEED_PWD))
            request();
        else
            showPwdAlert();
    }

    /**
     * Checks run in this order, and the first failure shows its message and returns false:
     * non-empty, numeric, greater than zero, not above the balance, not below minnum, not above a
     * positive maxnum, card chosen, wallet type set, invoice present. For example, balance "300"
     * with an input of 500 fails at the balance check before any limit is tested.
     */
    private boolean checkInput() {
        // 输入限额检测
        String number = wallet.getText().toString();
        if (TextUtils.isEmpty(number)) {
            showResult(getString(R.string.wallet_check_error));
            return false;
        }
        BigDecimal withdraw;
        try {
            withdraw = new BigDecimal(number);
        } catch (NumberFormatException ex) {
            showResult(getString(R.string.wallet_input_type_sug));
            return false;
        }
        // Zero and negative amounts are rejected before any rule limit is applied.
        if (withdraw.compareTo(new BigDecimal(0)) <= 0) {
            showResult(getString(R.string.wallet_check_limit_min));
            return false;
        }
        if (mWithdrawalsInfo != null && !TextUtils.isEmpty(mWithdrawalsInfo.wallet)) {
            BigDecimal walletlimit = new BigDecimal(mWithdrawalsInfo.wallet);
            if ( withdraw.compareTo(walletlimit) > 0) {
                showResult(String.format(getString(R.string.wallet_check_limit), mWithdrawalsInfo.wallet));
                return false;
            }
        }

        if (mWithdrawalsInfo != null && mWithdrawalsInfo.set != null && !TextUtils.isEmpty(mWithdrawalsInfo.set.minnum)) {
            BigDecimal minLimit = new BigDecimal(mWithdrawalsInfo.set.minnum);
            if (withdraw.compareTo(minLimit) < 0) {
                showResult(String.format(getString(R.string.wallet_check_min), mWithdrawalsInfo.set.minnum));
                return false;
            }
        }

        if (mWithdrawalsInfo != null && mWithdrawalsInfo.set != null && !TextUtils.isEmpty(mWithdrawalsInfo.set.maxnum)) {
            BigDecimal maxLimit = new BigDecimal(mWithdrawalsInfo.set.maxnum);
            // A maxnum of zero means no upper limit, the same reading that init uses for the limit
            // text.
            if (maxLimit.compareTo(new BigDecimal(0)) > 0 && withdraw.compareTo(maxLimit) > 0) {
                showResult(String.format(getString(R.string.wallet_check_max), mWithdrawalsInfo.set.maxnum));
                return false;
            }
        }
        if (TextUtils.isEmpty(bankcardid)) {
            showResult(getString(R.string.wallet_check_bank));
            return false;
        }
        if (TextUtils.isEmpty(walletType)) {
            showResult(getString(R.string.wallet_check_type));
            return false;
        }
        // These two wallet types require an invoice image. invoicePath is set only after a successful
        // compression in setImageToView().
        if(TextUtils.isEmpty(invoicePath) && (walletType.equals("shangjia") || walletType.equals("s_money"))){
            showResult("请上传发票图片");
            return false;
        }
        return true;
    }

    private void request() {
        // For invoice wallets, postData runs only from the upload's success callback, with the
        // returned URL. All other wallets post straight away with an empty URL.
        if(walletType.equals("shangjia") || walletType.equals("s_money")){
            FileUtils.fileUpload(this, "idcard", invoicePath, new FileUploadCallBack() {
                @Override
                public void success(String URL) {
                    super.success(URL);
                    postData(URL);
                }
            });
        }else {
            postData("");
        }
    }

    private void postData(String img_piao){
        // The amount is sent exactly as typed, without the trim that the remark gets.
        WithdrawalsInfo.Info info = new WithdrawalsInfo.Info();
        String rsaPwd = EAICoderUtil.getRSAPublicCode(pwd);
        info.number = wallet.getText().toString();
        info.bankcardid = bankcardid;
        info.pass2 = rsaPwd;
        info.wallet_type = walletType;
        info.remark = ed_desc.getText().toString().trim();

        // An empty URL leaves img_piao unset on the request.
        if(!TextUtils.isEmpty(img_piao))
            info.img_piao = img_piao;

        showProgress();
        // On success the screen shows a message, reloads the rule, posts RxNotice 5 on RxBus for
        // other listeners, opens the history list and closes itself. A failure with a message
        // shows an alert whose Yes closes the screen; a failure without one shows the generic
        // failure text.
        mRepository.addWithdraws(info,result -> {
            Withdrawals.this.hideProgress();
            if (result != null) {
                if (result.isSuccess()) {
                    showResult(getString(R.string.wallet_request_success));
                    getWithdrawRule();
                    RxBus.getInstance().post(new RxNotice(5));
                    intent = new Intent(Withdrawals.this, WithdrawalsList.class);
                    intent.putExtra("wallet_type", walletType);
                    startActivity(intent);
                    finish();
                } else {
                    if (result != null && !TextUtils.isEmpty(result.getInfo())) {
                        final MyAlertDialog dialog = new MyAlertDialog(Withdrawals.this, result.getInfo());
                        dialog.setNoBtnGone();
                        dialog.setonclick(new MyAlertDialog.Onclick() {
                            @Override
                            public void Yes() {
                                dialog.dismiss();
                                Withdrawals.this.finish();
                            }

                            @Override
                            public void No() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else showResult(getString(R.string.withdraw_fail));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xuanze:
                showBankCardList();
                break;
            case R.id.request:
                // Input is validated before the pay-password check. inputPwd runs only when the
                // check reports that a pay password is set.
                if(checkInput()){
                    PayPwdCheckUtil payPwdCheckUtil = new PayPwdCheckUtil(Withdrawals.this);
                    payPwdCheckUtil.checkPayPwd(new PayPwdCheckUtil.SetPayPwdListner() {
                        @Override
                        public void hasSetPayPwd(boolean isSet) {
                            if(isSet){
                                inputPwd();
                            }
                        }
                    }, true);
                }
                break;
            case R.id.shenfenzhengImg:
                showPicDialog();
                break;
        }
    }

    private void showPicDialog(){
        // The camera and storage permissions are requested together, and the photo source menu
        // appears only when both are granted. On denial nothing happens.
        requestRuntimePermisssions(PHOTO_PERMISSIONS, new PermissionListener() {
            @Override
            public void onGranted() {
                // 所有权限都被授权
                GetPhotoPop popWindow = new GetPhotoPop(Withdrawals.this, getWindow());
                popWindow.setOnClickPhoto(new GetPhotoPop.OnClickPhoto() {
                    @Override
                    public void OnClickCamera() {
                        //打开相机
                        takePicUri = newPhotoUri();
                        Intent captureIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // Lets the camera app use the Uri given as EXTRA_OUTPUT.
                        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePicUri);
                        startActivityForResult(captureIntent, TAKE_PICTURE);
                    }

                    @Override
                    public void OnClickAlbum() {
                        //相册
                        intent = new Intent(Intent.ACTION_PICK);
                        // Restricts the picker to images in external media storage; the chosen Uri
                        // comes back in onActivityResult.
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, CHOOSE_PICTURE);
                    }
                });
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
    }

    private void showPwdAlert(){
        // An empty password shows a message and does not submit. A non-empty one is stored in pwd
        // before request reads it.
        PwdInputDialog.newInstance(Withdrawals.this).show(new PwdInputDialog.PwdWatcher() {
            @Override
            public void onPwdComplete(String password) {
                if (!TextUtils.isEmpty(password)) {
                    pwd = password;
                    request();
                } else
                    showResult(getString(R.string.pay_pwd_null));
            }
        });
    }

    /** 底部选择银行卡弹窗 */
    private void showBankCardList() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dialog is rebuilt on each call from the current data list, so cards loaded by a
        // later rule show up the next time it is opened.
        View layout = inflater.inflate(R.layout.xuanzeyinhangka, null);
        // The handlers read the dialog field when they are clicked, and by then it has already
        // been assigned below.
        layout.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
        // Adding a card opens AddBankCard. This screen's card list changes only when a rule is
        // loaded again.
        layout.findViewById(R.id.add).setOnClickListener(view -> {
            dialog.dismiss();
            intent = new Intent(Withdrawals.this, AddBankCard.class);
            startActivity(intent);
        });
        ListView listview = layout.findViewById(R.id.listview);
        YinHangKaAdapter adapter = new YinHangKaAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener((parent, viewItem, position, id) -> {
            // The id is taken even when the card number is empty. In that case the label keeps the
            // previous card's text.
            bankcardid = data.get(position).getId();
            String bankcard = data.get(position).getBankcard();
            if (!TextUtils.isEmpty(bankcard)) {
                // Only the last four digits are shown: "12345678" becomes "(5678)". Numbers of
                // four digits or fewer are shown whole.
                if (bankcard.length() > 4) {
                    bankname.setText(data.get(position).getName() + "(" + bankcard.substring(bankcard.length() - 4) + ")");
                }else{
                    bankname.setText(data.get(position).getName() + "(" + bankcard + ")");
                }
            }
            dialog.dismiss();
        });

        dialog = new Dialog(this);
        // Removes the title bar so only the inflated list layout fills the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(layout, params);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);    //消除边距
        window.getDecorView().setBackgroundColor(0);    //设置padding后,重新设置背景
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;     //宽度设置为屏幕
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity together with full width makes the dialog act as a bottom sheet.
        p.gravity = Gravity.BOTTOM;
        p.windowAnimations = R.style.dialogAnim; //动画
        window.setAttributes(p);
        dialog.show();
    }

    private Uri newPhotoUri() {
        // The name comes from the current time in milliseconds. The directory is created if
        // needed, but the file itself is left for the camera to write.
        String fileName = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
        String filePath = FileUtils.SDPATH;
        File dir = new File(filePath);
        if (!dir.exists()) dir.mkdirs();

        File file = new File(fileName);
        // UriUtil.getFileUri turns the file into the Uri that is handed to the camera.
        return UriUtil.getFileUri(this, file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the previous invoice stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    try {
                        // The captured bitmap is read back from takePicUri and saved again through
                        // FileUtils.saveBitmap. A null path or a missing file stops here without
                        // changing the image.
                        String selectFilename = FileUtils.saveBitmap(MediaStore.Images.Media.getBitmap(this.getContentResolver(), takePicUri));
                        if (selectFilename == null || !new File(selectFilename).exists()) {
                            return;
                        }
                        setImageToView(selectFilename);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case CHOOSE_PICTURE:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.SIZE
                    };
                    // Reads the file path and byte size of the picked image from MediaStore.
                    Cursor c = this.getContentResolver().query(selectedImage, filePathColumn,
                            null, null, null);
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumn[0]);
                    String selectFilename = c.getString(columnIndex);
                    int sizeIndex = c.getColumnIndex(filePathColumn[1]);
                    int sizeValue = c.getInt(sizeIndex);
                    // Images over 2 × 1024 × 1024 = 2097152 bytes are downscaled, compressed and
                    // saved again. If that fails with an IOException, the original path is kept.
                    if (sizeValue > 2 * 1024 * 1024) {
                        Bitmap bitmap;
                        try {
                            bitmap = LocalImageHelper.revitionImageSize(selectFilename);
                            bitmap = PictureUtil.compress(bitmap);
                            selectFilename = FileUtils.saveBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The cursor is closed only after both columns have been read.
                    c.close();
                    setImageToView(selectFilename);
                    break;
                default:
                    break;
            }

        }
    }

    protected void setImageToView(String path) {
        // Only local paths are compressed. Empty paths and paths starting with "http" change
        // nothing.
        if (!TextUtils.isEmpty(path)) {
            if(!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.config = Bitmap.Config.ARGB_8888;
                // Tiny compresses asynchronously, so invoicePath is set later in the callback, not
                // when this method returns.
                Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if(isSuccess && !TextUtils.isEmpty(outfile)) {
                            // invoicePath changes only when compression succeeds, so a failed
                            // compression keeps the previous invoice.
                            invoicePath = outfile;
                            // The preview is loaded from the compressed file, the same path that
                            // request later uploads.
                            GlideUtil.showImgSD(Withdrawals.this, invoicePath, invoiceImg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Gson maps wallet_name to the name shown in the spinner and wallet_flag to the type sent with
     * rule and withdrawal requests.
     */
    public static class WithdrawalsItem {
        @SerializedName(value = "wallet_name") public String walletName;
        @SerializedName(value = "wallet_flag") public String walletType;
    }
}
