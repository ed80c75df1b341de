/*
 * Runs the launch screen: it gates startup on the privacy-policy consent kept by
 * PreferenceManager, then fetches remote configuration and attaches the splash fragment. After its
 * early-exit check, onCreate builds the consent dialog but shows it only when consent is missing;
 * otherwise, or once the user taps agree, init runs. The config callback copies non-empty values
 * into SpUtil, where other screens read them. Subscriptions go into a shared CompositeDisposable
 * and the dialog is held in a field; onDestroy releases both. Back presses are forwarded to the
 * splash fragment.
 */
package com.app.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.App;
import com.app.R;
import com.app.lg4e.ui.fragment.splash.SplashFragment;
import com.google.gson.Gson;

import common.app.base.base.BaseActivity;
import common.app.base.base.BaseFragment;
import common.app.base.fragment.mall.api.CommonMallApi;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.fragment.mall.model.SignSettingBean;
import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.them.Eyes;
import common.app.mall.util.ToastUtil;
import common.app.my.agreement.AgreementWeb;
import common.app.pojo.XsyConfigBean;
import common.app.utils.LogUtil;
import common.app.utils.PreferenceManager;
import common.app.utils.SpUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

public class WelcomActivity extends BaseActivity {
    private static final String TAG = "WelcomLog";
    /**
     * Serves the shop-config request in getshopConfig.
     */
    private CommonMallApi mApi = new CommonMallApi();
    private BaseFragment mBaseFragment;
    /**
     * Collects subscriptions from getshopConfig; onDestroy clears it so that a late response is
     * not delivered to a destroyed activity.
     */
    private CompositeDisposable mDisposable;
    private Gson gson = new Gson();
    /**
     * Built once in initPrivacyPolicyDialog before anything can show it; showPrivacyPolicyDialog
     * and onDestroy both null-check it.
     */
    Dialog dialog;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes before
        // inflating anything, so this instance starts no dialog, config request or SDK init.
        if ((getIntent().getFlags() &
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The translucent status bar is applied on every API level except 22.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            Eyes.setTranslucent(this);
        }

        mDisposable = new CompositeDisposable();
        setView(R.layout.activity_welcom);
        // This must run before the branch, because showPrivacyPolicyDialog only shows an existing
        // dialog and silently does nothing when it is null.
        initPrivacyPolicyDialog();
        if (!PreferenceManager.isAgreePrivacyPolicy(getActivity())){
            //隐私协议没有同意
            showPrivacyPolicyDialog();
        }else {
            init();
        }


    }

    /**
     * Runs only after consent, either straight from onCreate or from the agree button. It starts
     * the config fetch, attaches SplashFragment by class name, keeps the returned fragment for
     * back-press forwarding, then calls the app's sdkinit.
     */
    private void init(){
        getSignSetting();

        mBaseFragment = setFragment(SplashFragment.class.getName());
        App.getInstance().sdkinit();
    }

    private void initPrivacyPolicyDialog() {
        dialog=new Dialog(getActivity(),R.style.dialog);
        View view=View.inflate(getActivity(),R.layout.dialog_privacy_policy,null);
        TextView agree=view.findViewById(R.id.agree);
        TextView notAgree=view.findViewById(R.id.notAgree);
        TextView textContent=view.findViewById(R.id.textContent);
        dialog.addContentView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // With both flags off, the back key and outside taps leave the dialog open; only agree or
        // notAgree closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        String rule="《"+getString(R.string.service_rule)+"》";
        String policy="《"+getString(R.string.privacy_policy)+"》";
        String tipsEnd=getString(R.string.privacy_policy_tips_end);
        // The span offsets below assume R.string.and is exactly one character. For example, if
        // rule is 6 characters, it spans 0..6, the connector 6..7 and policy starts at 7. A
        // longer connector shifts every later span.
        int ruleLength=rule.length();
        int policyLength=policy.length();

        // The text is rule, connector, policy and tipsEnd in that order; every span below indexes
        // into this concatenation.
        SpannableString spannableString=new SpannableString(rule+getString(R.string.and)+policy+tipsEnd);
        //需要点击的第一部分文字的点击事件
        ClickableSpan ruleSpan=new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3f8ef7"));//设置文本颜色
                ds.setUnderlineText(false);//去除下划线
            }
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomActivity.this, AgreementWeb.class);
                intent.putExtra("type", "register");
                intent.putExtra("title", getString(R.string.register_rules_end, getString(R.string.app_name)));
                startActivity(intent);
            }
        };
        // The rule span covers [0, ruleLength), end-exclusive; a tap opens AgreementWeb with type
        // "register".
        spannableString.setSpan(ruleSpan,0,ruleLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span and tipsEndSpan only paint their text grey; their onClick is empty, so taps on
        // the connector and the trailing text do nothing.
        ClickableSpan andSpan=new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#666666"));//设置文本颜色
                ds.setUnderlineText(false);//去除下划线
            }
            @Override
            public void onClick(View widget) {

            }
        };
        spannableString.setSpan(andSpan,ruleLength,ruleLength+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //需要点击的第二部分文字的点击事件
        ClickableSpan policySpan=new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3f8ef7"));//设置文本颜色
                ds.setUnderlineText(false);//去除下划线
            }
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(WelcomActivity.this, AgreementWeb.class);
                // Same screen as the rule link, but with type "private" and the privacy title.
                intent.putExtra("type", "private");
                intent.putExtra("title", getString(R.string.privacy_policy_end, getString(R.string.app_name)));
                startActivity(intent);
            }
        };
        spannableString.setSpan(policySpan,ruleLength+1,ruleLength+policyLength+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan tipsEndSpan=new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#666666"));//设置文本颜色
                ds.setUnderlineText(false);//去除下划线
            }
            @Override
            public void onClick(View widget) {

            }
        };
        // The tipsEnd span starts right after the policy: with rule 6 and policy 8 characters it
        // runs from 15 to 15 + tipsEnd.length(), the end of the string.
        spannableString.setSpan(tipsEndSpan,ruleLength+policyLength+1,ruleLength+policyLength+1+tipsEnd.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textContent.setHighlightColor(0);//设置点击后控件的颜色透明
        // append adds the spanned text after whatever text the layout already holds.
        textContent.append(spannableString);
        // LinkMovementMethod routes touches to ClickableSpan.onClick; without it the spans are
        // drawn but ignore taps.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Dismiss and init first, then persist consent, so the next launch takes the init branch
        // in onCreate and skips the dialog.
        agree.setOnClickListener(v -> {
            dialog.dismiss();
            init();
            PreferenceManager.setAgreePrivacyPolicy(WelcomActivity.this);
        });
        // Declining finishes without calling init, so no config fetch or SDK init happens; consent
        // stays unset and the dialog shows again on the next launch.
        notAgree.setOnClickListener(v -> {
            dialog.dismiss();
            getActivity().finish();
        });
    }

    private void showPrivacyPolicyDialog(){
        if (dialog!=null){
            dialog.show();
        }
    }

    private void getSignSetting() {
        getJson();
    }
    /**
     * Posts empty params. On status 1 it converts data by serializing it to JSON and parsing that
     * back into SignSettingBean, then writes the same SpUtil keys as getJson. Other statuses and
     * errors leave the stored values unchanged.
     */
    private void getshopConfig() {
        TreeMap<String, Object> params = new TreeMap<>();
        mApi.getShopConfig(params)
                .subscribe(new Observer<BaseEntity>() {

                    @Override
                    public void onSubscribe( Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext( BaseEntity o) {
                        if (o.getStatus() == 1) {
                            SignSettingBean bean = gson.fromJson(gson.toJson(o.getData()), SignSettingBean.class);
                            if (!TextUtils.isEmpty(bean.getWx_open_appid())){
                                SpUtil.saveShareWXAppid(bean.getWx_open_appid());
                            }
                            if (!TextUtils.isEmpty(bean.getQq_open_appid())){
                                SpUtil.saveShareQQAppid(bean.getQq_open_appid());
                            }
                            if (!TextUtils.isEmpty(bean.getImUrl())){
                                SpUtil.saveImIp(bean.getImUrl());
                                SpUtil.saveDkh(bean.getImPort());
                                SpUtil.saveIMHostApi(bean.getAllImUrl());
                            }
                            if (!TextUtils.isEmpty(bean.getImUpload())){
                                SpUtil.saveOss(bean.getImUpload());
                            }
                            if (!TextUtils.isEmpty(bean.getIm_appid())){
                                SpUtil.saveAppid(bean.getIm_appid());
                            }
                            // 小视频时长设置
                            int shortVideoMin = bean.getShort_video_time_min();
                            int shortVideoMax = bean.getShort_video_time_max();
                            // The maximum is raised to the minimum when smaller; the minimum
                            // itself is stored unchecked.
                            if (shortVideoMax < shortVideoMin) {
                                shortVideoMax = shortVideoMin;
                            }
                            SpUtil.saveVideoMinTime(shortVideoMin);
                            SpUtil.saveVideoMaxTime(shortVideoMax);

                            SpUtil.saveConfig(gson.toJson(o.getData()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("shop", e.toString());
                        // 请求失败
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
    private void getJson() {
        // Fetches the fixed remote JSON into XsyConfigBean; a null result is ignored and nothing
        // is saved.
        CommonApiRepository.getInstance().getXsyConfig("https://app.example/static/common/config.json", new ApiNetResponse<XsyConfigBean>(null) {

            @Override
            public void onSuccess( XsyConfigBean obj) {
                if (obj != null) {

                    //保存配置 setConfig
                    Gson gson = HttpMethods.getInstance().getGson();
                    String jsonBean = null;
                    // The whole bean is saved first inside try, so a serialization failure skips
                    // only this blob while the field saves below still run.
                    try {
                        jsonBean = gson.toJson(obj);
                        LogUtil.i(TAG,"jsonBean saved, length="+jsonBean.length() );
                        SpUtil.saveConfig(jsonBean);
                    } catch ( Exception e) {
                        e.printStackTrace();
                    }
                    // Each field is written only when non-empty, so a blank remote value keeps
                    // whatever SpUtil held before.
                    if (!TextUtils.isEmpty(obj.getWx_open_appid())){
                        SpUtil.saveShareWXAppid(obj.getWx_open_appid());
                    }
                    if (!TextUtils.isEmpty(obj.getQq_open_appid_android())){
                        SpUtil.saveShareQQAppid(obj.getQq_open_appid_android());
                    }

                    // A non-empty IM URL also gates the port and full IM host saves, which are
                    // stored as-is without checks of their own.
                    if (!TextUtils.isEmpty(obj.getImUrl())){
                        SpUtil.saveImIp(obj.getImUrl());
                        SpUtil.saveDkh(obj.getImPort());
                        SpUtil.saveIMHostApi(obj.getAllImUrl());
                    }
                    if (!TextUtils.isEmpty(obj.getImUpload())){
                        SpUtil.saveOss(obj.getImUpload());
                    }
                    if (!TextUtils.isEmpty(obj.getIm_appid())){
                        SpUtil.saveAppid(obj.getIm_appid());
                    }
                    // 小视频时长设置
                    int shortVideoMin = obj.getShort_video_time_min();
                    int shortVideoMax = obj.getShort_video_time_max();
                    // For example, min 15 and max 10 store 15 for both; min 5 and max 60 are
                    // stored unchanged.
                    if (shortVideoMax < shortVideoMin) {
                        shortVideoMax = shortVideoMin;
                    }
                    SpUtil.saveVideoMinTime(shortVideoMin);
                    SpUtil.saveVideoMaxTime(shortVideoMax);

                    if (!TextUtils.isEmpty(obj.getLive_video_licensekey())){
                        SpUtil.saveLiveUgckey(obj.getLive_video_licensekey());
                    }
                    if (!TextUtils.isEmpty(obj.getLive_video_licenseurl())){
                        SpUtil.saveLiveUgclicenceurl(obj.getLive_video_licenseurl());
                    }
                    if (!TextUtils.isEmpty(obj.getShort_video_licensekey())){
                        SpUtil.saveVideoUgckey(obj.getShort_video_licensekey());
                    }
                    if (!TextUtils.isEmpty(obj.getShort_video_licenseurl())){
                        SpUtil.saveVideoUgclicenceurl(obj.getShort_video_licenseurl());
                    }
                    // Called only after every value above has been stored.
                    initLiveVideo();
                }
            }

            @Override
            public void onFaile(String errorMsg, XsyConfigBean obj, Throwable throwable) {
                // A failure is only logged; no stored values change and initLiveVideo is not
                // called.
                Log.e(TAG, errorMsg, throwable);
            }
        });
    }

    private void initLiveVideo() {
    }

    /**
     * Posts to the UI thread, so it can be called from a callback thread; it finishes the activity
     * and then shows the toast.
     */
    private void error() {
        // 退出提示用户。
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
                ToastUtil.showToast("系统初始化错误");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes only to the splash fragment. super is not called, so the activity never
        // finishes on back by itself, and while mBaseFragment is null back does nothing.
        if (mBaseFragment!=null){
            mBaseFragment.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are still null when onCreate finished early on the brought-to-front flag,
        // hence the checks.
        if (mDisposable != null) {
            mDisposable.clear();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
