package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;
import com.shop.app.base.fragment.mall.model.HomeMallNum;

/**
 * The mall's product counts: all products and the new ones.
 */
public class MallProductNumViewHold extends BaseViewHolder<HomeMallNum> {
    private final TextView mText;

    public MallProductNumViewHold(View itemView) {
        super(itemView);
        mText = itemView.findViewById(R.id.row_text);
    }

    public static MallProductNumViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new MallProductNumViewHold(LayoutInflater.from(context).inflate(R.layout.mall_text_row, parent, false));
    }

    @Override
    public void bind(Context context, HomeMallNum data) {
        mContext = context;
        if (data == null || data.getProduct_count() == null) {
            return;
        }
        mText.setText(context.getString(R.string.mall_home_num, data.getProduct_count().getProduct_total(),
                data.getProduct_count().getProduct_new_total()));
    }
}
