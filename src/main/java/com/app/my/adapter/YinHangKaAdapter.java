/*
 * ListView adapter for choosing a bank card. Each row shows the card's name as title and its card
 * number as description, in a reused or newly inflated item_two_line row. The list is held by
 * reference, and getItem returns the card itself, so a click position maps straight to a card.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;

import common.app.pojo.BankCard;

import java.util.List;

/**
 * The user's bank cards to choose from: bank name and card number.
 */
public class YinHangKaAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<BankCard.Card> mCards;

    public YinHangKaAdapter(Context context, List<BankCard.Card> cards) {
        mContext = context;
        mCards = cards;
    }

    @Override
    public int getCount() {
        return mCards.size();
    }

    @Override
    public BankCard.Card getItem(int position) {
        return mCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the title and description are set, so the extra text view keeps its layout default.
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.item_two_line, null);
        BankCard.Card card = mCards.get(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(card.getName());
        ((TextView) view.findViewById(R.id.item_desc)).setText(card.getBankcard());
        return view;
    }
}
