/*
 * Declares the login data layer: password, SMS, third-party and verify-login sign-in,
 * registration, verification codes, password recovery and stored accounts. Every operation except
 * getCurrentAccount returns nothing and hands its result to the NextSubscriber callback, typed to
 * that result. getCurrentAccount alone answers synchronously.
 */
package com.app.lg4e.model;

import com.app.lg4e.pojo.RegisterInfo;
import com.app.my.beans.BindBean;
import com.app.pojo.RegisterResultBean;

import common.app.im.base.NextSubscriber;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @desc 登录数据层
 */

public interface LoginDataContract {

    /**
     * Takes mobile, email, verification code, password and code type together; on success the
     * callback receives the logged-in Account.
     */
    void login(String mobile, String email, String vCode, String pwd, String vCodeType, NextSubscriber<Account> callback);

    /**
     * Together with the next two methods, this manages saved accounts; the two writes report
     * success as a Boolean.
     */
    void deleteByAccount(Account account, NextSubscriber<Boolean> callback);

    void insertOrUpdateAccount(Account account, NextSubscriber<Boolean> callback);

    void getAccounts(NextSubscriber<List<Account>> callback);

    void getRegisterRule(NextSubscriber<String> callback);

    /**
     * Request fields are passed as an untyped Map, as in registerCheck; the result arrives as a
     * RegisterResultBean.
     */
    void register(Map req, NextSubscriber<RegisterResultBean> callback);

    void getEmailVerify(String email, int type, NextSubscriber<Boolean> callback);

    /**
     * The type is passed as a plain int, as in getEmailVerify.
     */
    void getVerify(String mobile, int type, NextSubscriber<Boolean> callback);

    void mobileRequire(NextSubscriber<RegisterInfo> callback);

    void registerCheck(Map req, NextSubscriber<Boolean> callback);

    /**
     * @method getGeetestConf
     * @description 获取id和key(相当于验证内容)
     */
    void getGeetestConf(NextSubscriber<JSONObject> callback);

    /**
     * @method getIntroducer
     * @description 获取介绍人code
     */
    void getIntroducer(Map<String, String> code, NextSubscriber<List<String>> callback);

    /**
     * Both pwd and cpwd are passed along with the code id and the mobile or email.
     */
    void findPwd(String type, String vcodeid, String mobile, String email, String pwd, String cpwd, NextSubscriber<Boolean> callback);

    /**
     * @method findPwdByMibao
     * @description 通过密保
     */
    void findPwdByMibao(String username, String pwd, String cpwd, String vCodeType, NextSubscriber<Boolean> callback);

    /**
     * Two overloads: this one names the account to sign in with, the next one takes none.
     */
    void autoLogin(Account account, NextSubscriber<String> callback);

    void autoLogin(NextSubscriber<String> callback);

    /**
     * Needs both uid and token; the callback receives a UserInfo.
     */
    void getUserInfo(String uid, String token, NextSubscriber<UserInfo> callback);

    void checkMobile(String mobile, NextSubscriber<Boolean> callback);

    void loginBySms(String mobile, String vCode, NextSubscriber<Account> callback);

    void findPwdByEmail(String email, String vCode, String pwd, String cpwd, NextSubscriber<Boolean> callback);

    void verifySmsCode(String vCode, String mobile, NextSubscriber<Boolean> callback);

    /**
     * Checks a code against its vcodeid and type, while verifySmsCodeValid's sibling verifySmsCode
     * checks by mobile instead.
     */
    void verifySmsCodeValid(String vcodeid, String type, String vcode, NextSubscriber<Boolean> callback);

    void verifyEmailCode(String email, String vCode, NextSubscriber<Boolean> callback);

    /**
     * Sign-in with third-party fields in a Map; the result is an Account, like the other login
     * calls.
     */
    void threeBind(Map<String, String> req, NextSubscriber<Account> callback);

    /**
     * @method verifyPhone
     * @description 判定手机号是否可用
     */
    void verifyPhone(Map<String, String> req, NextSubscriber<BindBean> callback);

    /**
     * @method getThirdPartyInfo
     * @description 查询用户信息
     */
    void getThirdPartyInfo(Map params, NextSubscriber<Account> callback);

    /**
     * @method bindUser
     * @description 绑定用户
     */
    void bindUser(Map params, NextSubscriber<Boolean> callback);

    /**
     * Takes a post string plus parameters and delivers the resulting Account.
     */
    void verifyLogin(String post, Map<String, String> params, NextSubscriber<Account> callback);

    /**
     * The only synchronous member: it returns the Account directly instead of through a callback.
     */
    Account getCurrentAccount();


}
