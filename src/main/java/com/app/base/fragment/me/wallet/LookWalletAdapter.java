/*
 * Binds each wallet to a grid cell showing its name and balance, plus a transfer button shown only
 * when transfer_open is 1. The list is the caller's own instance, so the caller edits it and then
 * calls notifyDataSetChanged to refresh the grid. A tap on the cell opens the wallet detail screen
 * and a tap on the button opens the transfer screen. Both send the same wallet_type and
 * wallet_title extras, with "xiaofz" mapped to "fxfmoney".
 */
package com.app.base.fragment.me.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.R;
import com.app.my.TransferAccounts;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.WalletBean;

import java.util.ArrayList;
import java.util.List;

public class LookWalletAdapter extends RecyclerView.Adapter<LookWalletAdapter.ViewHolder> {

    /**
     * The empty initial list is replaced in the constructor by the caller's list, which is stored
     * as is, not copied.
     */
    private List<WalletBean> list = new ArrayList<>();
    private Context mContext;

    public LookWalletAdapter(Context context, List<WalletBean> list){
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public LookWalletAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the item root's layout params resolve, but the view is not
        // attached, because RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_look_wallet, parent, false);
        return new LookWalletAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LookWalletAdapter.ViewHolder viewHolder, int position) {
        WalletBean bean = list.get(position);
        viewHolder.walletName.setText(bean.getName());
        viewHolder.walletAmount.setText(bean.getValue());


        // Reset to hidden before the check because holders are recycled; a holder last bound to a
        // transfer-enabled wallet would otherwise keep its button visible.
        viewHolder.zhuanzhang.setVisibility(View.GONE);
        if(bean.getTransfer_open() == 1){
            viewHolder.zhuanzhang.setVisibility(View.VISIBLE);
        }

        // Each bind replaces the listeners, so a recycled view always acts on the wallet now bound
        // to it, not on an earlier one.
        viewHolder.itemBody.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WalletDetailActivity.class);
            if(bean.getMoney_type().equalsIgnoreCase("xiaofz")){
                intent.putExtra("wallet_type", "fxfmoney");
            }else{
                intent.putExtra("wallet_type", bean.getMoney_type());
            }
            intent.putExtra("wallet_title", bean.getName());
            mContext.startActivity(intent);
        });

        viewHolder.zhuanzhang.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TransferAccounts.class);
            // The transfer screen gets the same type mapping and title as the detail screen.
            if(bean.getMoney_type().equalsIgnoreCase("xiaofz")){
                intent.putExtra("wallet_type", "fxfmoney");
            }else{
                intent.putExtra("wallet_type", bean.getMoney_type());
            }
            intent.putExtra("wallet_title", bean.getName());
            mContext.startActivity(intent);

        });
    }

    @Override
    public int getItemCount() {
        // When used by the wallet screen, this count excludes the wallet moved to the header row.
        return list.size();
    }

    /**
     * Looks each child view up once per inflated item, so rebinding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private View itemBody;
        private TextView walletAmount;
        private TextView walletName;
        private TextView zhuanzhang;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBody = itemView.findViewById(R.id.item_body);
            walletAmount = itemView.findViewById(R.id.wallet_amount);
            walletName = itemView.findViewById(R.id.wallet_name);
            zhuanzhang = itemView.findViewById(R.id.zhuanzhang);
        }
    }
}
