/*
 * Fills the two lists handed in by the view, then calls showData. The view's adapters read the
 * same list objects, so nothing is returned or copied.
 */
package messager.app.im.ui.fragment.conversion.forward;

import common.app.im.model.entity.SearchEntity;

import java.util.List;

import messager.app.im.model.ImDataRepository;

import org.telnolor.messenger.chat.XsyImConversation;

/**
 * Loads the recent conversations and the search hits into the view's own lists (filled in place).
 */
public class ForwardPresenter implements ForwardContract.Presenter {
    private ForwardContract.View mView;
    private final List<XsyImConversation> mConversations;
    private final List<SearchEntity> mSearchEntities;

    public ForwardPresenter(ForwardContract.View view, List<XsyImConversation> conversations,
                            List<SearchEntity> searchEntities) {
        mView = view;
        mConversations = conversations;
        mSearchEntities = searchEntities;
        // Registers itself with the view during construction.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // Cleared before refilling, so repeated subscribe calls do not duplicate rows.
        mConversations.clear();
        mConversations.addAll(ImDataRepository.getInstance().getRecentConversations());
        mView.showData();
    }

    @Override
    public void searchEntity(String text) {
        // Same clear-then-fill pattern, so each search replaces the previous hits.
        mSearchEntities.clear();
        mSearchEntities.addAll(ImDataRepository.getInstance().search(text));
        mView.showData();
    }

    @Override
    public void unsubscribe() {
        // Drops the view reference; the shared lists keep their last contents.
        mView = null;
    }
}
