package messager.app.im.ui.dialog.forward;

import common.app.im.pojo.Share2Con;

import messager.app.im.model.ImDataRepository;

/**
 * Passes every send straight to the shared ImDataRepository and keeps no state besides the view.
 */
public class ForWardDPresenter implements ForWardDContract.Presenter {
    private ForWardDContract.View mView;

    private ImDataRepository mRepository;

    /**
     * Registers itself on the view here, so the view has its presenter as soon as construction
     * returns.
     */
    public ForWardDPresenter(ForWardDContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
        mRepository = ImDataRepository.getInstance();
    }


    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // Sends never touch mView, so they still reach the repository after unsubscribe.
        mView = null;
    }

    @Override
    public void sendText(int type, String con, String text) {
        mRepository.sendText(type,con, text);
    }

    @Override
    public void sendVideo(int type, String con, String path, String thumb, int duration) {
        mRepository.sendVideo(type,con, path, thumb,duration);
    }

    @Override
    public void sendLocation(int type, String con, long lt, long lg, String address) {
        mRepository.sendLocation(type,con, lt, lg,address);
    }

    @Override
    public void sendFile(int type, String con, String path) {
        mRepository.sendFile(type,con, path);
    }

    @Override
    public void sendShare(int type, String con, Share2Con con1) {
        mRepository.sendShare(type,con, con1);
    }

    @Override
    public void sendImage(int type, String con, String path) {
        // Only image sends pass an extra argument, always true here.
        mRepository.sendImage(type,con,path,true);
    }
}
