package common.app.my.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.app.my.abstracts.LazyFragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments. Each fragment has its own id, so a rebuilt list (or another
 * pager of the same screen) never gets an older fragment back.
 */
public class MyFragmentPagerAdapter extends LazyFragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
