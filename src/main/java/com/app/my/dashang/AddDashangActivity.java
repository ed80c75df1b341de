/*
 * Collects a target username, an amount in xiaofeijine and a ratio in bili, and shows a live
 * preview. The preview is the ratio as a percentage, the amount times the ratio, and that product
 * divided by the green price from GreenPriceBean. The GreenPriceBean comes from getDashangInfo,
 * requested at start, and it supplies the price, the allowed ratio range and an optional fixed
 * ratio. The jiaoyan button looks up the entered username and shows the returned string in
 * nickname. Submitting validates the fields, then requires PayPwdCheckUtil to report a set
 * password and the user to enter one in PwdInputDialog before sendDashang is called. On a true
 * result, DashangHistoryActivity is opened.
 */
package com.app.my.dashang;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.R;
import com.app.base.fragment.me.api.MeViewModel;
import com.google.gson.Gson;

import common.app.base.util.PayPwdCheckUtil;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseActivity;
import common.app.my.beans.GreenPriceBean;
import common.app.ui.view.PwdInputDialog;
import common.app.utils.FastClickUtils;
import common.app.utils.digest.EAICoderUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AddDashangActivity extends BaseActivity<MeViewModel> {

    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_middle)
    TextView tvTitle;
    @BindView(R.id.jiaoyan)
    TextView jiaoyan;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.xiaofeijine)
    EditText xiaofeijine;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.bili)
    EditText bili;
    @BindView(R.id.bili_txt)
    TextView bili_txt;
    @BindView(R.id.lvsejifen)
    TextView lvsejifen;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.history)
    TextView history;
    Gson gson = new Gson();
    /**
     * Null until the getDashangInfo result arrives. While it is null, changeNum shows "--" and
     * pushData skips the ratio range check.
     */
    GreenPriceBean infoBean;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_dashang;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> finish());
        btnSubmit.setOnClickListener(v -> pushData());
        jiaoyan.setOnClickListener(v ->{
            String dst = username.getText().toString();
            // The lookup is requested only for a non-empty username of at least 6 characters.
            if(TextUtils.isEmpty(dst) || dst.length()<6){
                ToastUtil.showToast("账号不正确");
                return;
            }
            getViewModel().getDashangCheck(dst);
        });
        history.setOnClickListener(v -> startActivity(new Intent(this,DashangHistoryActivity.class)));

        xiaofeijine.addTextChangedListener(new TextWatcher() {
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
    }

    /**
     * Called on every text change of either field. Empty or "." input is treated as 0. Example: an
     * amount of 150 and a ratio of 0.2 show "20.0%" and "30.00". With a green price of 3, the
     * points field then shows 10.0000.
     */
    private void changeNum() {
        String strBili = bili.getText().toString();
        String xiaofei = xiaofeijine.getText().toString();
        if(TextUtils.isEmpty(xiaofei) || xiaofei.equals(".")){
            xiaofei="0";
        }
        if(TextUtils.isEmpty(strBili)||strBili.equals(".")){
            strBili="0";
        }
        bili_txt.setText(new BigDecimal(strBili).multiply(new BigDecimal(100)).toPlainString()+"%");
        BigDecimal amount = new BigDecimal(xiaofei).multiply(new BigDecimal(strBili)).setScale(2,BigDecimal.ROUND_HALF_UP);
        jine.setText(amount.toPlainString());
        if(infoBean!=null){
            // The division rounds up at 4 decimals, so 10.00 divided by 3 gives 3.3334.
            BigDecimal points = amount.divide(infoBean.getGreen_price(), 4, BigDecimal.ROUND_UP);
            lvsejifen.setText(points.toPlainString());
        }else{
            lvsejifen.setText("--");
        }

    }

    private void pushData() {
        // Repeated quick taps return here without validating or sending.
        if(FastClickUtils.isFastClick())return;

        String dst = username.getText().toString();
        String strXiaofei = xiaofeijine.getText().toString();
        String strBili = bili.getText().toString();

        // The checks run in order. The first failing check shows a toast and stops the submit.
        if(TextUtils.isEmpty(dst)){
            ToastUtil.showToast("请输入购买人ID");
            return;
        }

        if(TextUtils.isEmpty(strXiaofei)){
            ToastUtil.showToast("请输入消费金额");
            return;
        }

        if(TextUtils.isEmpty(strBili)||strBili.equals(".")){
            ToastUtil.showToast("请输入让利比例");
            return;
        }

        // The range check is inclusive and compares double values. With a min of 0.1 and a max of
        // 0.5, a ratio of 0.5 passes and 0.6 is rejected.
        if(infoBean!=null){
            BigDecimal ratio = new BigDecimal(strBili);
            BigDecimal min = new BigDecimal(infoBean.getBili_min());
            BigDecimal max = new BigDecimal(infoBean.getBili_max());
            if(ratio.doubleValue()<min.doubleValue()||ratio.doubleValue()>max.doubleValue()){
                ToastUtil.showToast("不在打赏区间("+infoBean.getBili_min()+"-"+infoBean.getBili_max()+")");
                return;
            }

        }

        new PayPwdCheckUtil(AddDashangActivity.this).checkPayPwd(new PayPwdCheckUtil.SetPayPwdListner() {
            @Override
            public void hasSetPayPwd(boolean isSetPwd) {
                // When no password is set, nothing is sent from this listener.
                if (isSetPwd) {
                    showPwdAlert(pwd -> {
                        // Only the password is encoded. The amount and ratio are sent as the raw
                        // typed strings, not as the computed preview values.
                        String code = EAICoderUtil.getRSAPublicCode(pwd);
                        Map<String,Object> map = new HashMap<>();
                        map.put("to_username",dst);
                        map.put("number",strXiaofei);
                        map.put("bili",strBili);
                        map.put("pwd",code);
                        getViewModel().sendDashang(map);
                    });

                }
            }
        },true);

    }


    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(getViewModel().getDashangInfo, new Observer<GreenPriceBean>() {
            @Override
            public void onChanged(GreenPriceBean greenpriceResponse) {
                infoBean = greenpriceResponse;
                // A non-empty bili from the response fills the field and locks it. setText fires
                // the field's TextWatcher, so the preview is recalculated.
                if(infoBean!=null&&!TextUtils.isEmpty(infoBean.getBili())){
                    AddDashangActivity.this.bili.setText(""+ infoBean.getBili());
                    bili.setEnabled(false);
                }
            }
        });
        getViewModel().observe(getViewModel().getDashangCheck, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                nickname.setText(s);
            }
        });

        getViewModel().observe(getViewModel().sendDashang, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // This screen stays open after opening the history screen.
                if(aBoolean){

                    Intent intent = new Intent(AddDashangActivity.this, DashangHistoryActivity.class);
                    startActivity(intent);

                    ToastUtil.showToast(getString(R.string.caozuo_success));
                }
            }
        });



        // Requested after all observers are registered, so the response is handled by the observer
        // above.
        getViewModel().getDashangInfo();
    }

    private void showPwdAlert(PwdInputDialog.PwdWatcher pwdWatcher) {
        PwdInputDialog.newInstance(AddDashangActivity.this)
                .show(pwdWatcher);
    }

}
