/*
 * Edits one company or person record: when started with an "id" extra it requests that record and
 * fills the form from the reply, otherwise the form starts empty. The two radio buttons set type
 * to 1 or 2 and swap the ID field's label and hint. Tapping save runs submit, which checks the
 * fields in order, then sends every field plus id and type to the repository. Replies come back
 * through onDataChange keyed by TagApi tags, so the form fields and type are state shared between
 * the request path and the reply path.
 */
package com.app.mvvm.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.R;
import com.app.mvvm.bean.CompanyInfoBean;
import com.app.mvvm.viewmodel.MYViewModle;
import com.app.mvvm.viewmodel.TagApi;

import common.app.mall.util.ToastUtil;
import common.app.mvvm.news.BaseActivity;
import common.app.my.localalbum.utils.StringUtils;

public class AddCompanyInfoActivity extends BaseActivity<MYViewModle> {
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.etBankCard)
    EditText etBankCard;
    @BindView(R.id.etZhiHang)
    EditText etZhiHang;
    @BindView(R.id.btSave)
    Button btSave;
    @BindView(R.id.tvCardDes)
    TextView tvCardDes;

    /**
     * Stays 0 until a radio button is checked or a loaded record sets it; submit treats 0 as no
     * choice made, and the value is sent as text, so 1 becomes "1".
     */
    private int type;
    /**
     * Stays null when the screen is opened without an "id" extra; the same value, null or not, is
     * passed on to addCompanyInfo when saving.
     */
    private String id;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_add_company_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            if (id != null) {
                // The reply arrives later in onDataChange under API_GET_COMPANY_INFO and fills the
                // form.
                getViewModel().getmRespository().getCompanyDetail(id);
            }
        }

        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked events are ignored, so type changes only when a button becomes
                // checked.
                if (isChecked) {
                    type = 1;
                    tvCardDes.setText("身份证号码");
                    etIdCard.setHint("身份证号码（必填）");
                }
            }
        });

        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = 2;
                    tvCardDes.setText("统一机构代码");
                    etIdCard.setHint("社会统一征信代码（必填）");
                }
            }
        });
    }


    @OnClick({R.id.btSave})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.btSave:
                if (submit()) {
                    // The reply to addCompanyInfo arrives in onDataChange under
                    // API_ADD_COMPANY_INFO, which shows a toast and closes this screen.
                    showLoading();
                    getViewModel().getmRespository().addCompanyInfo(id,type + "",
                            etZhiHang.getText().toString(),
                            etBankCard.getText().toString(),
                            etCompanyName.getText().toString(), etMobile.getText().toString(),
                            etIdCard.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDataChange(String tag, Object obj) {
        if (tag.equals(TagApi.API_ADD_COMPANY_INFO)) {
            ToastUtil.showToast("添加成功");
            finish();
        } else if (tag.equals(TagApi.API_GET_COMPANY_INFO)) {
            CompanyInfoBean bean = (CompanyInfoBean) obj;
            // Checking a button below also runs its listener, which sets type again and swaps the
            // label and hint; a type other than 1 or 2 checks neither, leaving label and hint as
            // they were while type keeps the loaded value.
            type = bean.getType();
            if (type == 1) {
                rb1.setChecked(true);
            } else if (type == 2) {
                rb2.setChecked(true);
            }
            etCompanyName.setText(bean.getName());
            etMobile.setText(bean.getTel());
            etBankCard.setText(bean.getBankcard());
            etIdCard.setText(bean.getIdno());
            etZhiHang.setText(bean.getBankname());
        }

    }

    @Override
    protected boolean onInterceptDataError(String tag, String msg) {
        return false;
    }

    /**
     * Checks type and then each text field in form order, shows a toast for the first gap found
     * and returns false at once; returns true only when type is non-zero and all five fields are
     * non-empty per StringUtils.isEmpty.
     */
    boolean submit() {
        if (type == 0) {
            ToastUtil.showToast("请选择类型");
            return false;

        }

        if (StringUtils.isEmpty(etCompanyName.getText().toString())) {
            ToastUtil.showToast("请填写乙方信息");
            return false;
        }

        if (StringUtils.isEmpty(etMobile.getText().toString())) {
            ToastUtil.showToast("请填写联系电话");
            return false;
        }

        if (StringUtils.isEmpty(etIdCard.getText().toString())) {
            // Any type other than 1 reaches the else branch, so the second message is shown for 2
            // and for any other non-zero value.
            if (type == 1) {
                ToastUtil.showToast("请填写身份证号码");
            } else {
                ToastUtil.showToast("请填写社会统一征信代码");
            }
            return false;
        }

        if (StringUtils.isEmpty(etBankCard.getText().toString())) {
            ToastUtil.showToast("请填写银行卡号");
            return false;
        }

        if (StringUtils.isEmpty(etZhiHang.getText().toString())) {
            ToastUtil.showToast("请填写开户行");
            return false;
        }
        return true;
    }
}
