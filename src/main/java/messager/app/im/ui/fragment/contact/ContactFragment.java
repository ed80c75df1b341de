package messager.app.im.ui.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import common.app.base.base.BaseFragment;
import common.app.base.view.TopBackBar;

import messager.app.R;

/**
 * The contacts screen (opened from the forward picker to start a new group): its title.
 */
public class ContactFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TopBackBar bar = new TopBackBar(getContext());
        bar.setTitle(getString(R.string.im_contacts));
        return bar;
    }
}
