/*
 * Feeds the nav entries to the MenuPageView inside jd_menu_view_item. On every non-empty bind it
 * sets the page grid size and then the entries. The paging itself is done by MenuPageView.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.view.bannervew.MenuPageView;

import java.util.List;

/**
 * The menu: the nav entries in pages of two rows of four. Null or empty data keeps the menu.
 */
public class MenuViewHold extends BaseViewHolder<List<NavBean>> {
    private final MenuPageView mMenuPageView;

    public MenuViewHold(View itemView) {
        super(itemView);
        mMenuPageView = itemView.findViewById(R.id.mall_menu_viewpage);
    }

    public static MenuViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        return new MenuViewHold(LayoutInflater.from(context).inflate(R.layout.jd_menu_view_item, parent, false));
    }

    @Override
    public void bind(Context context, List<NavBean> data) {
        mContext = context;
        if (data == null || data.isEmpty()) {
            return;
        }
        // Two rows of four make eight entries a page. With twenty entries, that gives two full
        // pages and four entries on a third.
        mMenuPageView.setRowColumnNum(2, 4);
        mMenuPageView.setImageResources(data);
    }
}
