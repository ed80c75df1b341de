/*
 * Drop-down popup offering three choices, each reporting a fixed index to a single
 * IOnItemSelectListener: product_gohome sends 0, gouwuche sends 1 and jingdong sends 2. A caller
 * sets the listener with setItemListener, then calls showPopupWindow on an anchor view, which
 * opens or closes the popup.
 */
package com.shop.app.mall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.shop.app.R;

import common.app.utils.AllUtils;

public class SeachTypePopWindow extends PopupWindow {

	private Context context;
	private View contentView;
	LinearLayout productGohome, gouwuche;

	private IOnItemSelectListener mItemSelectListener;

	public void setItemListener(IOnItemSelectListener itemSelectListener) {
		mItemSelectListener = itemSelectListener;
	}

	public SeachTypePopWindow(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.seach_type_pop, null);
		setContentView(contentView);
		// The width is fixed at 60dp, converted to pixels, and the height follows the content.
		setWidth(AllUtils.dip2px(context, 60));
		setHeight(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		setFocusable(true);
		// Being focusable and outside-touchable lets a tap outside the popup, or the back key,
		// close it.
		setOutsideTouchable(true);
		update();
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.AnimationPreview);
		productGohome = contentView.findViewById(R.id.product_gohome);
		gouwuche = contentView.findViewById(R.id.gouwuche);
		// Each handler calls the listener directly, so setItemListener must have run before any
		// item is tapped.
		contentView.findViewById(R.id.jingdong).setOnClickListener(v -> {
			mItemSelectListener.choose(2);
		});

		productGohome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mItemSelectListener.choose(0);
			}
		});
		gouwuche.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mItemSelectListener.choose(1);
			}
		});
	}

	public void showPopupWindow(View parent) {
		// A call while the popup is shown closes it; otherwise the popup opens below the anchor,
		// shifted 10dp to the left.
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent, -AllUtils.dip2px(context, 10), 0);
		} else {
			this.dismiss();
		}
	}

	/**
	 * 弹出项选择监听器
	 */
	public interface IOnItemSelectListener {
		void choose(int select);
	}

}
