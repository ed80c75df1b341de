/*
 * Shows the VIP detail screen under a translucent status bar, with back, share and a "more" menu
 * all wired in onCreate. The share button passes the current account's user name to AppShare and
 * toasts on success or cancel. The menu position chosen picks one of three actions: broadcast a
 * notice and finish every activity, open the shopping cart, or open search.
 */
package com.app.base.fragment.me;

import android.content.Intent;
import android.os.Bundle;

import com.app.R;
import com.shop.app.mall.Search;
import com.shop.app.mall.VipMenuPopWindow;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;
import com.tencent.tauth.UiError;

import common.app.AppApplication;
import common.app.RxBus;
import common.app.base.share.AppShare;
import common.app.base.share.ShareListener;
import common.app.base.them.Eyes;
import common.app.mall.util.ToastUtil;
import common.app.mvvm.base.BaseActivity;
import common.app.my.RxNotice;

public class LookVipActivity extends BaseActivity {

    private VipMenuPopWindow menuPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Eyes.setTranslucent(this);
        setContentView(R.layout.activity_vip_detail);
        // Top padding equals the status bar height, so the top bar sits below the translucent
        // status bar.
        findViewById(R.id.top_view).setPadding(0, Eyes.getStatusBarHeight(this), 0, 0);
        // Created once and reused for every tap on the more button.
        menuPopWindow = new VipMenuPopWindow(this);

        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        findViewById(R.id.look_vip_more).setOnClickListener(v -> menuPopWindow.showPopupWindow(v));
        findViewById(R.id.look_vip_share).setOnClickListener(v -> {
            String userName = AppApplication.getInstance().getAccount().userName;
            new AppShare(this).show("share", userName, new ShareListener() {
                @Override
                public void shareSuccess() {
                    ToastUtil.showToast("分享成功");
                }

                @Override
                public void shareFailure(UiError uiError) {

                }

                @Override
                public void shareCancel() {
                    ToastUtil.showToast("分享取消");
                }
            });
        });
        menuPopWindow.setItemListener(new VipMenuPopWindow.IOnItemSelectListener() {
            @Override
            public void choose(int position) {
                // Positions outside 0 to 2 are ignored. Position 0 posts RxNotice(17) on RxBus
                // before finishing every activity through AppApplication.
                switch (position) {
                    case 0:
                        RxBus.getInstance().post(new RxNotice(17));
                        AppApplication.finishAllActivity();
                        break;
                    case 1:
                        startActivity(ShoppingCartFragment.getIntent(LookVipActivity.this));
                        break;
                    case 2:
                        startActivity(new Intent(LookVipActivity.this, Search.class));
                        break;
                }
            }
        });
    }
}
