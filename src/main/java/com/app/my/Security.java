/*
 * Shows the account security settings and sends taps to the matching screens: real-name
 * authentication is opened through ActivityRouter by class name, while bound account, bound bank
 * card and password change are started directly. The security-question item goes to a phone check
 * or a question check depending on the account's flag. The back button of the title bar finishes
 * the screen.
 */
package com.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.R;
import com.app.my.settingsecurity.CheckPhoneActivity;
import com.app.my.settingsecurity.CheckSecurityActivity;

import common.app.ActivityRouter;
import common.app.AppApplication;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.SettingItem;
import common.app.ui.view.TitleBarView;

public class Security extends BaseActivity {

    private Intent intent;

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;


    @BindView(R.id.bangdingyinhangka)
    SettingItem bangdingyinhangka;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
    }


    @OnClick({R.id.authent, R.id.bangdingzhanghao, R.id.security, R.id.bangdingyinhangka, R.id.renzheng, R.id.xiugaimima, R.id.renzheng1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authent://用户实名认证
                ActivityRouter.startActivity(this, "com.app.my.authentication.AuthenticationMVVM");
                break;
            case R.id.bangdingzhanghao:
                intent = new Intent(this, BindAccount.class);
                startActivity(intent);
                break;
            case R.id.security://密保问题设置
                // A value of 0 sends the user through the phone check first; any other value goes
                // straight to the question check.
                if (AppApplication.getInstance().getAccount().getIs_set_question() == 0) {
                    intent = new Intent(this, CheckPhoneActivity.class);
                } else {
                    intent = new Intent(this, CheckSecurityActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.bangdingyinhangka:
                intent = new Intent(this, BindBank.class);
                startActivity(intent);
                break;
            case R.id.xiugaimima://修改密码
                intent = new Intent(this, ModifyPassword.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.security_setting;
    }
}
