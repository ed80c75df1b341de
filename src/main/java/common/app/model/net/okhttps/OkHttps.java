package common.app.model.net.okhttps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import common.app.base.model.http.config.HttpMethods;
import common.app.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form posts through the app's HTTP client. Each answer reaches the listeners on the main thread
 * as OnMessageResponse(what, data JSON); a failed request or an envelope whose status is not 1
 * reaches them with null, after a toast of the server's info.
 */
public class OkHttps {
    private final Context mContext;
    private final List<BusinessResponse> mListeners = new ArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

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
        new Thread(() -> {
            String data = null;
            String info = null;
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), params)).build();
            try (Response response = HttpMethods.getInstance().getClient().newCall(request).execute()) {
                JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                JsonElement element = json.get("data");
                if (json.get("status").getAsInt() == 1 && element != null && !element.isJsonNull()) {
                    data = element.toString();
                } else {
                    info = json.has("info") ? json.get("info").getAsString() : null;
                }
            } catch (Exception e) {
                LogUtil.d("OkHttps", String.valueOf(e));
            }
            String result = data;
            String message = info;
            mMain.post(() -> {
                if (message != null && !message.isEmpty()) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
                for (BusinessResponse listener : mListeners) {
                    listener.OnMessageResponse(what, result);
                }
            });
        }).start();
    }
}
