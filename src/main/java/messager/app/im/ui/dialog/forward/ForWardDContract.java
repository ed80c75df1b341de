package messager.app.im.ui.dialog.forward;

import common.app.base.base.BaseDialogView;
import common.app.base.base.BasePresenter;
import common.app.im.pojo.Share2Con;

/**
 * Contract between the forward dialog and its presenter. Each send method takes type and con
 * first, then the content for one message kind.
 */
public class ForWardDContract {
        interface View extends BaseDialogView<Presenter> {
        }

        interface Presenter extends BasePresenter {
            void sendText(int type, String con, String text);
            void sendVideo(int type, String con, String path, String thumb, int duration);
            void sendImage(int type, String con, String path);
            void sendLocation(int type, String con, long lt, long lg, String address);
            void sendFile(int type, String con, String path);
            void sendShare(int type, String con, Share2Con con1);
        }
}
