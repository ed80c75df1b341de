/*
 * Lists the user's bank cards and lets the user make one the default by tapping it, or delete it
 * after confirming a dialog opened by a long-press; the action button opens AddBankCard. The cards
 * field mirrors the rows shown, position for position, so a clicked position picks the card id to
 * send. load runs on every onResume, which refreshes the list on return from the add screen, and
 * cardCall reloads after each successful change.
 */
package com.app.my;

import android.content.Intent;
import android.os.Bundle;

import com.app.R;
import com.app.model.AppApiRepository;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.util.ToastUtil;
import common.app.my.view.MyAlertDialog;
import common.app.pojo.BankCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The user's bank cards: tap one to make it the default, long-press to delete it, add a new one.
 */
public class BindBank extends WalletListScreen {
    /**
     * Cards in the same order as the displayed rows. The click handlers index this list by list
     * position, so it has to be refilled together with showRows.
     */
    private final List<BankCard.Card> cards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_wallet_simple_list);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setText(getString(R.string.bank_card_title));
        showAction(getString(R.string.bank_card_add), v -> startActivity(new Intent(this, AddBankCard.class)));
        listView.setOnItemClickListener((parent, view, position, id) ->
                cardCall(true, cards.get(position).getId()));
        // Returning true consumes the long-press, so the plain item click, which would set the
        // default, does not also fire.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            MyAlertDialog dialog = new MyAlertDialog(this, getString(R.string.bank_card_delete));
            dialog.setonclick(new MyAlertDialog.Onclick() {
                @Override
                public void Yes() {
                    dialog.dismiss();
                    // Deletion goes through cardCall with setDefault false, which reloads the list
                    // once the server accepts it.
                    cardCall(false, cards.get(position).getId());
                }

                @Override
                public void No() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once at creation picks up a card added on AddBankCard when
        // the user comes back.
        load();
    }

    private void load() {
        AppApiRepository.getInstance().getBankCardList(new TreeMap<>(), new ApiNetResponse<BankCard>(this) {
            @Override
            public void onSuccess(BankCard data) {
                // Clearing first means a null answer or a null list leaves both cards and the rows
                // empty, so showRows shows the no-data view.
                cards.clear();
                List<String[]> list = new ArrayList<>();
                if (data != null && data.list != null) {
                    cards.addAll(data.list);
                    for (BankCard.Card card : data.list) {
                        // Each row shows the card's name as title, its card number as description,
                        // and the default label only on the default card. text() turns null
                        // strings into empty ones.
                        list.add(new String[]{text(card.getName()), text(card.getBankcard()),
                                card.isDefault() ? getString(R.string.bank_card_default) : ""});
                    }
                }
                showRows(list);
            }

            @Override
            public void onFaile(String info, BankCard data, Throwable t) {
                ToastUtil.showToast(info);
            }
        });
    }

    /** Makes the card the default one, or deletes it; then reloads the list. */
    private void cardCall(boolean setDefault, String cardId) {
        // Both server calls take the same single id parameter.
        Map<String, Object> params = new TreeMap<>();
        params.put("id", cardId);
        ApiNetResponse<Object> callback = new ApiNetResponse<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(getString(R.string.caozuo_success));
                load();
            }

            @Override
            public void onFaile(String info, Object data, Throwable t) {
                ToastUtil.showToast(info);
            }
        };
        // One callback serves both operations: on success it shows the general success toast and
        // reloads, and on failure it shows the server's message.
        if (setDefault) {
            AppApiRepository.getInstance().setDefaultBankCard(params, callback);
        } else {
            AppApiRepository.getInstance().delBankCard(params, callback);
        }
    }
}
