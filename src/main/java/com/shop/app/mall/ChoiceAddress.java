/*
 * Fetches the user's address list from MallDataRepository, shows it as single-choice rows, and
 * ends with RESULT_OK and the tapped address's id under extra "id". initView sets up the list and
 * its click handler, and initData's request fills mList and the adapter. The click handler looks
 * up mList by row position, so mList and the adapter's lines must stay in the same order.
 */
package com.shop.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.shop.app.R;
import com.shop.app.model.MallDataRepository;
import com.shop.app.my.beans.AddressBean;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.BaseActivity;
import common.app.mall.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's delivery addresses (the one of extra selectAddressID ticked); a tap returns its
 * id as extra "id".
 */
public class ChoiceAddress extends BaseActivity {
    private ListView mListView;
    /**
     * Kept in the same order as the adapter's lines; it is cleared and refilled on each successful
     * load.
     */
    private final List<AddressBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_choice_address);
    }

    @Override
    protected void initView() {
        super.initView();
        mListView = findViewById(R.id.address_list);
        // Single choice mode is what lets setItemChecked below show one ticked row.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("id", mList.get(position).getId());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String selected = getIntent().getStringExtra("selectAddressID");
        MallDataRepository.getInstance().getAddrList(new ApiNetResponse<List<AddressBean>>(this) {
            @Override
            public void onSuccess(List<AddressBean> obj) {
                List<String> lines = new ArrayList<>();
                mList.clear();
                // A null result leaves an empty list and an empty adapter instead of failing.
                if (obj != null) {
                    mList.addAll(obj);
                }
                for (AddressBean bean : mList) {
                    // Each row is name and mobile on one line, then the address parts joined
                    // without separators on the next.
                    lines.add(bean.getName() + " " + bean.getMobile() + "\n" + bean.getProvince() + bean.getCity()
                            + bean.getCounty() + bean.getTown() + bean.getDetail());
                }
                mListView.setAdapter(new ArrayAdapter<>(ChoiceAddress.this, android.R.layout.simple_list_item_single_choice, lines));
                for (int i = 0; i < mList.size(); i++) {
                    // Compares each address id with the passed selectAddressID; a null extra
                    // matches nothing, so no row is ticked.
                    if (mList.get(i).getId().equals(selected)) {
                        mListView.setItemChecked(i, true);
                    }
                }
            }

            @Override
            public void onFaile(String errorMsg, List<AddressBean> obj, Throwable throwable) {
                // On failure the list keeps whatever it showed before; only the error message
                // appears.
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
