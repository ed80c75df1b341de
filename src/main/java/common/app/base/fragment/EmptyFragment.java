package common.app.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page with nothing in it (a tab that never becomes the current page).
 */
public class EmptyFragment extends Fragment {
}
