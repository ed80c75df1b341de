package backend;

import com.sun.net.httpserver.Headers;

import java.util.Map;

/** One request: method, path (without /api/), and the query + form parameters (form values win). */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final Headers headers;

    Request(String method, String path, Map<String, String> params, Headers headers) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.headers = headers;
    }

    /** The parameter, or "" when absent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) {
        return !get(name).trim().isEmpty();
    }

    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user named by `token`, `access_token` or `uid`; null when none. */
    public User user() {
        return LoginModule.userOf(this);
    }
}
