package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The seed catalogue, read from the class-path resource /backend/catalogue.json (this directory).
 * Each call parses afresh, so a module may keep and change what it gets. Numbers stay Long or Double.
 */
public final class Catalogue {
    private Catalogue() {
    }

    /** The whole file: section name → list of entries. */
    public static Map<String, List<Map<String, Object>>> load() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/backend/catalogue.json")) {
            if (in == null) {
                throw new IllegalStateException("/backend/catalogue.json not on the class path");
            }
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(r, new TypeToken<Map<String, List<Map<String, Object>>>>() {
                    }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One section: "categories", "brands", "shops", "products", "jd_products", "jd_categories", "navs" or "faq". */
    public static List<Map<String, Object>> list(String section) {
        return load().get(section);
    }
}
