package common.app.base.model.http;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.pojo.XsyConfigBean;

import okhttp3.Request;

/**
 * Requests that every area shares.
 */
public class CommonApiRepository extends HttpDataRepositoryBase {
    private static volatile CommonApiRepository instance;

    public static CommonApiRepository getInstance() {
        if (instance == null) {
            synchronized (CommonApiRepository.class) {
                if (instance == null) {
                    instance = new CommonApiRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The app config is a plain JSON file at a full URL, not an envelope.
     */
    public void getXsyConfig(String url, ApiNetResponse<XsyConfigBean> callback) {
        send(new Request.Builder().url(url).get().build(), XsyConfigBean.class, callback, false);
    }
}
