/*
 * Turns an Observable of raw okhttp responses into one of parsed objects, logging the url, the
 * parameters and the body of each response along the way.
 */
package common.app.im.model.base;

import java.lang.reflect.Type;
import java.util.Map;

import common.app.base.model.http.config.HttpMethods;
import common.app.utils.LogUtil;
import io.reactivex.Observable;

/**
 * Decodes a raw answer (okhttp3.ResponseBody) into the given type with the app's Gson.
 */
public class RequstData {

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> parseData(Observable<?> call, Map<String, Object> map, String url, Type type) {
        return call.map(raw -> {
            String json = ((okhttp3.ResponseBody) raw).string();
            LogUtil.d("RequstData", url + " " + map + " -> " + json);
            // Any read or parse failure thrown here reaches the subscriber as onError.
            return (T) HttpMethods.getInstance().getGson().fromJson(json, type);
        });
    }
}
