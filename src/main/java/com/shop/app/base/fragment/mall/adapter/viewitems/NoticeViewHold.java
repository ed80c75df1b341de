/*
 * Fills a ViewFlipper from the mall_notice_item layout with one text line per notice title. Every
 * non-empty bind clears the flipper and inflates a mall_notice_line for each notice. It then
 * decides whether to start or stop flipping. OneLineNoticeViewHold inherits all of this.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

import common.app.base.fragment.mall.model.NoticeBean;

import java.util.List;

/**
 * The notices: one title a page, flipping when there are several. Null or empty data keeps them.
 */
public class NoticeViewHold extends BaseViewHolder<List<NoticeBean.DataBean>> {
    private final ViewFlipper mFlipper;

    public NoticeViewHold(View itemView) {
        super(itemView);
        mFlipper = itemView.findViewById(R.id.notice_flipper);
    }

    public static NoticeViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new NoticeViewHold(LayoutInflater.from(context).inflate(R.layout.mall_notice_item, parent, false));
    }

    @Override
    public void bind(Context context, List<NoticeBean.DataBean> data) {
        mContext = context;
        if (data == null || data.isEmpty()) {
            return;
        }
        // Cleared first, so rebinding a recycled holder does not append a second set of titles.
        mFlipper.removeAllViews();
        for (NoticeBean.DataBean notice : data) {
            TextView title = (TextView) LayoutInflater.from(context).inflate(R.layout.mall_notice_line, mFlipper, false);
            title.setText(notice.getTitle());
            mFlipper.addView(title);
        }
        // Flips only with two or more lines. A single notice stops any flipping left over from a
        // longer earlier list.
        if (mFlipper.getChildCount() > 1) {
            mFlipper.startFlipping();
        } else {
            mFlipper.stopFlipping();
        }
    }
}
