/*
 * Shows a row of category tabs over a paged list, where each page is a MallClassFragment for one
 * category, as a single RecyclerView item. The constructor wires two listeners so that paging and
 * tab selection follow each other: a page change selects its tab, and a tab selection moves the
 * pager and restyles the labels. bind rebuilds the tabs, fragments and pager adapter only when the
 * bean's mustChange flag is set, and it clears that flag, so binding the same bean again keeps the
 * current page. The static height must be set before a rebuild, because it sizes the item body.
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
import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.base.BaseViewHolder;
import com.shop.app.base.fragment.mall.adapter.bean.BaseCategoryBean;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.fragment.MallClassFragment;

import common.app.my.adapter.MyFragmentPagerAdapter;
import common.app.my.view.LazyViewPager;

import java.util.ArrayList;

public class MallTabCategoryViewHold extends BaseViewHolder<BaseCategoryBean> {
    /**
     * Holds the last bean that passed bind's checks. Its mustChange flag is the only gate for a
     * rebuild.
     */
    private  BaseCategoryBean data;

    private TabLayout mTlMain;
    private LazyViewPager mViewPager;
    private  MyFragmentPagerAdapter mAdapter;
    private View bodyview;
    /**
     * Holds one fragment per category, in the same order as the tabs. It is cleared and refilled
     * on each rebuild, then handed to the pager adapter.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * This is the height in pixels given to the item body on each rebuild, and every instance
     * shares it. If it is left at its default of 0, the body gets a height of zero.
     */
    public static int height;
    public MallTabCategoryViewHold(View itemView) {
        super(itemView);
        mTlMain = itemView.findViewById(R.id.category_tab);
        mViewPager = itemView.findViewById(R.id.viewpage_product_list);
        bodyview = itemView.findViewById(R.id.item_body);

        //给ViewPager设置监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt gives null for a position that has no tab, so tabs and pages must stay
                // equal in count. bind adds one of each per category.
                mTlMain.getTabAt(position).select(); //选择对应下标的Tab
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs built in bind carry a custom view with category_name. The selected
                // label grows to 20 and turns bold, the same styling bind gives tab 0 up front.
                View view = tab.getCustomView();
                if(view!=null){
                    TextView txt_name = view.findViewById(R.id.category_name);
                    txt_name.setTextSize(20);
                    txt_name.setTypeface(Typeface.DEFAULT_BOLD);
                }
                int position = tab.getPosition();
                // This moves the pager to the tapped tab. The pager then reports the page, and
                // onPageSelected selects the same tab again, which lands in onTabReselected (empty
                // here).
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if(view!=null){
                    // Resets the label to 15 and the normal typeface, so only the selected tab
                    // looks enlarged.
                    TextView txt_name = view.findViewById(R.id.category_name);
                    txt_name.setTextSize(15);
                    txt_name.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static MallTabCategoryViewHold createInstance(Context context, ViewGroup parent, int viewType){
        // The view is inflated against parent for its layout params but is not attached, as
        // RecyclerView requires. viewType is not used.
        View view= LayoutInflater.from(context).inflate(R.layout.mall_tabcategory_product,parent,false);
        return new MallTabCategoryViewHold(view);
    }

    @Override
    public void bind(Context context, BaseCategoryBean categoryBean) {
        // A null or empty list leaves the item as it was. Tab 0 and page 0 are selected below, so
        // at least one entry is needed.
        if(categoryBean==null) return;
        if(categoryBean.getList()==null) return;
        if(categoryBean.getList().size()<1) return;
        data = categoryBean;
        if(data.isMustChange()){
            // The flag is cleared before the rebuild, so the next bind of this same bean skips all
            // of it.
            data.setMustChange(false);
            fragmentList.clear();
            mTlMain.removeAllTabs();
            for (int i = 0; i < data.getList().size(); i++) {
                View view= LayoutInflater.from(context).inflate(R.layout.jd_tabcategory_item,null,false);
                View leftView = view.findViewById(R.id.left_view);
                ImageView product_choose = view.findViewById(R.id.product_choose);
                TextView textView = view.findViewById(R.id.category_name);
                textView.setTextColor(context.getResources().getColorStateList(R.color.jd_tab_category_color));
                product_choose.setImageResource(R.drawable.jd_tabcategory_selector);
                if(i==0){
                    textView.setTextSize(20);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                CategoryBean bean = data.getList().get(i);
                textView.setText(bean.getCategory_name());
                // left_view shows only on the last tab. For example, with three categories, tabs 0
                // and 1 hide it and tab 2 shows it.
                if(i==data.getList().size()-1){
                    leftView.setVisibility(View.VISIBLE);
                }else{
                    leftView.setVisibility(View.GONE);
                }

                // Tabs and fragments are added in the same loop, so tab i and page i always belong
                // to the same category.
                mTlMain.addTab(mTlMain.newTab().setCustomView(view));

                MallClassFragment mallClassFragment = MallClassFragment.newInstance(bean.getCategory_id(),bean.getPic());
                fragmentList.add(mallClassFragment);
            }
            // Replaces the body's layout params with full width and the shared static height,
            // giving the pager a fixed size inside the list.
            bodyview.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,height));
            // The context must be a FragmentActivity, or this cast throws. The adapter uses that
            // activity's fragment manager.
            mAdapter = new MyFragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragmentList);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(0);
            mTlMain.getTabAt(0).select();
            // The scroll is posted so it runs after the new tabs are laid out, putting the tab
            // strip back at its left edge.
            mTlMain.post(new Runnable() {
                @Override
                public void run() {
                    mTlMain.scrollTo(0,0);
                }
            });
        }
    }
}
