package common.app.my.abstracts;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A fragment pager adapter whose pages are made with their container at hand. Only the page on
 * screen is resumed, so a page's work waits until it is shown.
 */
public abstract class LazyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ViewGroup mContainer;

    /** Marks a fragment made to be a page of this adapter. */
    public interface Laziable {
    }

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    protected abstract Fragment getItem(ViewGroup container, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mContainer = container;
        return super.instantiateItem(container, position);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        return getItem(mContainer, position);
    }
}
