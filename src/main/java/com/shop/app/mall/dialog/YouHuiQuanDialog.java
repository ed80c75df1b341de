/*
 * Shows the coupons as a single-choice list of their condition texts. When the finish handler
 * runs, it passes the checked coupon to the listener and closes the dialog. setList may come
 * before or after the view exists: the coupons are copied into mList, and fill draws only once
 * listView is bound, with onCreateView calling fill again. The setters return the dialog so calls
 * can be chained.
 */
package com.shop.app.mall.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.shop.app.R;
import com.shop.app.mall.bean.QuanBean;

import common.app.base.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the coupons of an order; the one ticked is reported by the finish button.
 */
public class YouHuiQuanDialog extends BaseDialogFragment {
    /**
     * These three are null until ButterKnife binds them in onCreateView.
     */
    TextView tvTitle;
    ListView listView;
    Button btWanCheng;
    private final List<QuanBean> mList = new ArrayList<>();
    private ChooseQuanListener mListener;

    public interface ChooseQuanListener {
        void choose(QuanBean bean);
    }

    public static YouHuiQuanDialog newInstance() {
        return new YouHuiQuanDialog();
    }

    public YouHuiQuanDialog showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
        return this;
    }

    public YouHuiQuanDialog setList(List<QuanBean> list) {
        mList.clear();
        // Copies the coupons, so later changes to the caller's list don't reach the dialog; a null
        // list makes addAll throw.
        mList.addAll(list);
        fill();
        return this;
    }

    public YouHuiQuanDialog setChooseQuanListener(ChooseQuanListener listener) {
        mListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_youhuiquan, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Single choice mode lets getCheckedItemPosition report the ticked row.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fill();
        return view;
    }

    private void fill() {
        // Before the view exists there is nothing to fill; onCreateView calls fill again once it
        // does.
        if (listView == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (QuanBean bean : mList) {
            names.add(bean.getLimit_amount_str());
        }
        // Rows follow mList order, so a checked position indexes mList directly.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, names));
    }

    /**
     * Reports the checked coupon only if a row is checked and a listener is set. The dialog closes
     * in every case, so finishing with no tick picks nothing.
     */
    void onViewClicked() {
        int position = listView.getCheckedItemPosition();
        if (position != ListView.INVALID_POSITION && mListener != null) {
            mListener.choose(mList.get(position));
        }
        dismiss();
    }
}
