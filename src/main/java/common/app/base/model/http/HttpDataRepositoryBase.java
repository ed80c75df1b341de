/*
 * Sends a request to the server on an IO thread through the shared client, parses the body with
 * the shared Gson, and reports to the callback on the main thread. toRequestApi builds a form POST
 * to the API base URL and the envelope type, then hands both to send. send can also take a
 * caller's own request and parse the body directly as the data type.
 */
package common.app.base.model.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.app.base.model.http.bean.Result;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a form POST to the API base plus a path and hands the envelope's data, typed by the
 * callback's generic argument, to the callback on the main thread.
 */
public class HttpDataRepositoryBase {

    /**
     * Entries with a null key or a null value are skipped, and the rest go in through
     * String.valueOf, so the map {page: 2, q: null} sends only page=2.
     */
    protected <T> void toRequestApi(String path, Map params, ApiNetResponse<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                if (key != null && value != null) {
                    body.add(String.valueOf(key), String.valueOf(value));
                }
            }
        }
        Request request = new Request.Builder().url(HttpMethods.BASE_URL + path).post(body.build()).build();
        // The envelope type comes from the callback's generic argument: a callback of
        // ApiNetResponse<PageData<X>> gives Result<PageData<X>>. If that argument can't be read,
        // Object is used and the data arrives as Gson's generic maps.
        Type type = TypeToken.getParameterized(Result.class, callback.getDataType()).getType();
        send(request, type, callback, true);
    }

    /**
     * Reads the body as the envelope when enveloped, else as the data itself.
     */
    protected <T> void send(Request request, Type type, ApiNetResponse<T> callback, boolean enveloped) {
        Gson gson = HttpMethods.getInstance().getGson();
        Observable.fromCallable(() -> {
            try (Response response = HttpMethods.getInstance().getClient().newCall(request).execute()) {
                // A non-2xx status becomes an IOException, which reaches callback.onError and then
                // onFaile with a message such as "HTTP 500".
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                Object parsed = gson.fromJson(response.body().string(), type);
                // Gson returns null for an empty body, so that case also goes to the error path
                // instead of reaching the callback as null.
                if (parsed == null) {
                    throw new IOException("empty body");
                }
                return parsed;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(parsed -> {
                    if (!enveloped) {
                        callback.onSuccess((T) parsed);
                        return;
                    }
                    Result<T> result = (Result<T>) parsed;
                    // A server-side failure still hands the envelope's data to onFaile with a null
                    // throwable, while network and parse failures pass the throwable and null
                    // data.
                    if (result.isSuccess()) {
                        callback.onSuccess(result.getData());
                    } else {
                        callback.onFaile(result.getInfo(), result.getData(), null);
                    }
                }, callback::onError);
    }
}
