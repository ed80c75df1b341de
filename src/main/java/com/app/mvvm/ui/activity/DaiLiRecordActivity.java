/*
 * Shows the agent application records in three tabs, each backed by a DaiLiRecordStatusFragment
 * for one review status, in the order approved, pending, rejected. Tabs and pages are kept in step
 * in both directions: a page change selects its tab, and a tab selection moves the pager without
 * animation and restyles the tab views. Each tab uses a custom view whose text color and underline
 * mark the selected tab.
 */
package com.app.mvvm.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.R;
import com.app.mvvm.adapter.FragmentAdapter;
import com.app.mvvm.ui.fragment.DaiLiRecordStatusFragment;
import com.app.mvvm.viewmodel.MYViewModle;
import com.google.android.material.tabs.TabLayout;

import common.app.mvvm.news.BaseActivity;
import common.app.my.abstracts.NoScrollLazyViewPager;

public class DaiLiRecordActivity extends BaseActivity<MYViewModle> {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.viewPager)
    NoScrollLazyViewPager viewPager;

    //tab标题
    private String[] titles = null;
    //tab内容
    private Fragment[] fragments = null;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_dai_li_record;
    }

    /**
     * Ignores every result key.
     */
    @Override
    protected void onDataChange(String key, Object args) {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Titles and fragments are matched by index, so both arrays must keep the same order.
        titles = new String[]{"审核通过", "待审核", "申请拒绝"};

        // The status arguments 1, 0, 2 line up with the titles, so the first tab lists approved
        // records.
        fragments = new Fragment[]{
                DaiLiRecordStatusFragment.newInstance(1),
                DaiLiRecordStatusFragment.newInstance(0),
                DaiLiRecordStatusFragment.newInstance(2),

        };
        //页面切换时同步选中tab
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which then sets the pager to the page
                // that is already shown.
                tabs.getTabAt(position).select();
            }
        });
        //tab切换
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a custom view is only moved to, not restyled. Every tab added
                // below has one.
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tvTab);
                    textView.setTextColor(getResources().getColor(R.color.default_button_color));
                    View vLine = customView.findViewById(R.id.vLine);
                    vLine.setVisibility(View.VISIBLE);
                }
                // false switches pages without the scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tvTab);
                    textView.setTextColor(getResources().getColor(R.color.default_text_color));
                    View vLine = customView.findViewById(R.id.vLine);
                    vLine.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //设置title表
        for (int i = 0; i < titles.length; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_company,
                    null, false);
            TextView tvTab = view.findViewById(R.id.tvTab);
            View vLine = view.findViewById(R.id.vLine);
            tvTab.setText(titles[i]);
            // Styles tab 0 as selected directly, because the select listener may not fire for a
            // tab that is already current.
            if (i == 0) {
                tvTab.setTextColor(getResources().getColor(R.color.default_button_color));
                vLine.setVisibility(View.VISIBLE);
            } else {
                tvTab.setTextColor(getResources().getColor(R.color.default_text_color));
                vLine.setVisibility(View.INVISIBLE);
            }
            tabs.addTab(tabs.newTab().setCustomView(view));
        }

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), titles, fragments));
        // The limit equals the tab count, 3, which keeps every page alive offscreen, so switching
        // tabs does not rebuild a fragment.
        viewPager.setOffscreenPageLimit(tabs.getTabCount());
        viewPager.setScroll(true);
        viewPager.setCurrentItem(0, false);
        tabs.getTabAt(0).select();
    }

    @Override
    protected boolean onInterceptDataError(String key, String errorMsg) {
        // Returns false for every key, intercepting no error.
        return false;
    }
}
