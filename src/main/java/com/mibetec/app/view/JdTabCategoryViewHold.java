/*
 * Row holder that shows product categories as a TabLayout linked to a pager with one
 * JdProductFragment per category. On bind it builds one custom tab view and one fragment per
 * category, but only while the bean's mustChange flag is set. Two listeners keep the tabs and the
 * pager in step and switch the tab text between a large bold style and a normal style. The page
 * area's height comes from the static height field, which must be set before bind runs.
 */
package com.mibetec.app.view;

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

import common.app.my.adapter.MyFragmentPagerAdapter;
import common.app.my.view.LazyViewPager;
import common.app.pojo.JdCategoryBean;

import java.util.ArrayList;

public class JdTabCategoryViewHold extends JdBaseViewHolder<JdBaseCategoryBean> {

    private MyFragmentPagerAdapter mAdapter;
    private TabLayout mTlMain;
    private LazyViewPager mViewPager;
    /**
     * Reused across rebuilds and cleared before each refill, so fragment indexes always match tab
     * indexes.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private View bodyview;
    private JdBaseCategoryBean data;
    /**
     * Shared by every instance and 0 until assigned; if bind runs first, the page area is given
     * zero height.
     */
    public static int height;

    public static JdTabCategoryViewHold createInstance(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jd_tabcategory_product, parent, false);
        return new JdTabCategoryViewHold(view);
    }

    public JdTabCategoryViewHold(View itemView) {
        super(itemView);
        mTlMain = itemView.findViewById(R.id.category_tab);
        mViewPager = itemView.findViewById(R.id.viewpage_product_list);
        bodyview = itemView.findViewById(R.id.item_body);

        // A swipe selects the matching tab, and selecting a tab moves the pager; the loop stops
        // because reselecting a tab that is already selected goes to onTabReselected, which does
        // nothing.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab; tabs and pages are added in
                // the same loop, so their counts match.
                mTlMain.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs built in bind have a custom view; the sizes 20 and 15 here match the
                // styles that bind sets up.
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.category_name);
                    textView.setTextSize(20);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                int i = tab.getPosition();
                mViewPager.setCurrentItem(i);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.category_name);
                    textView.setTextSize(15);
                    textView.setTypeface(Typeface.DEFAULT);
                }
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void bind(Context context, JdBaseCategoryBean data) {
        //设置值
        if (data == null || data.getList() == null || data.getList().size() < 1) {
            return;
        }
        this.data = data;
        // The flag is cleared before rebuilding, so binding the same bean again, for example after
        // scrolling back, keeps the existing tabs and fragments; a new bean starts true and forces
        // a rebuild.
        if (data.isMustChange()) {
            data.setMustChange(false);
            fragmentList.clear();
            mTlMain.removeAllTabs();
            for (int i = 0; i < data.getList().size(); i++) {
                // Inflated with no parent, so the root's layout params are dropped and TabLayout
                // supplies its own.
                View item_tab = LayoutInflater.from(context).inflate(R.layout.jd_tabcategory_item, null, false);
                View leftView = item_tab.findViewById(R.id.left_view);
                ImageView iv_photo = item_tab.findViewById(R.id.product_choose);
                TextView title = item_tab.findViewById(R.id.category_name);
                title.setTextColor(context.getResources().getColorStateList(R.color.jd_tab_category_color));
                iv_photo.setImageResource(R.drawable.jd_tabcategory_selector);

                // The first tab is styled as selected here because TabLayout selects the first tab
                // it adds, and the later select() on it then reaches onTabReselected instead of
                // onTabSelected.
                if (i == 0) {
                    title.setTextSize(20);
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                }

                JdCategoryBean category = data.getList().get(i);
                title.setText(category.getName());
                // Only the last tab shows leftView; with three categories, index 2 is visible and
                // indexes 0 and 1 are gone.
                if(i==data.getList().size()-1){
                    leftView.setVisibility(View.VISIBLE);
                }else{
                    leftView.setVisibility(View.GONE);
                }
                mTlMain.addTab(mTlMain.newTab().setCustomView(item_tab));
                // Each fragment is built from its category's link_objid and added at the same
                // index as its tab.
                JdProductFragment fragment = JdProductFragment.newInstance(category.getLink_objid());
                fragmentList.add(fragment);
            }

            //设置中间部分的布局高度
            bodyview.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            //给ViewPager设置适配器
            mAdapter = new MyFragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(0);
            mTlMain.getTabAt(0).select();
            // Posted so the scroll runs after the new tabs are laid out, which puts the tab strip
            // back at its left edge.
            mTlMain.post(new Runnable() {
                @Override
                public void run() {
                    mTlMain.scrollTo(0, 0);
                }
            });
        }
    }
}
