package messager.app.im.ui.dialog.forward;

import common.app.base.base.BaseDialogView;
import common.app.base.base.BasePresenter;
import common.app.im.pojo.Share2Con;

/**
 * Contract between the forward dialog and its presenter. Each send method takes type and chatId
 * first, then the content for one message kind.
 */
public class ForWardDContract {
        interface View extends BaseDialogView<Presenter> {
        }

        interface Presenter extends BasePresenter {
            void sendText(int type, String chatId, String text);
            void sendVideo(int type, String chatId, String path, String thumb, int duration);
            void sendImage(int type, String chatId, String path);
            void sendLocation(int type, String chatId, long latitude, long longitude, String address);
            void sendFile(int type, String chatId, String path);
            void sendShare(int type, String chatId, Share2Con share);
        }
}
