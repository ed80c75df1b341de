/*
 * Declares the WeChat OAuth2 calls that trade an authorization code for an access token and
 * refresh that token, both as GET requests with query parameters and each response read as WeiXin;
 * the relative paths resolve against BASEURL.
 */
package com.app.model.net.weixin;

import com.calvirel.app.wxapi.pojo.WeiXin;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeiXinServices {
    String BASEURL = "https://api.weixin.qq.com/sns/oauth2/";
    /**
     * 获取access_token的接口地址
     */
    @GET("access_token")
    Observable<WeiXin> getAccessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);


    /**
     * 刷新access_token
     */
    @GET("refresh_token")
    Observable<WeiXin> getRefreshToken(@Query("appid") String appId, @Query("grant_type") String grantType, @Query("refresh_token") String refreshToken);
}
