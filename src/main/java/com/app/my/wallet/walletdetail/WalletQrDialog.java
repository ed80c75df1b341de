/*
 * Reuses the generic alert layout to show a coin address. The constructor inflates the layout and
 * fills its message with the address, leaving a single button that closes the dialog.
 */
package com.app.my.wallet.walletdetail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.R;

/**
 * The deposit address of a coin wallet, to transfer coins in.
 */
public class WalletQrDialog extends Dialog {
    public WalletQrDialog(Context context, String address) {
        super(context, R.style.dialog);
        View view = View.inflate(context, R.layout.dialog_my_alert, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.alert_message)).setText(context.getString(R.string.wallet_coin_address, address));
        // The message comes from the wallet_coin_address resource with the address inserted. The
        // no button is hidden, so only the yes button remains, and it just dismisses.
        view.findViewById(R.id.alert_no).setVisibility(View.GONE);
        view.findViewById(R.id.alert_yes).setOnClickListener(v -> dismiss());
    }
}
