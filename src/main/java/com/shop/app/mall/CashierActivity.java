/*
 * Runs a quick checkout for one merchant. It takes the merchant, prefilled amounts, the merchant's
 * discount percentage and a user id from the intent, and keeps the payable amount, a ratio-based
 * amount and green points up to date as the fields change. Edits to either amount field go to
 * calMoney, which updates needpay and then calls changeNum. Edits to the ratio field go straight
 * to changeNum. The getDashangInfo response supplies infoBean and may lock the ratio. Submit posts
 * a quick order, and when its observer gets an order id it opens PaymentOptions with needpay and
 * closes this screen.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.shop.app.R;
import com.shop.app.api.ShopViewModel;
import com.shop.app.base.fragment.mall.api.MallApi;

import common.app.mall.PaymentOptions;
import common.app.mall.bean.BusinessDetailBean;
import common.app.mall.bean.QuickOrderEntity;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseActivity;
import common.app.my.beans.GreenPriceBean;
import common.app.my.view.CircularImage;
import common.app.ui.view.TitleBarView;
import common.app.utils.FastClickUtils;
import common.app.utils.GlideUtil;
import common.app.utils.LogUtil;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

/**
 * @description：快速收银台
 */
public class CashierActivity extends BaseActivity<ShopViewModel> implements View.OnClickListener {
    TitleBarView titleBar;
    /**
     * Set in initView from the quick_percent_pay extra p as 1 - p/100, so "20" gives 0.8. When the
     * extra is missing or not a number it is 0, which makes helppay 0 and needpay the full amount.
     */
    private BigDecimal zhekou; // 1 减去商家让利百分比
    ImageView joinMoneyCheck;
    TextView helpPayName;
    TextView helpPayMoney;
    TextView needpayMoney;
    LinearLayout notJoinMoneyLin;
    EditText joinMoney;
    EditText notJoinMoney;
    CircularImage businessLogo;
    TextView businessName;
    TextView businessCode;
    EditText bili;
    TextView bili_txt;
    private MallApi mApi;
    TextView jine, lvsejifen;

    private Gson gson = new Gson();
    GreenPriceBean infoBean;
    private BusinessDetailBean mEntity;
    private String shopNo;
    private String quikpay;
    /**
     * Written by calMoney, then read by changeNum and passed to the payment screen; it is null
     * until calMoney first runs.
     */
    private String needpay;
    private String order_id;
    private final int REQUST_CODE_PAY = 400;
    private String total;
    private String remark;
    private String uid;
    /**
     * Comes from the intent with a default of 0 and is sent unchanged as supply_type.
     */
    private int type = 0;
    private Button btnSubmit;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_cashier;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        quikpay = getIntent().getStringExtra("quick_percent_pay");
        String json = getIntent().getStringExtra("data");
        shopNo = getIntent().getStringExtra("shopId");
        total = getIntent().getStringExtra("total");
        remark = getIntent().getStringExtra("remark");
        uid = getIntent().getStringExtra("uid");
        type = getIntent().getIntExtra("type", 0);

        // JSON of 4 characters or fewer is skipped, so mEntity stays null and the merchant header
        // is left unfilled.
        if (json != null && json.length() > 4) {
            mEntity = gson.fromJson(json, BusinessDetailBean.class);
        }

        mApi = new MallApi();

        // Without a shop id the screen closes before any view or listener is set up.
        if (shopNo == null) {
            finish();
            return;
        }

        // Drops a trailing ".0", so "1024.0" becomes "1024".
        if (shopNo.endsWith(".0")) {
            shopNo = shopNo.substring(0, shopNo.length() - 2);
        }

        if (!TextUtils.isEmpty(quikpay)) {
            try {
                // Only NumberFormatException is caught; text that parses always divides exactly by
                // 100.
                zhekou = new BigDecimal(quikpay).divide(new BigDecimal(100));
                zhekou = new BigDecimal(1).subtract(zhekou);
            } catch (NumberFormatException e) {
                zhekou = new BigDecimal(0);
            }
        } else {
            zhekou = new BigDecimal(0);
        }

        titleBar = findViewById(R.id.title_bar);
        joinMoneyCheck = findViewById(R.id.join_money_check);
        helpPayName = findViewById(R.id.help_pay_name);
        helpPayMoney = findViewById(R.id.help_pay_money);
        needpayMoney = findViewById(R.id.needpay_money);
        notJoinMoneyLin = findViewById(R.id.not_join_money_lin);

        joinMoney = findViewById(R.id.join_money);
        notJoinMoney = findViewById(R.id.not_join_money);

        businessLogo = findViewById(R.id.business_logo);
        businessName = findViewById(R.id.business_name);
        businessCode = findViewById(R.id.business_code);

        bili = findViewById(R.id.bili);
        bili_txt = findViewById(R.id.bili_txt);

        jine = findViewById(R.id.jine);
        lvsejifen = findViewById(R.id.lvsejifen);

        joinMoneyCheck.setOnClickListener(this);
        // btnSubmit and every view used by calMoney and changeNum must be found before the
        // prefilled setText calls below, because those calls already run the calculations.
        btnSubmit = findViewById(R.id.btnSubmit);

        if (mEntity != null) {
            GlideUtil.showImg(CashierActivity.this, mEntity.getLogo(), businessLogo);
            businessName.setText(mEntity.getName());
            businessCode.setText("系统编号:" + mEntity.getUsername());
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The two amount watchers recompute at different callbacks, onTextChanged here and
        // afterTextChanged below, but both end in calMoney.
        joinMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        notJoinMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calMoney();
            }
        });
        // Setting the prefilled text fires the watchers, so the amounts are calculated before the
        // user types anything.
        if (!TextUtils.isEmpty(total)) {
            joinMoney.setText(total);
        }
        if (!TextUtils.isEmpty(remark)) {
            notJoinMoney.setText(remark);
        }
        // The ratio watcher only refreshes the ratio-based figures, because needpay does not
        // depend on the ratio.
        bili.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeNum();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only a non-null order result moves on to payment. When FastClickUtils reports a fast
        // click the result is dropped, and the user stays here after loading ends.
        getViewModel().observe(getViewModel().getQuickOrder, new Observer<QuickOrderEntity>() {
            @Override
            public void onChanged(QuickOrderEntity data) {
                disLoading();
                if (data != null) {
                    order_id = data.getOrder_id();
                    //提交之后跳转到支付界面进行付款
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    LogUtil.d("zzz", "执行界面跳转" + order_id);
                    Intent intent = new Intent(CashierActivity.this,
                            PaymentOptions.class);
                    intent.putExtra(PaymentOptions.KEY_PARAMS_ID,
                            order_id);
                    intent.putExtra(
                            PaymentOptions.KEY_PARAMS_ORDER_TYPE,
                            data.getTable_name());
                    // 需支付的金额
                    intent.putExtra(
                            PaymentOptions.KEY_PARAMS_MONEY,
                            "" + needpay);
                    // The cashier closes once the payment screen is started.
                    intent.putExtra(PaymentOptions.KEY_PARAMS_FROM_PAGE, PaymentOptions.FROM_PAGE_QUICK);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // A non-empty ratio from the server fills the field and disables editing. That setText
        // fires the ratio watcher, which also picks up the newly stored infoBean.
        getViewModel().observe(getViewModel().getDashangInfo, new Observer<GreenPriceBean>() {
            @Override
            public void onChanged(GreenPriceBean data) {
                infoBean = data;
                if (null != infoBean && !TextUtils.isEmpty(infoBean.getBili())) {
                    bili.setText("" + infoBean.getBili());
                    bili.setEnabled(false);
                }
            }
        });

        // The request uses the uid extra, which may be null if the intent did not carry it.
        getViewModel().getDashangInfo(uid);
    }

    private void calMoney() {
        String notJoinMoneystr = notJoinMoney.getText().toString().trim();
        String joinMoneystr = joinMoney.getText().toString().trim();
        BigDecimal notJoinMoney = new BigDecimal(0);
        BigDecimal joinMoney = new BigDecimal(0);
        if (!TextUtils.isEmpty(notJoinMoneystr)) {
            try {
                notJoinMoney = new BigDecimal(notJoinMoneystr);
            } catch (NumberFormatException e) {
                notJoinMoney = new BigDecimal(0);
            }
        }
        if (!TextUtils.isEmpty(joinMoneystr)) {
            try {
                joinMoney = new BigDecimal(joinMoneystr);
            } catch (NumberFormatException e) {
                joinMoney = new BigDecimal(0);
            }
        }
        // The excluded amount is capped at the total: total 50 and excluded 80 becomes 80 → 50.
        // The setText here fires the watcher again, but the values are then equal, so there is no
        // second clamp.
        if (notJoinMoney.compareTo(joinMoney) > 0) {
            notJoinMoney = joinMoney;
            this.notJoinMoney.setText(joinMoneystr);
        }
        // Only the part above the excluded amount gets the discount. With total 100, excluded 20
        // and zhekou 0.8, helppay is 80 × 0.8 = 64.0 and needpay is 100 − 64.0 = 36.0.
        BigDecimal helppay = joinMoney.subtract(notJoinMoney).multiply(zhekou);
        BigDecimal needpayBigDecimal = joinMoney.subtract(helppay);
        needpay = needpayBigDecimal.toString();

        helpPayMoney.setText("" + helppay);
        needpayMoney.setText("¥" + needpay);
        changeNum();
        // The submit listener is attached only when needpay is not empty and not zero (of any
        // scale, e.g. "0.0" after a discount). Otherwise it is cleared and taps on submit do nothing.
        if (!TextUtils.isEmpty(needpay) && needpayBigDecimal.signum() != 0) {
            btnSubmit.setOnClickListener(this);
        } else {
            btnSubmit.setOnClickListener(null);
        }
    }

    /**
     * 按让利比例计算金额和绿色积分
     */
    private void changeNum() {
        // The ratio is read as a fraction of needpay. An empty field or a lone "." counts as 0 so
        // the BigDecimal parse below has a number.
        String biliStr = bili.getText().toString();
        String jinestr = needpay;
        if (TextUtils.isEmpty(jinestr) || jinestr.equals(".")) {
            jinestr = "0";
        }

        if (TextUtils.isEmpty(biliStr) || biliStr.equals(".")) {
            biliStr = "0";
        }
        BigDecimal biliB = new BigDecimal(biliStr);
        BigDecimal hundred = new BigDecimal(100);
        // Shown as a percentage: a ratio of 0.05 becomes 0.05 × 100 = "5.00%".
        BigDecimal percent = biliB.multiply(hundred);
        bili_txt.setText(percent.toPlainString() + "%");

        BigDecimal jine = new BigDecimal(jinestr);
        // Rounded half-up to 2 places, so needpay 36.0 at ratio 0.05 gives 1.800 → 1.80.
        BigDecimal lvseBigDecimal = jine.multiply(biliB).setScale(2, BigDecimal.ROUND_HALF_UP);
        this.jine.setText(lvseBigDecimal.toPlainString());
        if (infoBean != null) {
            // Green points are that amount divided by the green price, rounded up to 4 places.
            // Until the info response arrives the field shows "--".
            lvsejifen.setText(lvseBigDecimal.divide(infoBean.getGreen_price(), 4, BigDecimal.ROUND_UP).toPlainString());
        } else {
            lvsejifen.setText("--");
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.join_money_check) {
            // Hiding the excluded-amount row resets it to "0", and that setText fires its watcher
            // to recompute needpay.
            if (notJoinMoneyLin.getVisibility() == View.VISIBLE) {
                joinMoneyCheck.setImageResource(R.mipmap.business_spec_unchoose);
                notJoinMoneyLin.setVisibility(View.GONE);
                notJoinMoney.setText("0");
            } else {
                joinMoneyCheck.setImageResource(R.mipmap.business_spec_choose);
                notJoinMoneyLin.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.btnSubmit) {
            // Submit is reachable only while calMoney has left the listener attached. The ratio is
            // then converted from a fraction to a percentage string before sending, so "0.05" is
            // sent as "5.00".
            String biliStr = bili.getText().toString();
            // A lone "." is no ratio yet, as in changeNum.
            if (TextUtils.isEmpty(biliStr) || biliStr.equals(".")) {
                ToastUtil.showToast("请输入让利比例");
                return;
            }
            BigDecimal biliB = new BigDecimal(biliStr);
            BigDecimal hundred = new BigDecimal(100);
            BigDecimal percent = biliB.multiply(hundred);
            biliStr = percent.toPlainString();
            showLoading();
            Map params = new TreeMap<>();

            params.put("supply_name", "" + shopNo);
            params.put("pay_total", "" + this.joinMoney.getText().toString().trim());
            // price_fixed is sent only when the excluded-amount field has text.
            String price_fixed = this.notJoinMoney.getText().toString().trim();
            if (!TextUtils.isEmpty(price_fixed)) {
                params.put("price_fixed", price_fixed);
            }
            // supply_type is put as an int, while the other values go in as strings.
            params.put("supply_type", type);
            params.put("bili", biliStr);
            getViewModel().getQuickOrder(params);
        }
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
