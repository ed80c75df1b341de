/*
 * Shows company records on three pages, each a CompanyInfoItemFragment built with 0, 1 or 2, under
 * a tab bar whose tabs use a custom layout with a text and an underline. A page change selects the
 * matching tab, and a tab selection recolors the tab, shows its underline and switches the page,
 * so the two stay in step both ways. The add button opens AddCompanyInfoActivity with no id, which
 * starts it on an empty form. All setup happens once in initData, and this screen handles no data
 * replies.
 */
package com.app.mvvm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.R;
import com.app.mvvm.adapter.FragmentAdapter;
import com.app.mvvm.ui.fragment.CompanyInfoItemFragment;
import com.app.mvvm.viewmodel.MYViewModle;
import com.google.android.material.tabs.TabLayout;

import common.app.mvvm.news.BaseActivity;
import common.app.my.abstracts.NoScrollLazyViewPager;

public class CompanyInfoManageActivity extends BaseActivity<MYViewModle> {


    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.viewPager)
    NoScrollLazyViewPager viewPager;
    @BindView(R.id.bAdd)
    Button bAdd;

    /**
     * Both arrays stay null until initData fills them.
     */
    private String[] titles = null;
    private Fragment[] fragments = null;


    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_company_info_manage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyInfoManageActivity.this,AddCompanyInfoActivity.class));
            }
        });
        // Titles pair by position with fragments, titles[i] with fragments[i], so the count and order
        // of both arrays must match.
        titles = new String[]{"全部", "个人", "个体工商户"};

        // Position i gets the argument i, so the tab at index 1 shows the fragment built with 1.
        fragments = new Fragment[]{CompanyInfoItemFragment.newInstance(0),
                CompanyInfoItemFragment.newInstance(1), CompanyInfoItemFragment.newInstance(2)};
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page positions match tab indices because both come from the same three-entry
                // arrays; a tab count below the page count would make getTabAt return null here.
                tabs.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    ((TextView) view.findViewById(R.id.tvTab)).setTextColor(getResources().getColor(R.color.default_button_color));
                    view.findViewById(R.id.vLine).setVisibility(View.VISIBLE);
                }

                // Passing false switches pages without the slide animation; the page listener then
                // calls select on this same tab again.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    ((TextView) view.findViewById(R.id.tvTab)).setTextColor(getResources().getColor(R.color.default_text_color));
                    view.findViewById(R.id.vLine).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < titles.length; i++) {
            // Inflated without a parent; setCustomView attaches it to the tab when the tab is
            // added below.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_company, null, false);
            TextView tvTab = view.findViewById(R.id.tvTab);
            View vLine = view.findViewById(R.id.vLine);
            tvTab.setText(titles[i]);
            // Sets the starting style directly: tab 0 highlighted to match the page chosen at the
            // end of initData, the others plain.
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
        // Equal to the tab count, 3, so with three pages none is destroyed when switching between
        // them.
        viewPager.setOffscreenPageLimit(tabs.getTabCount());
        viewPager.setScroll(true);
        viewPager.setCurrentItem(0, false);
        tabs.getTabAt(0).select();

    }

    /**
     * Empty: no repository reply is handled by this screen.
     */
    @Override
    protected void onDataChange(String tag, Object obj) {
    }

    @Override
    protected boolean onInterceptDataError(String tag, String msg) {
        return false;
    }

}
