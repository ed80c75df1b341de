package com.calvirel.app.wxapi.pojo;

/**
 * WeChat's OAuth token answer (sns/oauth2/access_token, refresh_token); no field is read yet.
 */
public class WeiXin {
}
