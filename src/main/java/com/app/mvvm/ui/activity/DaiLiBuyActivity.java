/*
 * Shows the agent purchase form and drives it from two requests sent at start, the agent level
 * list and the current application, whose results arrive in onDataChange by key. Picking a level
 * fills a bottom list dialog built from the level list. Picking an area opens AreaSelectActivity,
 * whose result replaces mSelectedArea, sets the area label and sends a population and price
 * lookup. Picking a company returns an id and name from CompanyInfoManageActivity. Submitting runs
 * submit(), builds a parameter map from these shared fields and sends it. A loaded application
 * locks or unlocks the form by its status and can show a pay button that opens a web remittance
 * page.
 */
package com.app.mvvm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.R;
import com.app.mvvm.bean.DaiLiDengJiBean;
import com.app.mvvm.bean.DaiLiInfoBean;
import com.app.mvvm.viewmodel.MYViewModle;
import com.app.mvvm.viewmodel.TagApi;

import common.app.base.model.http.config.HttpMethods;
import common.app.mall.db.City;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.news.BaseActivity;
import common.app.my.AreaSelectActivity;
import common.app.my.Web;
import common.app.my.localalbum.utils.StringUtils;
import common.app.pojo.BottomListItemBean;
import common.app.ui.view.BottomListDialog;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代理购买
 */

public class DaiLiBuyActivity extends BaseActivity<MYViewModle> {


    @BindView(R.id.titleBar)
    TitleBarView titleBar;

    @BindView(R.id.tvBianHao)
    TextView tvBianHao;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.tvChooseJiBie)
    TextView tvChooseJiBie;
    @BindView(R.id.tvChooseQuYu)
    TextView tvChooseQuYu;
    @BindView(R.id.tvRenKou)
    TextView tvRenKou;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvReject)
    TextView tvReject;
    @BindView(R.id.lCompanyInfo)
    LinearLayout lCompanyInfo;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btPay)
    Button btPay;

    /**
     * Holds the chosen province, city and county. The area picker result replaces it entirely, a
     * loaded application fills it in part, and the submit parameters read it.
     */
    private AreaSelectActivity.SelectedArea mSelectedArea;

    /**
     * Starts from the "id" intent extra and is overwritten by a loaded application's id. It is
     * sent as "id" only when non-empty, and it becomes agent_id in the pay URL.
     */
    private String id;//修改的时候回传

    /**
     * Set only from the company screen's result under request code 9. submit() refuses to go on
     * while it is empty.
     */
    private String companyId;
    /**
     * Zero means no level is chosen yet. It is set by a dialog pick or by a loaded application,
     * and it decides how deep the area picker goes and which area code feeds the price lookup.
     */
    private int level;

    /**
     * Null until the level list arrives, so tapping the level field before then does nothing.
     */
    private BottomListDialog jibieDialog;

    /**
     * Must stay index-aligned with dengjiChooseList so that a dialog position maps back to its
     * level bean.
     */
    private List<DaiLiDengJiBean> list = new ArrayList<>();
    /**
     * Dialog rows, one per entry in list, rebuilt each time the level list arrives.
     */
    List<BottomListItemBean> dengjiChooseList = new ArrayList<>();

    /**
     * Request code for the area picker. The company screen uses the literal 9 instead.
     */
    private final int REQUEST_CODE_AREA = 100;


    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_dai_li_buy;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
        }

        // Shows the account's user name in the number field, and leaves the field unchanged when
        // there is no account.
        if (getAccount() != null) {
            tvBianHao.setText(getAccount().getUserName());
        }

        // Starts with an empty area so that a loaded application has an object to write province,
        // city and county into.
        mSelectedArea = new AreaSelectActivity.SelectedArea();

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                //进入记录页面
                startActivity(new Intent(DaiLiBuyActivity.this, DaiLiRecordActivity.class));
            }
        });

        //获取代理等级列表
        getViewModel().getmRespository().getDaiLiDengJiList();
        //获取详细信息
        getViewModel().getmRespository().getDaiLiInfo();


    }

    @Override
    protected void onDataChange(String key, Object args) {
        // Each key is the tag of one request. The branches are independent, so the level list and
        // the application info can be handled in whichever order they arrive.
        if (key.equals(TagApi.API_GET_DAILI_DENGJI_LIST)) {
            //代理等级
            List<DaiLiDengJiBean> listData = (List<DaiLiDengJiBean>) args;
            // Replaces the contents rather than appending, so a repeated response does not
            // duplicate levels.
            list.clear();
            list.addAll(listData);
            //等级选择
            dengjiChooseList.clear();
            for (int i = 0; i < list.size(); i++) {
                // The row title is the level name. Its index matches list, so the click handler
                // can read the level value at that position.
                BottomListItemBean bean = new BottomListItemBean(list.get(i).getName());
                dengjiChooseList.add(bean);
            }
            // Builds a new dialog over the refreshed rows, replacing any dialog built before.
            initDengJiChoose();
        } else if (key.equals(TagApi.API_AREA_NUM)) {
            //代理区域人口单价
            String price = (String) args;
            // The lookup returns a single string, and it is shown in both the population field and
            // the price field.
            tvRenKou.setText(price);
            tvPrice.setText(price);

        } else if (key.equals(TagApi.API_DAILI_SUBMIT)) {
            //代理申请提交
            ToastUtil.showToast("提交成功");
            // Closes the form once the server accepts the application.
            finish();
        } else if (key.equals(TagApi.API_GET_DAILI_INFO)) {
            //代理申请显示内容
            DaiLiInfoBean bean = (DaiLiInfoBean) args;
            // The pay button starts hidden and is shown again only for an approved application
            // with is_pay 0.
            btPay.setVisibility(View.GONE);
            //审核状态：0待审核 1审核通过 2拒绝
            if (bean != null) {

                tvReject.setVisibility(View.GONE);

                // Any non-negative status prefills province and city from the application, so a
                // resubmit can send their codes without reopening the picker. The county is filled
                // only for level 10.
                if (bean.getStatus() >= 0) {
                    mSelectedArea.province = new City(bean.getProvince_code(), bean.getProvince());
                    mSelectedArea.city = new City(bean.getCity_code(), bean.getCity());

                    if (bean.getLevel() == 10) {
                        mSelectedArea.country = new City(bean.getCounty_code(), bean.getCounty());
                    }

                }
                // Kept as a string so that a resubmit carries this id and the pay link can use it
                // as agent_id.
                id = bean.getId() + "";
                // Copied so that a resubmit keeps the stored level and the area picker opens at
                // the matching depth.
                level = bean.getLevel();

                // A pending application is shown read-only: setEnable(false) blocks the fields and
                // the submit button, and the company row is disabled separately.
                if (bean.getStatus() == 0) {
                    //待审核
                    btnSubmit.setText("待审核");
                    etName.setText(bean.getTruename());
                    etMobile.setText(bean.getMobile());
                    // Only level 10 gets the county agent label. Every other level shows the city
                    // agent label.
                    tvChooseJiBie.setText(bean.getLevel() == 10 ? "区县代理" : "市代理");
                    // Joins the three names with no separator, unlike the hyphenated text that is
                    // built after picking an area.
                    tvChooseQuYu.setText(bean.getProvince() + bean.getCity() + bean.getCounty());
                    tvRenKou.setText(bean.getMoney());
                    tvPrice.setText(bean.getMoney());
                    tvCompanyName.setText(bean.getName());
                    setEnable(false);
                    lCompanyInfo.setEnabled(false);
                } else if (bean.getStatus() == 1) {
                    //审核成功
                    btnSubmit.setVisibility(View.GONE);
                    // is_pay 0 brings back the pay button. Any other value leaves it hidden from
                    // the earlier reset.
                    if (bean.getIs_pay() == 0) {
                        //显示支付按钮
                        btPay.setVisibility(View.VISIBLE);
                    }
                    etName.setText(bean.getTruename());
                    etMobile.setText(bean.getMobile());
                    tvChooseJiBie.setText(bean.getLevel() == 10 ? "区县代理" : "市代理");
                    tvChooseQuYu.setText(bean.getProvince() + bean.getCity() + bean.getCounty());
                    tvRenKou.setText(bean.getMoney());
                    tvPrice.setText(bean.getMoney());
                    tvCompanyName.setText(bean.getName());
                    setEnable(false);
                    lCompanyInfo.setEnabled(false);
                } else if (bean.getStatus() == 2) {
                    //审核拒绝
                    tvReject.setVisibility(View.VISIBLE);
                    // A rejected application shows the reason and re-enables every field, so the
                    // user can edit and resubmit under the same id. The company name is not
                    // refilled, so companyId must be picked again before submit() passes.
                    tvReject.setText("拒绝原因：" + bean.getComment());
                    btnSubmit.setText("重新提交");
                    etName.setText(bean.getTruename());
                    etMobile.setText(bean.getMobile());
                    tvChooseJiBie.setText(bean.getLevel() == 10 ? "区县代理" : "市代理");
                    tvChooseQuYu.setText(bean.getProvince() + bean.getCity() + bean.getCounty());
                    tvRenKou.setText(bean.getMoney());
                    tvPrice.setText(bean.getMoney());
                    setEnable(true);
                    lCompanyInfo.setEnabled(true);
                }


            }
        }

    }

    /**
     * Toggles the editable fields and the submit button together. Callers toggle the company row
     * themselves.
     */
    void setEnable(boolean enable) {
        etName.setEnabled(enable);
        etMobile.setEnabled(enable);
        tvChooseJiBie.setEnabled(enable);
        tvChooseQuYu.setEnabled(enable);
        btnSubmit.setEnabled(enable);
    }

    @Override
    protected boolean onInterceptDataError(String key, String errorMsg) {
        // Returns false for every key, so no data error is intercepted here.
        return false;
    }

    /**
     * Builds the level dialog over dengjiChooseList. A picked row sets the label, copies the level
     * at the same index from list and closes the dialog.
     */
    private void initDengJiChoose() {
        jibieDialog = new BottomListDialog(DaiLiBuyActivity.this, "请选择代理级别", dengjiChooseList);
        jibieDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvChooseJiBie.setText(dengjiChooseList.get(position).title);
                // For example, picking row 1 reads list.get(1).getLevel(), so both lists must keep
                // the same order.
                level = list.get(position).getLevel();
                jibieDialog.dismiss();
            }
        });
    }

    /**
     * One handler serves all five bound views, and it dispatches on the view id.
     */
    @OnClick({R.id.tvChooseJiBie, R.id.tvChooseQuYu, R.id.lCompanyInfo, R.id.btnSubmit, R.id.btPay})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Parameters are built only after submit() passes, so at this point name, mobile
                // and companyId are non-empty and level is non-zero.
                if (submit()) {
                    Map<String, String> params = new HashMap<>();
                    // A fresh application has no id and omits this key.
                    if (!StringUtils.isEmpty(id)) {
                        params.put("id", id);
                    }
                    params.put("truename", etName.getText().toString());
                    params.put("mobile", etMobile.getText().toString());
                    params.put("level", level + "");
                    // Province and city come from mSelectedArea, which is set either by the picker
                    // or by a loaded application.
                    params.put("province", mSelectedArea.province.getName());
                    params.put("city", mSelectedArea.city.getName());
                    // The county name and code are sent only when a county with a non-empty name
                    // is present.
                    if (mSelectedArea.country != null && !StringUtils.isEmpty(mSelectedArea.country.getName())) {
                        params.put("county", mSelectedArea.country.getName());
                        params.put("county_code", mSelectedArea.country.getCode());
                    }
                    params.put("province_code", mSelectedArea.province.getCode());
                    params.put("city_code", mSelectedArea.city.getCode());
                    params.put("company_id", companyId);
                    showLoading();
                    getViewModel().getmRespository().submitDaiLi(params);
                }

                break;
            case R.id.tvChooseJiBie:
                if (jibieDialog != null) {
                    jibieDialog.show();
                }
                break;
            case R.id.tvChooseQuYu:
                // The picker's depth depends on level, so the picker cannot open before a level is
                // picked.
                if (level == 0) {
                    ToastUtil.showToast("请先选择代理级别");
                    return;
                }
                Intent intent = new Intent(DaiLiBuyActivity.this, AreaSelectActivity.class);

                // Level 30 asks for a one-level picker and level 20 for a two-level one. Any other
                // level passes no flag and gets the default.
                if (level == 30) {
                    intent.putExtra("useOneLevel", true);
                } else if (level == 20) {
                    intent.putExtra("useTwoLevel", true);
                }

                startActivityForResult(intent, REQUEST_CODE_AREA);

                break;
            // The chosen company comes back under request code 9 in onActivityResult.
            case R.id.lCompanyInfo:
                //公司信息管理
                startActivityForResult(new Intent(DaiLiBuyActivity.this, CompanyInfoManageActivity.class), 9);
                break;
            case R.id.btPay:
                //进入线下汇款页面
                String url = HttpMethods.BASE_SITE + "wap/#/wallet/remittance/add" + "?agent_id=" + id;
                String recordsUrl = HttpMethods.BASE_SITE + "wap/#/wallet/remittance/lists";
                Web.startWebActivity(DaiLiBuyActivity.this, url, "线下汇款", recordsUrl, "线下汇款记录", null);
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast: name, mobile, level,
     * area label, then company. It returns true only when every check passes. The area check reads
     * the label text, not mSelectedArea.
     */
    boolean submit() {

        if (StringUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast("请输入您的姓名");
            return false;
        }
        if (StringUtils.isEmpty(etMobile.getText().toString())) {
            ToastUtil.showToast("请输入您的手机号");
            return false;
        }
        if (level == 0) {
            ToastUtil.showToast("请选择代理级别");
            return false;
        }
        if (level == 0) {
            ToastUtil.showToast("请选择代理级别");
            return false;
        }
        if (StringUtils.isEmpty(tvChooseQuYu.getText().toString())) {
            ToastUtil.showToast("请选择代理区域");
            return false;
        }

        if (StringUtils.isEmpty(companyId)) {
            ToastUtil.showToast("请选择公司信息");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AREA && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // Replaces mSelectedArea with the parcelable under "addressInfo", dropping any
                // prefilled area.
                mSelectedArea = data.getParcelableExtra("addressInfo");
                // Loading is shown because a population lookup is sent below.
                showLoading();


                String areaText;
                // Level picks both the code for the lookup and the label format. Level 30 uses the
                // province code and its name. Level 20 uses the city code and "province-city", for
                // example "A-B". Any other level uses the county code and "province-city-county".
                if (level == 30) {
                    //只选择省
                    areaText = String.format("%s", mSelectedArea.province.getName());
                    //获取人口数
                    getViewModel().getmRespository().getAreaNum(mSelectedArea.province.getCode() + "");
                } else if (level == 20) {
                    //选择省市
                    areaText = String.format("%s-%s", mSelectedArea.province.getName(), mSelectedArea.city.getName());
                    //获取人口数
                    getViewModel().getmRespository().getAreaNum(mSelectedArea.city.getCode() + "");
                } else {
                    //选择省市区县
                    areaText = String.format("%s-%s-%s", mSelectedArea.province.getName(), mSelectedArea.city.getName(), mSelectedArea.country.getName());
                    //获取人口数
                    getViewModel().getmRespository().getAreaNum(mSelectedArea.country.getCode() + "");
                }


                tvChooseQuYu.setText(areaText);


            }
        } else if (requestCode == 9) {
            // Under code 9, any returned data sets companyId and the visible company name.
            if (data != null) {
                companyId = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                tvCompanyName.setText(name);
            }
        }
    }


}
