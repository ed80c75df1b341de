package messager.app.im.ui.fragment.conversion.forward;

import common.app.base.base.BaseFragmentView;
import common.app.base.base.BasePresenter;

/**
 * Forward picker: the presenter fills the view's conversation and search lists, then asks it to
 * show them.
 */
public interface ForwardContract {
    interface View extends BaseFragmentView<Presenter> {
        void showData();
    }

    interface Presenter extends BasePresenter {
        void searchEntity(String text);
    }
}
