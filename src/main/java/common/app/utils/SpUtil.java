package common.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import common.app.AppApplication;

/**
 * App settings kept in SharedPreferences ("app_sp") on the application context. Strings default
 * to "", numbers to 0.
 */
public class SpUtil {
    private static final String NAME = "app_sp";

    private static SharedPreferences sp() {
        return AppApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** WeChat open app id for sharing. */
    public static void saveShareWXAppid(String value) {
        sp().edit().putString("share_wx_appid", value).apply();
    }

    public static String getShareWXAppid() {
        return sp().getString("share_wx_appid", "");
    }

    /** QQ open app id for sharing. */
    public static void saveShareQQAppid(String value) {
        sp().edit().putString("share_qq_appid", value).apply();
    }

    public static String getShareQQAppid() {
        return sp().getString("share_qq_appid", "");
    }

    /** IM server address. */
    public static void saveImIp(String value) {
        sp().edit().putString("im_ip", value).apply();
    }

    public static String getImIp() {
        return sp().getString("im_ip", "");
    }

    /** IM server port. */
    public static void saveDkh(String value) {
        sp().edit().putString("im_port", value).apply();
    }

    public static String getDkh() {
        return sp().getString("im_port", "");
    }

    /** Full IM host. */
    public static void saveIMHostApi(String value) {
        sp().edit().putString("im_host_api", value).apply();
    }

    public static String getIMHostApi() {
        return sp().getString("im_host_api", "");
    }

    /** Upload host. */
    public static void saveOss(String value) {
        sp().edit().putString("oss", value).apply();
    }

    public static String getOss() {
        return sp().getString("oss", "");
    }

    /** IM app id. */
    public static void saveAppid(String value) {
        sp().edit().putString("im_appid", value).apply();
    }

    public static String getAppid() {
        return sp().getString("im_appid", "");
    }

    /** The whole config JSON. */
    public static void saveConfig(String value) {
        sp().edit().putString("config", value).apply();
    }

    public static String getConfig() {
        return sp().getString("config", "");
    }

    /** Live video licence key. */
    public static void saveLiveUgckey(String value) {
        sp().edit().putString("live_ugc_key", value).apply();
    }

    public static String getLiveUgckey() {
        return sp().getString("live_ugc_key", "");
    }

    /** Live video licence URL. */
    public static void saveLiveUgclicenceurl(String value) {
        sp().edit().putString("live_ugc_licence_url", value).apply();
    }

    public static String getLiveUgclicenceurl() {
        return sp().getString("live_ugc_licence_url", "");
    }

    /** Short video licence key. */
    public static void saveVideoUgckey(String value) {
        sp().edit().putString("video_ugc_key", value).apply();
    }

    public static String getVideoUgckey() {
        return sp().getString("video_ugc_key", "");
    }

    /** Short video licence URL. */
    public static void saveVideoUgclicenceurl(String value) {
        sp().edit().putString("video_ugc_licence_url", value).apply();
    }

    public static String getVideoUgclicenceurl() {
        return sp().getString("video_ugc_licence_url", "");
    }

    /** Task info JSON of the mall. */
    public static void saveLookInfo(String value) {
        sp().edit().putString("look_info", value).apply();
    }

    public static String getLookInfo() {
        return sp().getString("look_info", "");
    }

    /** Short video minimum length (s). */
    public static void saveVideoMinTime(int value) {
        sp().edit().putInt("video_min_time", value).apply();
    }

    public static int getVideoMinTime() {
        return sp().getInt("video_min_time", 0);
    }

    /** Short video maximum length (s). */
    public static void saveVideoMaxTime(int value) {
        sp().edit().putInt("video_max_time", value).apply();
    }

    public static int getVideoMaxTime() {
        return sp().getInt("video_max_time", 0);
    }

    /** Version of the stored area table. */
    public static void saveAreaVersion(int value) {
        sp().edit().putInt("area_version", value).apply();
    }

    public static int getAreaVersion() {
        return sp().getInt("area_version", 0);
    }

    /** True when the server asked the user to change the bound mobile. */
    public static void setChangePhone(boolean value) {
        sp().edit().putBoolean("change_phone", value).apply();
    }

    public static boolean isChangePhone() {
        return sp().getBoolean("change_phone", false);
    }
}
