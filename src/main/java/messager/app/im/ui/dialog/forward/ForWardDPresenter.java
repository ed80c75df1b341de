/*
 * Passes each send request from the forward dialog straight to the shared ImDataRepository
 * instance, with type and chatId unchanged. The constructor registers this presenter with its
 * view, and unsubscribe drops the view reference. The send methods use only the repository, so
 * they keep working after unsubscribe.
 */
package messager.app.im.ui.dialog.forward;

import common.app.im.pojo.Share2Con;

import messager.app.im.model.ImDataRepository;

public class ForWardDPresenter implements ForWardDContract.Presenter {
    private ForWardDContract.View mView;

    private ImDataRepository mRepository;

    public ForWardDPresenter(ForWardDContract.View view) {
        this.mView = view;
        // Registering during construction means the view holds its presenter as soon as this
        // object exists.
        view.setPresenter(this);
        mRepository = ImDataRepository.getInstance();
    }


    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mView = null;
    }

    @Override
    public void sendText(int type, String chatId, String text) {
        mRepository.sendText(type,chatId, text);
    }

    @Override
    public void sendVideo(int type, String chatId, String path, String thumb, int duration) {
        mRepository.sendVideo(type,chatId, path, thumb,duration);
    }

    @Override
    public void sendLocation(int type, String chatId, long latitude, long longitude, String address) {
        mRepository.sendLocation(type,chatId, latitude, longitude,address);
    }

    @Override
    public void sendFile(int type, String chatId, String path) {
        mRepository.sendFile(type,chatId, path);
    }

    @Override
    public void sendShare(int type, String chatId, Share2Con share) {
        mRepository.sendShare(type,chatId, share);
    }

    @Override
    public void sendImage(int type, String chatId, String path) {
        // Image sends pass an extra true argument to the repository, which no other send kind here
        // passes.
        mRepository.sendImage(type,chatId,path,true);
    }
}
