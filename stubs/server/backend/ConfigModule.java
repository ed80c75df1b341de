package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET /static/common/config.json: the app's start-up settings (XsyConfigBean), sent as the bare object,
 * not in an envelope. Tests may change `config` after start (e.g. short_video_time_max below the min).
 */
public class ConfigModule implements Module {
    public static final Map<String, Object> config = new LinkedHashMap<>();

    @Override
    public void register(BackendServer s) {
        config.clear();
        config.put("wx_open_appid", "wx_test_appid");
        config.put("qq_open_appid_android", "qq_test_appid");
        config.put("imUrl", "localhost");
        config.put("imPort", "5222");
        config.put("allImUrl", "localhost");
        config.put("imUpload", "");
        config.put("im_appid", "im_test_appid");
        config.put("short_video_time_min", 3);
        config.put("short_video_time_max", 15);
        config.put("live_video_licensekey", "");
        config.put("live_video_licenseurl", "");
        config.put("short_video_licensekey", "");
        config.put("short_video_licenseurl", "");
        config.put("area_version", 1);
        s.onRaw("static/common/config.json", req -> config);
    }
}
