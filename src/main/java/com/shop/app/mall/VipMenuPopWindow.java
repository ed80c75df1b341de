/*
 * A drop-down popup whose three entries each close it and then report their index to the listener
 * set by setItemListener. It is focusable and dismisses on outside touches, with a transparent
 * background drawable set alongside. showPopupWindow toggles it against the anchor.
 */
package com.shop.app.mall;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.shop.app.R;

/**
 * The VIP page's "more" menu: mall home (0), cart (1), search (2), reported through the listener;
 * a choice closes the menu.
 */
public class VipMenuPopWindow extends PopupWindow {
    private IOnItemSelectListener mItemSelectListener;

    public VipMenuPopWindow(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.vip_menu_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        int[] ids = {R.id.vip_menu_home, R.id.vip_menu_cart, R.id.vip_menu_search};
        for (int i = 0; i < ids.length; i++) {
            // A copy of i for the lambda. The index in ids is the position passed to choose, so
            // reordering ids changes the reported numbers.
            int position = i;
            view.findViewById(ids[i]).setOnClickListener(v -> {
                dismiss();
                // With no listener set, a tap only closes the menu.
                if (mItemSelectListener != null) {
                    mItemSelectListener.choose(position);
                }
            });
        }
    }

    public void setItemListener(IOnItemSelectListener itemSelectListener) {
        mItemSelectListener = itemSelectListener;
    }

    /** A toggle: shows the menu below the anchor, or closes it when open. */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }

    public interface IOnItemSelectListener {
        void choose(int position);
    }
}
