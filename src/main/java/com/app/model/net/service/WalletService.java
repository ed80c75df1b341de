/*
 * Declares the Retrofit endpoints behind the wallet screens: balance and history queries, trade
 * types, withdrawal, transfer and recharge rules, records and submissions, plus SMS sending. Each
 * method posts its map as form-encoded fields and returns an Observable of a Result whose type
 * argument is the body the caller reads; methods typed as a bare Result declare no body type.
 */
package com.app.model.net.service;

import com.app.my.Withdrawals;
import com.app.pojo.TransferFeeBean;
import com.app.pojo.WalletHistory;
import com.app.pojo.WalletInfo;
import com.app.pojo.WithdrawalsInfo;

import common.app.base.model.http.bean.Result;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WalletService {

    @POST("user/money/GetValidWallet")
    @FormUrlEncoded
    Observable<Result<List<Withdrawals.WithdrawalsItem>>> getWithdraItems(@FieldMap Map<String, Object> param);

    /**
     * Reads WithdrawalsInfo from the takecash Add path, while addWithdraws submits to takecash
     * Insert; transfer and recharge follow the same Add then Insert pairing.
     */
    @POST("user/takecash/Add")
    @FormUrlEncoded
    Observable<Result<WithdrawalsInfo>> getWithdrawsRule(@FieldMap Map<String, Object> param);

    @POST("user/takecash/Lists")
    @FormUrlEncoded
    Observable<Result<WithdrawalsInfo.Record>> getWithdrawsHistory(@FieldMap Map<String, Object> param);

    @POST("user/transfer/CheckUser")
    @FormUrlEncoded
    Observable<Result<String>> getCheckUser(@FieldMap Map<String, Object> param);

    /**
     * The only endpoint here under the own/ prefix rather than user/.
     */
    @POST("own/user/GetXfLists")
    @FormUrlEncoded
    Observable<Result<WalletHistory>> getXfzHistory(@FieldMap Map<String, Object> param);

    @POST("user/transfer/Lists")
    @FormUrlEncoded
    Observable<Result<TransferFeeBean.TransferRecord>> getTransferRecode(@FieldMap Map<String, Object> param);

    @POST("user/transfer/Add")
    @FormUrlEncoded
    Observable<Result<TransferFeeBean>> getTransferRule(@FieldMap Map<String, Object> param);

    /**
     * Shares its path with LoginRegisterService.getSmsVerify.
     */
    @POST("user/verify/GetMobileVerify")
    @FormUrlEncoded
    Observable<Result> sendSms(@FieldMap Map<String, Object> param);

    @POST("user/transfer/Insert")
    @FormUrlEncoded
    Observable<Result> addTransferInfo(@FieldMap Map<String, Object> param);

    @POST("user/takecash/Insert")
    @FormUrlEncoded
    Observable<Result> addWithdraws(@FieldMap Map<String, Object> param);

    @POST("user/takecash/Revoke")
    @FormUrlEncoded
    Observable<Result> cancelWithdrawsOrder(@FieldMap Map<String, Object> param);

    @POST("user/recharge/Add")
    @FormUrlEncoded
    Observable<Result<RechargeWay.RecharRule>> getRecharRule(@FieldMap Map<String, Object> param);

    /**
     * Posts to recharge Insert and reads PayParams, whereas getRecharRule reads
     * RechargeWay.RecharRule from recharge Add.
     */
    @POST("user/recharge/Insert")
    @FormUrlEncoded
    Observable<Result<PayParams>> createPayNo(@FieldMap Map<String, Object> param);

    @POST("user/recharge/Lists")
    @FormUrlEncoded
    Observable<Result<RechargeWay.RechargeHistory>> getRechargeHistory(@FieldMap Map<String, Object> param);

    @POST("user/money/Lists")
    @FormUrlEncoded
    Observable<Result<WalletHistory>> getHistory(@FieldMap Map<String, Object> param);

    @POST("user/money/GetTradeType")
    @FormUrlEncoded
    Observable<Result<List<WalletHistory.TradeType>>> getTradeType(@FieldMap Map<String, Object> param);

    @POST("user/money/Wallet")
    @FormUrlEncoded
    Observable<Result<WalletInfo>> getWallet(@FieldMap Map<String, Object> param);

    /**
     * getHistory, getXfzHistory and getHkHistory all return WalletHistory but come from three
     * paths: money Lists, own GetXfLists and money ListsNew.
     */
    @POST("user/money/ListsNew")
    @FormUrlEncoded
    Observable<Result<WalletHistory>> getHkHistory(@FieldMap Map<String, Object> param);
}
