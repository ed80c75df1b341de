/*
 * Implements the app's login, registration and wallet calls on top of three Retrofit service
 * proxies, each created once. Each method builds a form parameter map, either with params from key
 * and value pairs or by converting a bean through HttpMethods.convertToMap. It then hands the
 * service's Observable and the caller's Consumer to call. The two login methods wrap the callback
 * with keepAccount, which stores a successful account before the caller is told. The repository
 * itself is a lazily created singleton.
 */
package com.app.model;

import com.app.model.net.service.LoginRegisterService;
import com.app.model.net.service.WalletService;
import com.app.my.Withdrawals;
import com.app.pojo.TransferFeeBean;
import com.app.pojo.WalletHistory;
import com.app.pojo.WalletInfo;
import com.app.pojo.WithdrawalsInfo;

import common.app.AppApplication;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.pojo.RegisterRequest;
import common.app.lg4e.entity.Account;
import common.app.lg4e.model.impl.local.AccountImpl;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static common.app.model.CommonDataRepository.call;
import static common.app.model.CommonDataRepository.params;

/**
 * The app's data layer: each call goes to the server and hands the envelope to the callback on the
 * main thread. A failed request arrives as a Result whose info says why.
 */
public class DataRepository implements DataContract.LoginRegister, DataContract.WalletAble {
    /**
     * volatile so that the double-checked lock in getInstance gives other threads only a fully
     * built repository.
     */
    private static volatile DataRepository instance;
    /**
     * Each proxy is created once, together with the singleton, and every call below reuses it.
     */
    private final LoginRegisterService mLoginService = HttpMethods.getInstance().create(LoginRegisterService.class);
    private final WalletService mWalletService = HttpMethods.getInstance().create(WalletService.class);
    private final AccountService mAccountService = HttpMethods.getInstance().create(AccountService.class);

    /** The account call that neither service names. */
    interface AccountService {
        /**
         * A form-encoded POST built from the map to the Logout path, relative to the base address
         * HttpMethods was set up with.
         */
        @POST("user/login/Logout")
        @FormUrlEncoded
        Observable<Result> logout(@FieldMap Map<String, Object> param);
    }

    public static DataRepository getInstance() {
        // The first check skips the lock once the instance exists; the second stops two threads
        // that both saw null from building two instances.
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository();
                }
            }
        }
        return instance;
    }

    /**
     * A successful login makes the account the current one, kept across restarts.
     */
    private Consumer<Result<Account>> keepAccount(Consumer callback) {
        // An account is saved only when the envelope is a success and carries data; a success
        // without an account goes to the callback unchanged.
        return result -> {
            if (result.isSuccess() && result.getData() != null) {
                Account account = result.getData();
                // subscribe() with no observer starts the local insert or update; its result is
                // not observed here.
                AccountImpl.getInstance().insertOrUpdateAccount(account).subscribe();
                // The account also becomes current in memory, so code reading AppApplication sees
                // it before the caller's callback runs.
                AppApplication.getInstance().setAccount(account);
            }
            // Runs on success and failure alike, after any save.
            callback.accept(result);
        };
    }

    @Override
    public void login(String uid, String pwd, Consumer callback) {
        // The server receives the fields username and password.
        call(mLoginService.login(params("username", uid, "password", pwd)), keepAccount(callback));
    }

    @Override
    public void loginBySms(String phone, String verify, Consumer callback) {
        call(mLoginService.loginBySms(params("mobile", phone, "verify", verify)), keepAccount(callback));
    }

    @Override
    public void register(RegisterRequest params, Consumer callback) {
        // The form fields are whatever convertToMap derives from the request bean, so renaming a
        // bean field changes what is sent.
        call(mLoginService.register(HttpMethods.getInstance().convertToMap(params)), callback);
    }

    @Override
    public void getRegistSmsVerify(String phone, Consumer callback) {
        // Both SMS-code methods use the same getSmsVerify service call with the field mobile; they
        // differ only in the callback's declared type.
        call(mLoginService.getSmsVerify(params("mobile", phone)), callback);
    }

    @Override
    public void getSmsVerify(String mobile, Consumer<Result<Boolean>> callback) {
        call(mLoginService.getSmsVerify(params("mobile", mobile)), callback);
    }

    @Override
    public void checkSms(String phone, String verify, Consumer callback) {
        call(mLoginService.checkSms(params("mobile", phone, "verify", verify)), callback);
    }

    @Override
    public void getUserInfo(String uid, String token, Consumer callback) {
        call(mLoginService.getUserInfo(params("uid", uid, "token", token)), callback);
    }

    @Override
    public void autoLogin(Consumer callback) {
        // Sends no fields of its own and does not go through keepAccount, so the stored and
        // current account stay as they were.
        call(mLoginService.autoLogin(params()), callback);
    }

    public void logout(Consumer<Result> callback) {
        call(mAccountService.logout(params()), callback);
    }

    /**
     * Shared by the bean-based wallet calls addTransferInfo, addWithdraws and createPayNo.
     */
    private static Map<String, Object> map(Object bean) {
        return HttpMethods.getInstance().convertToMap(bean);
    }

    @Override
    public void getTransferRule(Consumer<Result<TransferFeeBean>> callback) {
        call(mWalletService.getTransferRule(params()), callback);
    }

    @Override
    public void getTransferRecode(String account, Consumer<Result<TransferFeeBean.TransferRecord>> callback) {
        call(mWalletService.getTransferRecode(params("account", account)), callback);
    }

    @Override
    public void addTransferInfo(TransferFeeBean.TransferInfo info, Consumer<Result> callback) {
        call(mWalletService.addTransferInfo(map(info)), callback);
    }

    @Override
    public void getWithdrawsRule(String type, Consumer<Result<WithdrawalsInfo>> callback) {
        call(mWalletService.getWithdrawsRule(params("wallet_type", type)), callback);
    }

    @Override
    public void getWallet(Consumer<Result<WalletInfo>> callback) {
        call(mWalletService.getWallet(params()), callback);
    }

    /** Sends a code to the mobile given, or to the current user's mobile when key is empty. */
    @Override
    public void sendSms(String key, Consumer<Result> callback) {
        // Whatever key holds is sent under the field name mobile.
        call(mWalletService.sendSms(params("mobile", key)), callback);
    }

    @Override
    public void addWithdraws(WithdrawalsInfo.Info info, Consumer<Result> callback) {
        call(mWalletService.addWithdraws(map(info)), callback);
    }

    /** startTime and endTime are yyyy-MM-dd; empty means open. */
    @Override
    public void getWithdrawsHistory(int page, String startTime, String endTime, Consumer<Result<WithdrawalsInfo.Record>> callback) {
        // The int page is sent as text, so page 2 becomes "2"; the dates go under starttime and
        // endtime.
        call(mWalletService.getWithdrawsHistory(params("page", String.valueOf(page), "starttime", startTime, "endtime", endTime)), callback);
    }

    @Override
    public void cancelWithdrawsOrder(String orderId, String pwd, Consumer<Result> callback) {
        // The password goes in the field pass2.
        call(mWalletService.cancelWithdrawsOrder(params("id", orderId, "pass2", pwd)), callback);
    }

    @Override
    public void getHkHistory(Map params, Consumer<Result<WalletHistory>> callback) {
        // The three history calls send the caller's map unchanged, so the caller chooses the field
        // names.
        call(mWalletService.getHkHistory(params), callback);
    }

    @Override
    public void getXfzHistory(Map params, Consumer<Result<WalletHistory>> callback) {
        call(mWalletService.getXfzHistory(params), callback);
    }

    @Override
    public void getHistory(Map params, Consumer<Result<WalletHistory>> callback) {
        call(mWalletService.getHistory(params), callback);
    }

    @Override
    public void getCheckUser(String account, Consumer<Result<String>> callback) {
        call(mWalletService.getCheckUser(params("account", account)), callback);
    }

    @Override
    public void getRecharRule(Consumer<Result<RechargeWay.RecharRule>> callback) {
        call(mWalletService.getRecharRule(params()), callback);
    }

    @Override
    public void getRechargeHistory(String currency, Consumer<Result<RechargeWay.RechargeHistory>> callback) {
        call(mWalletService.getRechargeHistory(params("currency", currency)), callback);
    }

    @Override
    public void getTradeType(Map params, Consumer<Result<List<WalletHistory.TradeType>>> callback) {
        call(mWalletService.getTradeType(params), callback);
    }

    @Override
    public void getWithdraItems(String key, Consumer<Result<List<Withdrawals.WithdrawalsItem>>> callback) {
        call(mWalletService.getWithdraItems(params("key", key)), callback);
    }

    @Override
    public void createPayNo(RechargeWay params, Consumer<Result<PayParams>> callback) {
        call(mWalletService.createPayNo(map(params)), callback);
    }
}
