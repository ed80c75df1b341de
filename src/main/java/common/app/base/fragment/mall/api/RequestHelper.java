package common.app.base.fragment.mall.api;

import java.util.Map;
import java.util.TreeMap;

/**
 * Prepares a request's params: a sorted copy without the empty (null) entries, which a form
 * cannot carry.
 */
public class RequestHelper {

    public Map<String, Object> getMapParem(Map<String, Object> params) {
        Map<String, Object> map = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return map;
    }
}
