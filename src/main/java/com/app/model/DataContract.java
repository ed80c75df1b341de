/*
 * Declares contracts for the app's data operations as nested interfaces grouped by feature: file
 * download, exception reporting, login and registration, WeChat token, wallet, settings and local
 * account storage. Implementers deliver results asynchronously through RxJava Consumer callbacks
 * instead of return values. Most callbacks receive a Result wrapper, while several use a raw
 * Consumer whose element type the signature leaves open. Only the AccountDao methods return
 * anything, as Observables.
 */
package com.app.model;

import com.app.my.Withdrawals;
import com.app.pojo.AppExceptionInfo;
import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;
import com.app.pojo.Bank;
import com.app.pojo.BindStatus;
import com.app.pojo.TransferFeeBean;
import com.app.pojo.WalletHistory;
import com.app.pojo.WalletInfo;
import com.app.pojo.WithdrawalsInfo;

import common.app.base.model.http.bean.Result;
import common.app.im.pojo.RegisterRequest;
import common.app.lg4e.entity.Account;
import common.app.pojo.Address;
import common.app.pojo.BankCard;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Nested interfaces in an interface are implicitly public and static, so each can be implemented
 * on its own.
 */
public interface DataContract {

    //通用
    interface DownUploadAble{
        /**
         * Takes a path and a target file name, and reports through a Result carrying a String.
         */
        void downloadFile(String path, String fileName, Consumer<Result<String>> callback);
    }
    interface ExceptionAble{
        /**
         * The callback's Result is raw, so no payload type is promised.
         */
        void reportException(AppExceptionInfo params, Consumer<Result> callback);
    }

    //登录注册
    interface LoginRegister{
        /**
         * Raw Consumer: the signature does not fix what a successful login delivers.
         */
        void login(String uid, String pwd, Consumer callback);

        void loginBySms(String phone, String verify, Consumer callback);

        void register(RegisterRequest params, Consumer callback);

        /**
         * Registration codes use this raw-Consumer method, while getSmsVerify below reports a
         * Boolean Result.
         */
        void getRegistSmsVerify(String phone, Consumer callback);

        void getSmsVerify(String mobile,Consumer<Result<Boolean>> callback);

        void checkSms(String phone, String verify, Consumer callback);

        /**
         * Takes both the uid and a token.
         */
        void getUserInfo(String uid, String token, Consumer callback);

        /**
         * Takes no credentials, so the implementation must find them on its own.
         */
        void autoLogin(Consumer callback);

    }
    //微信
    interface WeiXin{
        /**
         * Has no callback and returns void, so any outcome is handled inside the implementation.
         */
        void getAccessToken(String token);
    }

    //钱包
    interface WalletAble{
        void getTransferRule(Consumer<Result<TransferFeeBean>> callback);

        /**
         * Looks up transfer records by account string.
         */
        void getTransferRecode(String account, Consumer<Result<TransferFeeBean.TransferRecord>> callback);

        void addTransferInfo(TransferFeeBean.TransferInfo info, Consumer<Result> callback);

        void getWithdrawsRule(String type, Consumer<Result<WithdrawalsInfo>> callback);

        void getWallet(Consumer<Result<WalletInfo>> callback);

        void sendSms(String key,Consumer<Result> callback);

        void addWithdraws(WithdrawalsInfo.Info info, Consumer<Result> callback);

        /**
         * The page number plus start and end times, passed as strings, select one page of
         * withdrawal records.
         */
        void getWithdrawsHistory(int page, String startTime, String endTime, Consumer<Result<WithdrawalsInfo.Record>> callback);

        /**
         * Cancelling takes the order id and a password.
         */
        void cancelWithdrawsOrder(String orderId, String pwd, Consumer<Result> callback);

        /**
         * This method and the next two take a free-form Map of filters and all yield
         * WalletHistory.
         */
        void getHkHistory(Map params,Consumer<Result<WalletHistory>> callback);

        void getXfzHistory(Map params, Consumer<Result<WalletHistory>> callback);

        void getHistory(Map params,Consumer<Result<WalletHistory>> callback);

        void getCheckUser(String account,Consumer<Result<String>> callback);

        void getRecharRule(Consumer<Result<RechargeWay.RecharRule>> callback);

        /**
         * Filtered by a currency string.
         */
        void getRechargeHistory(String currency, Consumer<Result<RechargeWay.RechargeHistory>> callback);

        void getTradeType(Map params,Consumer<Result<List<WalletHistory.TradeType>>> callback);

        void getWithdraItems(String key,Consumer<Result<List<Withdrawals.WithdrawalsItem>>> callback);

        /**
         * Turns a RechargeWay into PayParams for a payment.
         */
        void createPayNo(RechargeWay params,Consumer<Result<PayParams>> callback);
    }

    //个人资料
    interface SettingAble{
        void getVersion(Consumer callback);
        void unBindThirdLogin(Map params, Consumer<Result> callback);
        void getBindStatus(Map params, Consumer<Result<List<BindStatus>>> callback);
        void logout(Consumer<Result> callback);
        void updateUserInfo(Account account, Consumer callback);
        void addAddr(Address addr,Consumer callback);
        void updateAddr(Address addr,Consumer callback);
        void getAreaChild(String parentAreaId, String level, Consumer callback);
        void getAdrList(Consumer callback);
        void setDeafultAddr(String id, Consumer callback);
        void delAddr(String id,Consumer callback);
        /**
         * A single BankCard, matching AppApiRepository.getBankCardList.
         */
        void getBankCardList(Consumer<Result<BankCard>> callback);
        void delBankCard(String cardId, Consumer<Result> callback);
        void setDefaultBankCard(String cardId, Consumer<Result> callback);
        void getBankList(Consumer<Result<List<Bank>>> callback);
        void setRobotName(String name, Consumer<Result> callback);
        /**
         * Takes a raw Map, as AppApiRepository.bindMobile does.
         */
        void bindMobile(Map params, Consumer<Result> callback);
        void bindEmail(Map params, Consumer<Result> callback);
        /**
         * Takes the nested BankCard.Card type rather than BankCard itself.
         */
        void addBankCard(BankCard.Card bankCard, Consumer<Result> callback);
        void userApprove(ApproveInfo info, Consumer callback);

        void getApproveState(String type, Consumer<Result<ApproveState>> callback);

        void checkPwd(Map params, Consumer<Result<Boolean>> callback);

        /**
         * Both passwords, the verify code and a country code travel as separate strings, and the
         * type argument selects which password is changed.
         */
        void updatePwd(String type, String oldPwd, String newPwd,String verify,String countryCode, Consumer callback);

        void doSign(Map params, Consumer<Result> callback);
    }

    //本地账户存储
    interface AccountDao{
        /**
         * Returns an Observable of Long and also takes a callback.
         */
        Observable<Long> insertAccount(Account account, Consumer callback);

        /**
         * Despite its name, the parameter is a Long, not an Account.
         */
        void deleteAccount(Long account);

        void updateAccount(Account account, Consumer callback);

        Observable<List<Account>> getAccounts(Consumer callback);

        /**
         * Delivers the logged-in Account wrapped in a Result.
         */
        void getLoginAccount(Consumer<Result<Account>> callback);
    }

}
