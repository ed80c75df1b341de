/*
 * Row holder that shows navigation entries as a paged icon menu inside a MenuPageView.
 */
package com.mibetec.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mibetec.app.R;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.view.bannervew.MenuPageView;

import java.util.List;

public class JdMenuViewHold extends JdBaseViewHolder<List<NavBean>> {

    private MenuPageView mMenuPageView;

    /**
     * viewType is passed through but not used; inflating with attachToRoot false leaves it to
     * RecyclerView to add the row view.
     */
    public static JdMenuViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jd_menu_view_item,
                parent, false);
        return new JdMenuViewHold(view);
    }

    public JdMenuViewHold(View itemView) {
        super(itemView);
        mMenuPageView = itemView.findViewById(R.id.mall_menu_viewpage);
    }

    @Override
    public void bind(Context context, List<NavBean> docData) {
        // A null or empty list changes nothing, so a recycled holder keeps whatever menu it showed
        // last.
        if (docData != null && docData.size() != 0) {
            //固定为两行四列
            mMenuPageView.setRowColumnNum(2, 4);
            mMenuPageView.setImageResources(docData);
        }
    }
}
