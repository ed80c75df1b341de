/*
 * Holds the app's parsed config as read-only values. No constructor or setter assigns a field, so
 * values reach the fields only by reflection, as a JSON parser mapping keys onto field names does.
 * Each getter returns its field unchanged. Any key missing from the config leaves its string field
 * null and its int field 0.
 */
package common.app.pojo;

/**
 * The app config file (static/common/config.json): share app ids, IM server, upload host, short
 * video limits, video licences and the area table version.
 */
public class XsyConfigBean {
    /**
     * Share app ids for the two platforms; null when the config omits them.
     */
    private String wx_open_appid;
    private String qq_open_appid_android;
    private String imUrl;
    private String imPort;
    private String allImUrl;
    private String imUpload;
    private String im_appid;
    /**
     * Lower and upper short video length limits. Both read 0 when the config omits them, which
     * gives an empty range rather than an open one.
     */
    private int short_video_time_min;
    private int short_video_time_max;
    private String live_video_licensekey;
    private String live_video_licenseurl;
    private String short_video_licensekey;
    private String short_video_licenseurl;
    /**
     * Version of the area table; 0 when the config omits it.
     */
    private int area_version;

    public String getWx_open_appid() {
        return wx_open_appid;
    }

    public String getQq_open_appid_android() {
        return qq_open_appid_android;
    }

    public String getImUrl() {
        return imUrl;
    }

    public String getImPort() {
        return imPort;
    }

    public String getAllImUrl() {
        return allImUrl;
    }

    public String getImUpload() {
        return imUpload;
    }

    public String getIm_appid() {
        return im_appid;
    }

    public int getShort_video_time_min() {
        return short_video_time_min;
    }

    public int getShort_video_time_max() {
        return short_video_time_max;
    }

    public String getLive_video_licensekey() {
        return live_video_licensekey;
    }

    public String getLive_video_licenseurl() {
        return live_video_licenseurl;
    }

    public String getShort_video_licensekey() {
        return short_video_licensekey;
    }

    public String getShort_video_licenseurl() {
        return short_video_licenseurl;
    }

    public int getArea_version() {
        return area_version;
    }
}
