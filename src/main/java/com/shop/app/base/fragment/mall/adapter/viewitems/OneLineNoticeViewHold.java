package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.R;

/**
 * The notices of the mall home: one line that flips through the titles.
 */
public class OneLineNoticeViewHold extends NoticeViewHold {

    public OneLineNoticeViewHold(View itemView) {
        super(itemView);
    }

    public static OneLineNoticeViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new OneLineNoticeViewHold(LayoutInflater.from(context).inflate(R.layout.mall_notice_item, parent, false));
    }
}
