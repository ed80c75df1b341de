package common.app.model.net.okhttps;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Form posts through the app's HTTP client. Each answer reaches the listeners on the main thread
 * as OnMessageResponse(what, data JSON); a failed request or an envelope whose status is not 1
 * reaches them with null, after a toast of the server's info.
 */
public class OkHttps extends HttpDataRepositoryBase {
    private final Context mContext;
    private final List<BusinessResponse> mListeners = new ArrayList<>();

    public OkHttps(Context context) {
        mContext = context;
    }

    public void addResponseListener(BusinessResponse listener) {
        mListeners.add(listener);
    }

    public Gson getGson() {
        return HttpMethods.getInstance().getGson();
    }

    /** The keys and the values at the same places as a form body, sorted by key. */
    public String getCanshuPaixu(String[] keys, String[] values) {
        Map<String, String> sorted = new TreeMap<>();
        for (int i = 0; i < keys.length; i++) {
            sorted.put(keys[i], values[i] == null ? "" : values[i]);
        }
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }

    /** Posts the form body to the URL; the answer reaches the listeners under what. */
    public void httppost(String url, String params, boolean showDialog, int what) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), params)).build();
        send(request, TypeToken.getParameterized(Result.class, JsonElement.class).getType(), new ApiNetResponse<JsonElement>(this) {
            @Override
            public void onSuccess(JsonElement data) {
                deliver(what, data == null || data.isJsonNull() ? null : data.toString());
            }

            @Override
            public void onFaile(String info, JsonElement data, Throwable throwable) {
                if (!TextUtils.isEmpty(info)) {
                    Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
                }
                deliver(what, null);
            }

            @Override
            public void onError(Throwable e) {
                deliver(what, null);
            }
        }, true);
    }

    private void deliver(int what, String json) {
        for (BusinessResponse listener : mListeners) {
            listener.OnMessageResponse(what, json);
        }
    }
}
