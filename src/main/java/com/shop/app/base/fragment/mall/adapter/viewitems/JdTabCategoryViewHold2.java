/*
 * Shows a row of category tabs above a swipeable pager, with a product-list fragment behind each
 * tab for one category. The constructor links the two both ways: selecting a page selects its tab,
 * and selecting a tab restyles its title and moves the pager. bind rebuilds tabs and fragments
 * only when the bean's must-change flag asks for it, then clears that flag. The static height, set
 * from outside, sizes the body before the pager adapter is attached.
 */
package com.shop.app.base.fragment.mall.adapter.viewitems;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mibetec.app.R;
import com.mibetec.app.activity.JdProductFragment;
import com.mibetec.app.bean.JdBaseCategoryBean;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;

import common.app.my.adapter.MyFragmentPagerAdapter;
import common.app.my.view.LazyViewPager;
import common.app.pojo.JdCategoryBean;

import java.util.ArrayList;

public class JdTabCategoryViewHold2 extends BaseViewHolder<JdBaseCategoryBean> {
    private TabLayout mTlMain;
    private LazyViewPager mViewPager;
    private View bodyview;
    private MyFragmentPagerAdapter mAdapter;


    /**
     * Rebuilt in step with the tabs, so index i in this list and tab i belong to the same
     * category.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

    private JdBaseCategoryBean data;
    /**
     * Shared by every instance and read in bind as the body height in pixels. If nothing has set
     * it, it stays 0 and the body gets zero height.
     */
    public static int height;

    public static JdTabCategoryViewHold2 createInstance(Context context, ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.jd_tabcategory_product, parent, false);
        return new JdTabCategoryViewHold2(itemView);
    }

    public JdTabCategoryViewHold2(View itemView) {
        super(itemView);
        mTlMain = itemView.findViewById(R.id.category_tab);
        mViewPager = itemView.findViewById(R.id.viewpage_product_list);
        bodyview = itemView.findViewById(R.id.item_body);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes. That selection runs
                // onTabSelected, which then asks the pager for the page it already shows.
                mTlMain.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //TabLayout.OnTabSelectedListener()选中事件监听器
        //onTabSelected (TabLayout.Tab tab)：选中了tab的逻辑
        //onTabUnselected (TabLayout.Tab tab)：没有选中tab的逻辑
        //onTabReselected (TabLayout.Tab tab)：再次选择了tab的逻辑
        mTlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView title = v.findViewById(R.id.category_name);
                    // Selected titles grow to 20 and turn bold; onTabUnselected sets them back to
                    // 15 and the default face.
                    title.setTextSize(20);
                    title.setTypeface(Typeface.DEFAULT_BOLD);

                }
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View v = tab.getCustomView();
                if (v != null) {
                    TextView title = v.findViewById(R.id.category_name);
                    title.setTextSize(15);
                    title.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    @Override
    public void bind(Context context, JdBaseCategoryBean bean) {
        // A null bean or an empty list returns before anything changes, so the tabs built by an
        // earlier bind stay shown.
        if (bean == null || bean.getList() == null || bean.getList().size() < 1) {
            return;
        }
        this.data = bean;
        // Clearing the flag means a later bind of the same bean, such as when the row scrolls back
        // into view, skips the rebuild and keeps the existing fragments.
        if (data.isMustChange()) {
            data.setMustChange(false);
            fragmentList.clear();
            mTlMain.removeAllTabs();
            JdCategoryBean categoryBean;
            JdProductFragment productFragment;
            View tabView;
            TextView title;

            for (int i = 0; i < data.getList().size(); i++) {

                tabView = LayoutInflater.from(context).inflate(R.layout.jd_tabcategory_item, null, false);
                View leftview = tabView.findViewById(R.id.left_view);
                ImageView chooseImg = tabView.findViewById(R.id.product_choose);
                title = tabView.findViewById(R.id.category_name);
                title.setTextColor(context.getResources().getColorStateList(R.color.jd_tab_category_color));

                chooseImg.setImageResource(R.drawable.jd_tabcategory_selector);
                // The first tab gets the selected style up front, so it looks selected before any
                // select event arrives.
                if (i == 0) {
                    title.setTextSize(20);
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                }
                categoryBean = (JdCategoryBean) data.getList().get(i);
                title.setText(categoryBean.getName());
                // Only the last tab shows left_view. With 3 categories, tabs 0 and 1 hide it and
                // tab 2 shows it.
                if (i == data.getList().size() - 1) {
                    leftview.setVisibility(View.VISIBLE);
                } else {
                    leftview.setVisibility(View.GONE);
                }
                mTlMain.addTab(mTlMain.newTab().setCustomView(tabView));
                // The cast above assumes every list element is a JdCategoryBean; each fragment is
                // then built from that category's link_objid.
                productFragment = JdProductFragment.newInstance(categoryBean.getLink_objid());
                fragmentList.add(productFragment);
            }

            bodyview.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
            // The context must be a FragmentActivity, since its support fragment manager hosts the
            // page fragments; any other context type throws ClassCastException here.
            mAdapter = new MyFragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(0);
            TabLayout.Tab tab0 = mTlMain.getTabAt(0);
            tab0.select();
            // Posting the scroll makes it run after the new tabs are laid out, so the strip starts
            // at its left edge.
            mTlMain.post(new Runnable() {
                @Override
                public void run() {
                    mTlMain.scrollTo(0, 0);
                }
            });

        }

    }
}
