package com.app.model;

import com.app.model.net.service.LoginRegisterService;

import common.app.AppApplication;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.pojo.RegisterRequest;
import common.app.lg4e.entity.Account;
import common.app.lg4e.model.impl.local.AccountImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

/**
 * The app's data layer: each call goes to the server and hands the envelope to the callback on the
 * main thread. A failed request arrives as a Result whose info says why.
 */
public class DataRepository {
    private static volatile DataRepository instance;
    private final LoginRegisterService mLoginService = HttpMethods.getInstance().create(LoginRegisterService.class);

    public static DataRepository getInstance() {
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository();
                }
            }
        }
        return instance;
    }

    private static <T extends Result> void call(Observable<T> observable, Consumer callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, e -> callback.accept(new Result(0, String.valueOf(e.getMessage()))));
    }

    private static Map<String, Object> params(String... pairs) {
        Map<String, Object> map = new TreeMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                map.put(pairs[i], pairs[i + 1]);
            }
        }
        return map;
    }

    /**
     * A successful login makes the account the current one, kept across restarts.
     */
    private Consumer<Result<Account>> keepAccount(Consumer callback) {
        return result -> {
            if (result.isSuccess() && result.getData() != null) {
                Account account = result.getData();
                AccountImpl.getInstance().insertOrUpdateAccount(account).subscribe();
                AppApplication.getInstance().setAccount(account);
            }
            callback.accept(result);
        };
    }

    public void login(String uid, String pwd, Consumer callback) {
        call(mLoginService.login(params("username", uid, "password", pwd)), keepAccount(callback));
    }

    public void loginBySms(String phone, String verify, Consumer callback) {
        call(mLoginService.loginBySms(params("mobile", phone, "verify", verify)), keepAccount(callback));
    }

    public void register(RegisterRequest params, Consumer callback) {
        call(mLoginService.register(HttpMethods.getInstance().convertToMap(params)), callback);
    }

    public void getRegistSmsVerify(String phone, Consumer callback) {
        call(mLoginService.getSmsVerify(params("mobile", phone)), callback);
    }

    public void getSmsVerify(String mobile, Consumer<Result<Boolean>> callback) {
        call(mLoginService.getSmsVerify(params("mobile", mobile)), callback);
    }

    public void checkSms(String phone, String verify, Consumer callback) {
        call(mLoginService.checkSms(params("mobile", phone, "verify", verify)), callback);
    }

    public void getUserInfo(String uid, String token, Consumer callback) {
        call(mLoginService.getUserInfo(params("uid", uid, "token", token)), callback);
    }

    public void autoLogin(Consumer callback) {
        call(mLoginService.autoLogin(params()), callback);
    }
}
