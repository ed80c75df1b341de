package common.app.base.fragment.mall.api;

import java.util.Map;
import java.util.TreeMap;

/**
 * Prepares request parameters: a sorted copy of the caller's map (the token is added to every
 * request by HttpMethods).
 */
public class RequestHelper {

    public Map<String, Object> getMapParem(Map<String, Object> parem) {
        Map<String, Object> map = new TreeMap<>();
        if (parem != null) {
            for (Map.Entry<String, Object> e : parem.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    map.put(e.getKey(), e.getValue());
                }
            }
        }
        return map;
    }

    public Map<String, Object> getArticleMapParem(Map<String, Object> parem) {
        return getMapParem(parem);
    }
}
