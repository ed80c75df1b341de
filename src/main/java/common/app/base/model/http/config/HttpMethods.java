/*
 * Builds, once and on first use, the shared OkHttp client, Gson, Retrofit and in-memory cookie
 * store that the request code uses. Every request passes through one interceptor. It points
 * placeholder hosts at the configured server and appends the signed-in account's token as a query
 * parameter. convertToMap turns a bean into string params for form requests.
 */
package common.app.base.model.http.config;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import common.app.AppApplication;
import common.app.lg4e.entity.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one HTTP client. The server address is one setting: the system property "app.server"
 * (for instance http://127.0.0.1:8080/); without it the app's own address stays. With it, the full
 * URLs that the code names with its placeholder hosts (*.example) reach that server too.
 */
public class HttpMethods {
    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    private static final String SERVER = System.getProperty("app.server", "");
    public static String BASE_SITE = SERVER.isEmpty() ? "https://shop.example/" : (SERVER.endsWith("/") ? SERVER : SERVER + "/");
    public static String BASE_URL = BASE_SITE + "api/";

    private static volatile HttpMethods instance;
    private final Gson gson = new Gson();
    private final AppCookieJar cookieJar = new AppCookieJar();
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private HttpMethods() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl.Builder url = request.url().newBuilder();
                    if (!SERVER.isEmpty() && request.url().host().endsWith(".example")) {
                        HttpUrl server = HttpUrl.get(BASE_SITE);
                        url.scheme(server.scheme()).host(server.host()).port(server.port());
                    }
                    // The token is added only when the application exists, an account with a token
                    // is signed in, and the URL has no token parameter yet, so a token the caller
                    // put in the URL wins.
                    Account account = AppApplication.getInstance() == null ? null : AppApplication.getInstance().getAccount();
                    if (account != null && account.getAccessToken() != null && request.url().queryParameter("token") == null) {
                        url.addQueryParameter("token", account.getAccessToken());
                    }
                    return chain.proceed(request.newBuilder().url(url.build()).build());
                })
                .build();
        // Retrofit uses the same client, so interface-based calls get the same interceptor,
        // cookies and timeouts as send.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Double-checked locking on the volatile field builds a single instance even when threads race
     * on the first call.
     */
    public static HttpMethods getInstance() {
        if (instance == null) {
            synchronized (HttpMethods.class) {
                if (instance == null) {
                    instance = new HttpMethods();
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Returns the same Retrofit as getRetrofit.
     */
    public Retrofit getArticleRetrofit() {
        return retrofit;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    public AppCookieJar getCookieJar() {
        return cookieJar;
    }

    /**
     * Flattens a bean into request params: objects and arrays become JSON text, the rest strings.
     */
    public Map<String, Object> convertToMap(Object bean) {
        // The TreeMap keeps keys sorted by name. A field serialized as JSON null is dropped.
        // Nested objects and arrays become JSON text, so ids [1,2] maps to "[1,2]", while numbers
        // and booleans become their string form. getAsJsonObject throws if the bean does not
        // serialize to a JSON object.
        Map<String, Object> map = new TreeMap<>();
        JsonObject object = gson.toJsonTree(bean).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            map.put(entry.getKey(), value.isJsonObject() || value.isJsonArray() ? value.toString() : value.getAsString());
        }
        return map;
    }

    public static class AppCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Cookies are keyed by exact host with no domain or path matching, so a cookie saved
            // for a.example is not sent to b.a.example.
            List<Cookie> list = store.get(url.host());
            if (list == null) {
                store.put(url.host(), list = new ArrayList<>());
            }
            for (Cookie cookie : cookies) {
                // Each incoming cookie first removes every stored cookie of the same name for that
                // host, so the newest one replaces it.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).name().equals(cookie.name())) {
                        list.remove(i);
                    }
                }
                list.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = store.get(url.host());
            // Callers get a copy, so OkHttp can read it while other responses save cookies.
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }

        public synchronized void clear() {
            store.clear();
        }

        /** Drops the cookies that end with the session. */
        public synchronized void clearSession() {
            // Cookies without an expiry are not persistent; they are removed from every host's
            // list while persistent ones stay.
            for (List<Cookie> list : store.values()) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (!list.get(i).persistent()) {
                        list.remove(i);
                    }
                }
            }
        }
    }
}
