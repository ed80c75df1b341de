/*
 * Pager adapter that serves a fixed array of fragments by position, with optional tab titles.
 * getCount follows the fragments array, so titles, when given, need at least as many entries.
 */
package com.app.mvvm.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.app.my.abstracts.LazyFragmentPagerAdapter;

public class FragmentAdapter extends LazyFragmentPagerAdapter {
    private String[] tabs;
    private Fragment[] fragments;

    public FragmentAdapter(FragmentManager fm, String[] tabs, Fragment[] fragments) {
        super(fm);
        this.tabs = tabs;
        this.fragments = fragments;
    }

    /**
     * Without tabs, getPageTitle returns null for every page.
     */
    public FragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (tabs != null) return tabs[position];
        return null;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        // Returns the same instance from the array each time; a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
