/*
 * Adapter for the order confirmation list. getView builds each supplier row from its bean, adds
 * one child row per product and one radio button per delivery way from the first delivery entry,
 * and wires every editable field through bind so typing writes back into the bean. Tapping the
 * pickup text reports the row position to the listener set by setSinceListener.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.shop.app.R;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products_delivery_list;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products_product_list;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products_wuliu;

import common.app.my.interfaces.NoticeListener;

import java.util.List;

/**
 * One row per supplier of the order: its products, the way it is sent, the pickup point, the
 * remark and (by is_show) the phone or the power number and city the order needs. What the user
 * types goes straight into the supplier's bean.
 */
public class ConfirmOrderNewAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The caller's list, held without copying; its beans change as the user types and picks a
     * delivery way.
     */
    private final List<ConfirmOrderBean_list_products> mList;
    private NoticeListener mSinceListener;

    public ConfirmOrderNewAdapter(Context context, List<ConfirmOrderBean_list_products> list) {
        mContext = context;
        mList = list;
    }

    public void setSinceListener(NoticeListener listener) {
        mSinceListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows hold typed text bound to their bean, so each is made afresh.
        View view = LayoutInflater.from(mContext).inflate(R.layout.confirmorder_item_new, parent, false);
        ConfirmOrderBean_list_products item = mList.get(position);
        ((TextView) view.findViewById(R.id.sup_name)).setText(item.getSup_name());
        ((TextView) view.findViewById(R.id.yunfei)).setText(mContext.getString(R.string.confirm_order_yunfei, item.getYunfei_total()));
        LinearLayout products = view.findViewById(R.id.product_list);
        RadioGroup wuliuGroup = view.findViewById(R.id.wuliu_group);
        List<ConfirmOrderBean_list_products_delivery_list> delivery = item.getDelivery_list();
        if (delivery != null && !delivery.isEmpty()) {
            // Only the first delivery entry supplies both the products and the delivery ways; a
            // null or empty delivery list leaves both areas blank.
            for (ConfirmOrderBean_list_products_product_list product : delivery.get(0).getProduct_list()) {
                View row = LayoutInflater.from(mContext).inflate(R.layout.confirmorder_product_item, products, false);
                ((TextView) row.findViewById(R.id.product_name)).setText(product.getProduct_name());
                ((TextView) row.findViewById(R.id.product_price)).setText(product.getSymbol_price() + product.getSell_price());
                ((TextView) row.findViewById(R.id.product_num)).setText("x" + product.getTotal_num());
                products.addView(row);
            }
            List<ConfirmOrderBean_list_products_wuliu> wuliu = delivery.get(0).getLogis_type();
            if (wuliu != null) {
                for (ConfirmOrderBean_list_products_wuliu way : wuliu) {
                    // Each button's checked state comes from the bean's isselect flag.
                    RadioButton button = new RadioButton(mContext);
                    button.setText(way.getName());
                    wuliuGroup.addView(button);
                    button.setChecked(way.isselect());
                    // A tap marks only the tapped way as selected in the beans, compared by
                    // identity, so the choice survives the row being rebuilt; for ways A, B and C
                    // with B tapped, the flags become false, true, false.
                    button.setOnClickListener(v -> {
                        for (ConfirmOrderBean_list_products_wuliu other : wuliu) {
                            other.setIsselect(other == way);
                        }
                    });
                }
            }
        }
        TextView ziti = view.findViewById(R.id.ziti);
        // With no pickup point set, a fixed label is shown instead.
        ziti.setText(item.getZiti() == null ? mContext.getString(R.string.confirm_order_ziti_none) : item.getZiti().getName());
        ziti.setOnClickListener(v -> {
            if (mSinceListener != null) {
                // Only the row position is passed to the listener.
                mSinceListener.setChecked(position);
            }
        });
        bind(view.findViewById(R.id.desc), item.getDesc(), item::setDesc);
        EditText phone = view.findViewById(R.id.phone);
        EditText powerNumber = view.findViewById(R.id.power_number);
        EditText addressDetail = view.findViewById(R.id.address_detail);
        // is_show 1 shows the phone field, 2 shows the power number and address fields, and any
        // other value hides all three. Hidden fields are still bound, so the values in their beans
        // are kept.
        phone.setVisibility(item.getIs_show() == 1 ? View.VISIBLE : View.GONE);
        powerNumber.setVisibility(item.getIs_show() == 2 ? View.VISIBLE : View.GONE);
        addressDetail.setVisibility(item.getIs_show() == 2 ? View.VISIBLE : View.GONE);
        bind(phone, item.getPhone(), item::setPhone);
        bind(powerNumber, item.getPower_number(), item::setPower_number);
        bind(addressDetail, item.getAddress_detail(), item::setAddress_detail);
        return view;
    }

    private interface Setter {
        void set(String value);
    }

    /**
     * Fills the field from the bean only when the bean has text, then writes every later change
     * back to the bean, trimmed. Each freshly made EditText gets exactly one watcher. Example:
     * typing "  abc " stores "abc".
     */
    private static void bind(EditText edit, String value, Setter setter) {
        if (!TextUtils.isEmpty(value)) {
            edit.setText(value);
        }
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the bean always holds the latest trimmed text, an
                // empty string once the field is cleared.
                setter.set(s.toString().trim());
            }
        });
    }
}
