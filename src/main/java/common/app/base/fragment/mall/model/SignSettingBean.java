/*
 * Holds the shop configuration in fields that no constructor or setter here assigns, so they are
 * filled from outside, and the getters return them unchanged. A field missing from the source
 * stays null for a string and 0 for the two short video limits.
 */
package common.app.base.fragment.mall.model;

/**
 * The shop config's data: share app ids, IM server, upload host and short video limits.
 */
public class SignSettingBean {
    private String wx_open_appid;
    private String qq_open_appid;
    private String imUrl;
    private String imPort;
    private String allImUrl;
    private String imUpload;
    private String im_appid;
    /**
     * The minimum and maximum are plain ints, so a limit the source leaves out reads as 0.
     */
    private int short_video_time_min;
    private int short_video_time_max;

    public String getWx_open_appid() {
        return wx_open_appid;
    }

    public String getQq_open_appid() {
        return qq_open_appid;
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
}
