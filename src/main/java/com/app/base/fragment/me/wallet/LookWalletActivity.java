/*
 * Shows the user's wallet balances. initData registers an observer on the view model's wallet
 * result and then requests it; the observer refills a list that the grid adapter shares. When the
 * count is odd, the first wallet is moved to a full-width row above the two-column grid, so the
 * grid always gets an even number of cells. Tapping that row opens the wallet detail screen with a
 * type and title extra, as the grid cells do.
 */
package com.app.base.fragment.me.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.R;
import com.app.base.fragment.me.api.MeViewModel;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.WalletBean;

import common.app.base.them.Eyes;
import common.app.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看余额
 */
public class LookWalletActivity extends BaseActivity<MeViewModel> {

    /**
     * Held by reference by the adapter, so it is only changed in place (clear, addAll, remove) and
     * never reassigned; a new list here would leave the adapter drawing the old one.
     */
    private List<WalletBean> mWalletData = new ArrayList<>();
    private LookWalletAdapter meWalletAdapter;
    private View oneWallet;
    private TextView walletName;
    private TextView walletAmount;
    private RecyclerView walletList;
    /**
     * Assigned only in the odd-count branch of the observer; the header click handler dereferences
     * it, so it relies on the header being shown only after that branch ran.
     */
    private WalletBean oneWalletBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        Eyes.setTranslucent(this);
        return R.layout.activity_look_wallet;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        // The window is made translucent in initContentView, so without this status-bar-height
        // padding the top bar would sit under the status bar.
        findViewById(R.id.top_view).setPadding(0, Eyes.getStatusBarHeight(this), 0, 0);

        findViewById(R.id.imgBack).setOnClickListener(v -> {
            finish();
        });

        oneWallet = findViewById(R.id.one_wallet);
        walletName = findViewById(R.id.wallet_name);
        walletAmount = findViewById(R.id.wallet_amount);
        walletList = findViewById(R.id.wallet_list);


        oneWallet.setOnClickListener(v -> {
            Intent intent = new Intent(LookWalletActivity.this, WalletDetailActivity.class);
            // A money type of "xiaofz" (any case) is sent to the detail screen as "fxfmoney"; any
            // other type passes through unchanged.
            if(oneWalletBean.getMoney_type().equalsIgnoreCase("xiaofz")){
                intent.putExtra("wallet_type", "fxfmoney");
            }else{
                intent.putExtra("wallet_type", oneWalletBean.getMoney_type());
            }

            intent.putExtra("wallet_title", oneWalletBean.getName());
            startActivity(intent);
        });

        meWalletAdapter = new LookWalletAdapter(this, mWalletData);
        GridLayoutManager manager = new GridLayoutManager(LookWalletActivity.this, 2);
        walletList.setLayoutManager(manager);
        walletList.setAdapter(meWalletAdapter);

    }

    @Override
    public void initData() {
        super.initData();

        // Registered before the request below so the result it triggers is observed.
        getViewModel().observe(getViewModel().getWalletInfo, walletBeans -> {
            mWalletData.clear();
            mWalletData.addAll(walletBeans.getMoney_show());

            // With an odd count the first wallet is shown on its own row above the grid
            if(mWalletData.size() % 2 == 0){
                oneWallet.setVisibility(View.GONE);
            }else{
                oneWallet.setVisibility(View.VISIBLE);
                oneWalletBean = mWalletData.get(0);
                walletName.setText(oneWalletBean.getName());
                walletAmount.setText(oneWalletBean.getValue());
                // Removed after its fields are copied into the header, so the same wallet is not
                // also drawn in the grid.
                mWalletData.remove(0);
            }

            // A full refresh is needed because the shared list was rewritten in place.
            meWalletAdapter.notifyDataSetChanged();
        });

        getViewModel().getLookWallet();
    }
}
