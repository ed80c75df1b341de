/*
 * Lets the user set or change the pay password. On start it asks the view model whether a pay
 * password already exists. The answer shows or hides the old-password row and sets needCheckOld,
 * which later decides whether checkInput demands an old password and whether set sends one.
 * Tapping the code button opens a confirmation dialog, then requests an SMS code and starts a
 * 60-second countdown that keeps the button disabled. Tapping set validates the fields,
 * RSA-encodes the passwords and submits them; a non-null result stores the returned guid as the
 * access token and closes the screen.
 */
package com.app.my.reset_paw;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.app.R;
import com.app.lg4e.ui.dialog.info.InfoDialog;
import com.app.lg4e.ui.fragment.findPwd.RetrievePayPwdFragment;
import com.app.my.BindMobile;
import com.app.pojo.ResetPwdResultBean;

import common.app.AppApplication;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.MyAlertDialog;
import common.app.utils.digest.EAICoderUtil;

import java.util.Map;
import java.util.TreeMap;

public class ResetPayPwdActivity extends BaseActivity<ResetPayPayViewModel> implements View.OnClickListener {

    /**
     * Intent extra key for a verification code supplied by the caller; initParam copies it into
     * verifySms.
     */
    public static final String KEY_SMS = "verifySms";

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.oldPwd)
    EditText oldPwd;
    @BindView(R.id.newPwd)
    EditText newPwd;
    @BindView(R.id.reNewPwd)
    EditText reNewPwd;
    @BindView(R.id.wangjimima)
    TextView wangjimima;
    @BindView(R.id.set)
    TextView set;
    @BindView(R.id.retrieve_code)
    EditText mRetrieveCode;
    @BindView(R.id.retrieve4code)
    TextView mRetrieve4code;
    private Intent intent;
    /**
     * Code sent as verify_sms. getStringExtra may leave it null, which TextUtils.isEmpty treats as
     * empty, and checkInput overwrites it with the typed code on every submit attempt.
     */
    private String verifySms = "";
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reset_pay_pwd;
    }

    @Override
    public void initData() {
        super.initData();
        // The reply arrives later through isSetPayPwd, whose observer in initEvent updates the
        // old-password row.
        getViewModel().checkIsSetPayPwd();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The account may be null, so the name is only filled in when one exists.
        if (AppApplication.getInstance().getAccount() != null) {
            userName.setText(AppApplication.getInstance().getAccount().userName);
        }
        wangjimima.setOnClickListener(this);
        set.setOnClickListener(this);

        initEvent();
    }

    @BindView(R.id.old_pay_pwd_layout)
    LinearLayout old_pay_pwd_layout;
    /**
     * Stays false until isSetPayPwd reports a non-empty pay password, so before that reply the old
     * password is neither required nor sent.
     */
    private boolean needCheckOld = false;
    private void initEvent() {
        getViewModel().observe(getViewModel().isSetPayPwd, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // A null UserInfo is handled like an account with no pay password: the row is
                // hidden and no old password is checked.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getPay_password())) { // 原来设置过密码
                    old_pay_pwd_layout.setVisibility(View.VISIBLE);
                    needCheckOld = true;
                } else {
                    old_pay_pwd_layout.setVisibility(View.GONE);
                    needCheckOld = false;
                }
            }
        });

        getViewModel().observe(getViewModel().resetPwdResult, new Observer<ResetPwdResultBean>() {
            @Override
            public void onChanged(ResetPwdResultBean resultBean) {
                // On success the new guid replaces the stored access token, then the screen
                // closes; the view model only posts non-null results.
                if (resultBean != null) {

                    AppApplication.getInstance().getAccount().setAccessToken(resultBean.getGuid());
                    ToastUtil.showToast(getString(R.string.pwd_update_success));
                    finish();
                }
            }
        });
        getViewModel().observe(getViewModel().getVerifyCode, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true shows the toast; false is ignored.
                if(aBoolean) {
                    ToastUtil.showToast(R.string.login_send_code_succeed);
                }
            }
        });
        // Read once while the listeners are wired, so the dialog shows the account as it was at
        // that moment.
        String account = AppApplication.getInstance().getAccount().account ;
        mRetrieve4code.setOnClickListener(v->{
            InfoDialog dialog = new InfoDialog();
            dialog.setArguments(InfoDialog.getBundle(getString(R.string.code_tip),account));
            // Runs only after the user confirms the dialog. The countdown starts and the button is
            // disabled right after the request is made, whatever its outcome; onFinish re-enables
            // it after 60 seconds.
            dialog.setInfoClick(()->{
                Map<String,Object> params = new TreeMap<>();
                params.put("account","");
                params.put("is_new","0");
                getViewModel().getVerifyCode(params);
                mCountDownTimer.start();
                mRetrieve4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                mRetrieve4code.setEnabled(false);
            });
            dialog.show(getSupportFragmentManager(),dialog.getTag());
        });
    }

    @Override
    public void initParam() {
        super.initParam();

        verifySms = getIntent().getStringExtra(KEY_SMS);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.wangjimima) {
            // checkPhone returns null after showing the bind prompt when there is no usable
            // account, so the retrieve screen opens only for an account with a non-empty account
            // field.
            if (!TextUtils.isEmpty(checkPhone())) {
                intent = RetrievePayPwdFragment.getIntent(this);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.set) { // 设置支付密码
            if(checkInput()) {
                set();
            }
        }
    }

    private void set() {
        Map<String, Object> params = new TreeMap<>();
        // The old password is added only when one exists. Every password is trimmed, then passed
        // through EAICoderUtil.getRSAPublicCode before it goes into the map.
        if (needCheckOld) {
            params.put("oldPwd", EAICoderUtil.getRSAPublicCode(oldPwd.getText().toString().trim()));
        }
        params.put("newPwd", EAICoderUtil.getRSAPublicCode(newPwd.getText().toString().trim()));
        params.put("rePwd", EAICoderUtil.getRSAPublicCode(reNewPwd.getText().toString().trim()));
        params.put("type", "pay");
        // set runs only after checkInput has required a non-empty verifySms, so verify_sms is
        // included on every submit from onClick.
        if (!TextUtils.isEmpty(verifySms)) {
            params.put("verify_sms", verifySms);
        }
        getViewModel().resetPwd(params);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: required fields (old
     * password only when needCheckOld), then that both new entries match, then a trimmed length of
     * at least 6, then the code. Example: "12345" typed twice passes the match check but fails on
     * length.
     */
    private boolean checkInput() {
        String oldPwdS = oldPwd.getText().toString().trim();
        String newPwdS = newPwd.getText().toString().trim();
        String renewPwdS = reNewPwd.getText().toString().trim();
        // The typed code is not trimmed, so a code of only spaces passes the emptiness check
        // below.
        verifySms = mRetrieveCode.getText().toString();
        if (TextUtils.isEmpty(newPwdS) || TextUtils.isEmpty(renewPwdS) || (needCheckOld && TextUtils.isEmpty(oldPwdS))) {
            ToastUtil.showToast(getString(R.string.pwd_login_update_suggest));
            return false;
        }
        if (!newPwdS.equals(renewPwdS)) {
            ToastUtil.showToast(getString(R.string.pwd_login_diff_suggest));
            return false;
        }
        if (newPwdS.length() < 6) {
            ToastUtil.showToast(getString(R.string.pwd_login_at_suggest));
            return false;
        }
        if(TextUtils.isEmpty(verifySms)){
            ToastUtil.showToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 检测是否绑定手机号,没有绑定的话就去绑定
     */
    private String checkPhone() {
        // Returns the account string, or null after prompting to bind when there is no account or
        // its account field is empty.
        Account account = AppApplication.getInstance().getAccount();
        if (account == null || TextUtils.isEmpty(account.account)) {
            bindMobileAlert();
            return null;
        } else {
            return account.account;
        }
    }

    private void bindMobileAlert() {
        // Yes opens BindMobile and closes the dialog; No only closes it.
        final MyAlertDialog dialog = new MyAlertDialog(ResetPayPwdActivity.this, getString(R.string.transfer_bind_mobile));
        dialog.setonclick(new MyAlertDialog.Onclick() {
            @Override
            public void Yes() {
                intent = new Intent(ResetPayPwdActivity.this, BindMobile.class);
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void No() {
                dialog.dismiss();
            }
        });
        dialog.setYesText(getString(R.string.to_bind));
        dialog.show();
    }


    /**
     * Counts down 60,000 ms in 1,000 ms ticks. Integer division shows whole seconds, e.g. 59,400
     * ms remaining displays 59 followed by time_text.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRetrieve4code.setText(millisUntilFinished / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Restores the button's enabled state, background and label that the dialog
            // confirmation changed.
            mRetrieve4code.setEnabled(true);
            mRetrieve4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
            mRetrieve4code.setText(R.string.register_sms);
        }
    };
    private final String TYPE_PWD_PAY = "2";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the activity is destroyed, since onTick and onFinish write to
        // mRetrieve4code.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }
}
