/*
 * Declares the Retrofit endpoints for account access: fetching user info, requesting and checking
 * an SMS code, password and SMS login, auto login and registration. Every call posts its map
 * entries as form-encoded fields and returns an Observable of a Result, typed with UserInfo or
 * Account where a body is read.
 */
package com.app.model.net.service;

import common.app.base.model.http.bean.Result;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginRegisterService {
    @POST("user/user/getUserInfo")
    @FormUrlEncoded
    Observable<Result<UserInfo>> getUserInfo(@FieldMap Map<String, Object> param);


    @POST("user/verify/CheckMobileVerify")
    @FormUrlEncoded
    Observable<Result> checkSms(@FieldMap Map<String, Object> param);

    @POST("user/login/Login")
    @FormUrlEncoded
    Observable<Result<Account>> login(@FieldMap Map<String, Object> param);

    @POST("user/login/LoginBySms")
    @FormUrlEncoded
    Observable<Result<Account>> loginBySms(@FieldMap Map<String, Object> param);

    @POST("user/login/AutoLogin")
    @FormUrlEncoded
    Observable<Result> autoLogin(@FieldMap Map<String, Object> param);

    /**
     * Posts to the same path as WalletService.sendSms.
     */
    @POST("user/verify/GetMobileVerify")
    @FormUrlEncoded
    Observable<Result> getSmsVerify(@FieldMap Map<String, Object> param);

    @POST("user/register/RegisterApp")
    @FormUrlEncoded
    Observable<Result> register(@FieldMap Map<String, Object> param);
}
