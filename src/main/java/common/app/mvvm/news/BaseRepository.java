package common.app.mvvm.news;

import common.app.base.model.http.HttpDataRepositoryBase;

/**
 * Base of the tagged repositories: a request's answer is passed on with sendData / sendError
 * under the request's tag, and reaches the screen owning the view model in onDataChange /
 * onInterceptDataError. Requests go out through toRequestApi.
 */
public class BaseRepository extends HttpDataRepositoryBase {
    private Receiver mReceiver;

    /**
     * Where the tagged answers go: the screen that owns the view model.
     */
    interface Receiver {
        void onData(String tag, Object data);

        void onError(String tag, String info);
    }

    void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    protected void sendData(String tag, Object data) {
        if (mReceiver != null) {
            mReceiver.onData(tag, data);
        }
    }

    protected void sendError(String tag, String info) {
        if (mReceiver != null) {
            mReceiver.onError(tag, info);
        }
    }
}
