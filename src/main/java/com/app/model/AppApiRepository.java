/*
 * Exposes the app's HTTP endpoints through one shared AppApiRepository object, reached with
 * getInstance. Each request method pairs a fixed relative path, kept in a field or written inline,
 * with the caller's parameters and an ApiNetResponse callback, and passes all three to the
 * inherited toRequestApi. Every request method is void, so results arrive only through the
 * callback. Some methods pass the caller's Map as given. The rest first run the Map, or an
 * ApproveInfo bean, through convertToMap, which flattens it into a key-sorted map of string
 * values. Two pairs of methods share one path each and differ only in parameters and the
 * callback's declared result type.
 */
package com.app.model;

import com.app.my.beans.RapidPayBean;
import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;
import com.app.pojo.Bank;
import com.app.pojo.BaseWalletBean;
import com.app.pojo.BindStatus;
import com.app.pojo.ChangeUserBean;
import com.app.pojo.DashangHistoryBean;
import com.app.pojo.ResetPwdResultBean;
import com.app.pojo.RobotDetailBean;
import com.app.pojo.RobotRequestBean;
import com.app.pojo.WalletInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.my.beans.FriendCircleBean;
import common.app.my.beans.FriendCircleChatBean;
import common.app.pojo.BankCard;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AppApiRepository extends HttpDataRepositoryBase {
    private final String TAG = "ApiDataRepository";
    /**
     * Volatile makes the double-checked locking in getInstance work: a thread that reads a
     * non-null value also sees the object fully constructed.
     */
    private static volatile AppApiRepository mDataRepository;

    /**
     * 绑定账户信息
     */
    String BIND_STATUS = "user/login/GetSocialBindList";
    /**
     * The endpoint paths are non-final, package-visible instance fields, and BIND_MOBILE is
     * public. Code in this package can reassign them on the shared instance, which changes the
     * path for every later caller.
     */
    String UNBIND_THIRD_LOGIN = "user/login/UnbindUser";
    String DEL_BANK_CARD = "user/bank/Delete";
    String DEFAULT_BANK = "user/bank/SetDefault";
    String BANK_INFO = "user/bank/Lists";
    String ADD_BANK = "user/bank/Insert";
    String BANK_LIST_INFO = "user/bank/GetBankConf";

    /**
     * 注册相关
     */
    public String BIND_MOBILE = "user/login/MobileBind";
    /**
     * Bind paths sit under the user/login prefix, next to the social-binding paths below.
     */
    String BIND_EMAIL = "user/login/EmailBind";

    /**
     * 登录相关
     */
    String LG_BIND_SOCIAL = "user/login/BindUserBySocial";
    /**
     * The response for this path is read as an Account by getThirdPartyInfo.
     */
    String LG_GET_BIND = "user/login/GetBindOrSocialInfo";

    /**
     * 个人中心
     */
    String PERSONAL_INFO = "user/user/SetUserInfo";

    /**
     * 重设登录密码
     */
    String RESET_LOGIN_PWD = "user/password/editPwd";

    /**
     * 设置或重置支付密码
     */
    String RESET_PAY_PWD = "user/password/editPwd";
    /**
     * Same path as GET_USER_INFO, so checkIsSetPayPwd is a user-info request with its result typed
     * as UserInfo. Likewise, RESET_LOGIN_PWD and RESET_PAY_PWD share one path, so those two
     * requests differ only in the params the caller supplies.
     */
    String CHECK_IS_SET_PAY_PWD ="user/user/getUserInfo";

    //获取认证数据
    String RECEIVE_AUTHENTICATION_DATA = "user/approve/GetApproveInfo";

    //用户认证
    String APPROVE_USER_INFO ="user/user/UserApprove";
    /**
     * getUserInfo sends its params through convertToMap, while checkIsSetPayPwd sends the raw Map
     * to the same path.
     */
    String GET_USER_INFO="user/user/getUserInfo";

    //获取钱包信息
    String GET_WALLET_INFO="user/money/Wallet";

    /**
     * Uses the own/ prefix, like the sub-account, customer and reward paths further down, rather
     * than user/.
     */
    String GET_LOOK_WALLET="own/user/GetIndex";

    //账号退出
    String LOGOUT = "user/login/Logout";

    //反馈
    String ADD_FEEDBACK = "user/feedback/Add";

    //交易查询
    String QUICK_RAPIDPAY = "user/quickorder/GetQuickOrderList";

    //招聘-职场圈-动态列表
    String GET_DYNAMIC ="user/fandom/Lists";

    //招聘-其他人信息用户信息
    String GETOTHERINFO="user/user/GetOtherInfo";

    //招聘-粉丝圈-换粉丝圈顶部背景
    String FENSIQUANTOPBG="user/fandom/EditFandomInfo";

    //招聘-粉丝圈-发布视频
    String FENSIQUANFABIAOSHIPIN="user/fandom/Insert";

    //招聘-粉丝圈-删除我的动态
    String DELETEMYDONGTAI="user/fandom/Delete";

    //招聘-粉丝圈-删除评论
    String FENSIQUANDELETEPINGLUN="user/fandom/DeleteReply";

    //招聘-粉丝圈-取消点赞
    String FENSIQUANQUXIAODIANZAN="user/fandom/DeleteThumbsUp";

    //招聘-粉丝圈-点赞
    String FENSIQUANDIANZAN="user/fandom/ThumbsUp";

    //招聘-粉丝圈-回复评论
    String FENSIQUANHUIFUPINGLUN="user/fandom/Reply";

    /**
     * The private constructor leaves getInstance as the only way to get an instance.
     */
    private AppApiRepository() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance: the
     * later one finds it already set.
     */
    public static AppApiRepository getInstance() {
        if (mDataRepository == null) {
            synchronized (AppApiRepository.class) {
                if (mDataRepository == null) {
                    mDataRepository = new AppApiRepository();
                }
            }
        }
        return mDataRepository;
    }

    /**
     * * 获取绑定状态
     *
     * @param params   请求参数
     * @param callback 回调
     */
    public void getBindStatus(Map params, ApiNetResponse<List<BindStatus>> callback) {
        // The Map goes through unconverted, and the callback's type parameter states the response
        // shape expected, here a list of BindStatus.
        toRequestApi(BIND_STATUS, params, callback);
    }

    /**
     * 第三方侧绑定解除
     *
     * @param params
     * @param callback
     */
    public void unBindThirdLogin(Map params, ApiNetResponse<Object> callback) {
        toRequestApi(UNBIND_THIRD_LOGIN, params, callback);
    }

    /**
     * 删除银行卡
     *
     * @param params   请求参数
     * @param callback 回调
     */
    public void delBankCard(Map params, ApiNetResponse<Object> callback) {
        toRequestApi(DEL_BANK_CARD, params, callback);
    }

    /**
     * 设置默认银行卡
     *
     * @param params   请求参数
     * @param callback 回调
     */
    public void setDefaultBankCard(Map params, ApiNetResponse<Object> callback) {
        toRequestApi(DEFAULT_BANK, params, callback);
    }

    /**
     * 获取银行卡列表
     *
     * @param params
     */
    public void getBankCardList(Map params, ApiNetResponse<BankCard> callback) {
        // Typed to a single BankCard, unlike getBankList, which expects a List of Bank.
        toRequestApi(BANK_INFO, params, callback);
    }

    /**
     * 添加银行卡
     */
    public void addBankCard(Map params, ApiNetResponse<Object> callback) {
        toRequestApi(ADD_BANK, params, callback);
    }

    /**
     * 获取银行列表
     *
     * @param params
     * @param callback
     */
    public void getBankList(Map params, ApiNetResponse<List<Bank>> callback) {
        toRequestApi(BANK_LIST_INFO, params, callback);
    }

    /**
     * 获取手机验证码
     *
     * @param params   手机号码
     * @param callback 回调
     */
    public void getVerifyCode(Map params, ApiNetResponse<Boolean> callback) {
        // The path is written inline rather than kept in a field, as in the other verify and
        // check-mobile requests.
        toRequestApi("user/verify/GetMobileVerify", params, callback);
    }
    /**
     * 获取邮箱验证码
     *
     * @param params   邮箱
     * @param callback 回调
     */
    public void getEmailCode(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/verify/GetEmailVerify", params, callback);
    }

    /**
     * 核验验证码
     * @param params 手机号码 验证码
     * @param callback
     */
    public void verifyCode(Map params, ApiNetResponse<Boolean> callback) {
        // Checks a submitted mobile code; verifyCodeValid below uses a separate path for the
        // code's time validity.
        toRequestApi("user/verify/CheckMobileVerify", params, callback);
    }

    /**
     * 邮箱验证码校验
     * @param params 邮箱 验证码
     * @param callback
     */
    public void emailCode(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/verify/CheckEmailVerify", params, callback);
    }

    /**
     * 核对安全验证码的时效性
     * @param params
     * @param callback
     */
    public void verifyCodeValid(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi("user/verify/CheckSmsVerifyValid", params, callback);
    }

    /**
     * 匹配手机号是否注册
     *@param params
     * @param callback     回调
     */
    public void checkMobile(Map params, ApiNetResponse<Boolean> callback) {
        // The Boolean result answers whether the mobile number already exists.
        toRequestApi("user/user/CheckMobileExist", params, callback);
    }


    /**
     * 绑定手机号码
     * @param params   请求参数
     * @param callback 回调
     */
    public void bindMobile(Map params, ApiNetResponse<Object> callback) {
        toRequestApi(BIND_MOBILE, params, callback);
    }

    /**
     * Same pattern as bindMobile: the raw Map goes to the email bind path with an untyped Object
     * result.
     */
    public void bindEmail(Map params, ApiNetResponse<Object> callback) {
        toRequestApi(BIND_EMAIL, params, callback);
    }

    /**
     * Posts to the social bind path. BindUser further down differs from this name only in case and
     * posts to own/user/BindUser with converted params.
     */
    public void bindUser(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi(LG_BIND_SOCIAL, params, callback);
    }

    /**
     * The result is typed as Account, the same type BindLogin and xiaoLogin expect.
     */
    public void getThirdPartyInfo(Map params, ApiNetResponse<Account> callback) {
        toRequestApi(LG_GET_BIND, params, callback);
    }

    /**
     * Sends to PERSONAL_INFO with the raw Map and expects a Boolean result.
     */
    public void updateUserInfo(Map params, ApiNetResponse<Boolean> callback) {
        toRequestApi(PERSONAL_INFO, params, callback);
    }

    /**
     * 重置登录密码
     * @param params
     * @param callback
     */
    public void resetLoginPwd(Map params, ApiNetResponse<ResetPwdResultBean> callback){
        // resetPayPwd sends to the same path; only params and caller context tell the two apart.
        toRequestApi(RESET_LOGIN_PWD,params,callback);
    }

    /**
     * 重置支付密码
     * @param params
     * @param callback
     */
    public void resetPayPwd(Map params, ApiNetResponse<ResetPwdResultBean> callback){
        // Same path and result type as resetLoginPwd.
        toRequestApi(RESET_PAY_PWD,params,callback);
    }

    /**
     * 检测是否设置支付密码
     * @param params
     * @param callback
     */
    public void checkIsSetPayPwd(Map params, ApiNetResponse<UserInfo> callback){
        // Requests user info and types it as UserInfo; the caller reads the pay-password state
        // from that object.
        toRequestApi(CHECK_IS_SET_PAY_PWD,params,callback);
    }

    /**
     * 获取认证数据
     * @param params
     * @param callback
     */
    public void receiveAuthenticationData(Map params, ApiNetResponse<ApproveState> callback){
        // Raw Map in, ApproveState out.
        toRequestApi(RECEIVE_AUTHENTICATION_DATA,params,callback);
    }

    /**
     * 用户认证
     * @param params
     * @param callback
     */
    public void approveUserInfo(ApproveInfo params, final ApiNetResponse<Object> callback){
        // Flattens the ApproveInfo bean into a sorted string map. For example, a numeric field
        // with value 1 is sent as "1", and a nested object is sent as its JSON text.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(APPROVE_USER_INFO, requestParams, callback);
    }

    /***
     * 获取用户信息
     * @param params
     * @param callback
     */
    public void getUserInfo(Map params,final ApiNetResponse<UserInfo> callback){
        // Even though params is already a Map, it is re-serialized by Gson. As a result, keys are
        // sorted and values become strings: {"uid": 7} becomes {"uid": "7"}.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(GET_USER_INFO,requestParams,callback);
    }

    /**
     * Same conversion as getUserInfo, with the result typed as WalletInfo.
     */
    public void getWalletInfo(Map params, ApiNetResponse<WalletInfo> callback){
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(GET_WALLET_INFO,requestParams,callback);
    }

    /**
     * The result type here is BaseWalletBean, not the WalletInfo used by getWalletInfo.
     */
    public void getLookWallet(Map params, ApiNetResponse<BaseWalletBean> callback){
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(GET_LOOK_WALLET,requestParams,callback);
    }

    /**
     * 用户退出登录
     * @param params 参数
     * @param callback 结果回调
     */
    public void logout(Map params,ApiNetResponse<Boolean> callback) {
        // Converted params, Boolean result.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(LOGOUT,requestParams,callback);
    }

    //获取列表
    public void xiaoUserList(Map param,ApiNetResponse<PageData<ChangeUserBean>> callback){
        // The result is paged (PageData), whereas BindUserList below returns a plain List of the
        // same bean.
        toRequestApi("own/user/ZiLists", convertToMap(param), callback);
    }

    /**
     * Unpaged list of ChangeUserBean from the own/ bind-user path.
     */
    public void BindUserList(Map param,ApiNetResponse<List<ChangeUserBean>> callback){
        toRequestApi("own/user/BindUserLists", convertToMap(param), callback);
    }

    //绑定用户
    public void BindUser(Map param,ApiNetResponse<Boolean> callback){
        // Converted params; Boolean result.
        toRequestApi("own/user/BindUser", convertToMap(param), callback);
    }

    /**
     * Creates an account under the own/user path; Boolean result.
     */
    public void creatXiaoUser(Map param,ApiNetResponse<Boolean> callback){
        toRequestApi("own/user/CreateUser", convertToMap(param), callback);
    }

    /**
     * Sends to the BindRelieve path with converted params.
     */
    public void RemoveBindUser(Map param,ApiNetResponse<Boolean> callback){
        toRequestApi("own/user/BindRelieve", convertToMap(param), callback);
    }

    /**
     * Returns an Account, like the login-style calls above.
     */
    public void BindLogin(Map param,ApiNetResponse<Account> callback){
        toRequestApi("own/user/BindLogin", convertToMap(param), callback);
    }
    //使用小用户账号登录
    public void xiaoLogin(Map param,ApiNetResponse<Account> callback){
        // Also returns an Account, from the ZiLogin path.
        toRequestApi("own/user/ZiLogin", convertToMap(param), callback);
    }
    /**
     * List of RobotRequestBean from the customer list path.
     */
    public void getCustomerList(Map param,ApiNetResponse<List<RobotRequestBean>> callback){
        toRequestApi("own/customer/Lists", convertToMap(param), callback);
    }
    /**
     * Single RobotDetailBean for one customer response request.
     */
    public void getCustomerResponse(Map param,ApiNetResponse<RobotDetailBean> callback){
        toRequestApi("own/customer/Response", convertToMap(param), callback);
    }
    //打赏
    public void getDashangCheck(Map param,ApiNetResponse<String> callback){
        // The check result is typed as a String, unlike the Boolean results elsewhere.
        toRequestApi("own/supply/Check", convertToMap(param), callback);
    }
    /**
     * Converted params; Boolean result.
     */
    public void sendDashang(Map param,ApiNetResponse<Boolean> callback){
        toRequestApi("own/supply/GiveUser", convertToMap(param), callback);
    }
    /**
     * Paged history, wrapped in PageData like xiaoUserList.
     */
    public void getDashangList(Map param,ApiNetResponse<PageData<DashangHistoryBean>> callback){
        toRequestApi("own/supply/GiveLog", convertToMap(param), callback);
    }
    /**
     * Converted params; the result is left as Object.
     */
    public void addFeedBack(Map params, ApiNetResponse<Object> callback){
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(ADD_FEEDBACK,requestParams,callback);
    }

    /**获取快捷支付记录
     * @param params 参数
     * @param callback 结果回调
     */
    public void getQuickPayRecord(Map params, ApiNetResponse<RapidPayBean> callback){
        // The result is one RapidPayBean from the QUICK_RAPIDPAY path.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(QUICK_RAPIDPAY,requestParams,callback);
    }
    /*******************************************招聘请求接口*****************************************/

    //招聘-职场圈-动态列表
    public void getDynamicList(Map params, ApiNetResponse<List<FriendCircleBean>> callback){
        // Every method from here on converts params and targets a user/ path held in a field.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(GET_DYNAMIC,requestParams,callback);
    }
    //招聘-其他人用户信息请求
    public void getOtherInfo(Map params, ApiNetResponse<UserInfo> callback){
        // Reuses UserInfo as the result type, as getUserInfo does.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(GETOTHERINFO,requestParams,callback);
    }
    //招聘-粉丝圈-顶部圈背景
    public void getFenSiBg(Map params, ApiNetResponse<Object> callback){
        // Sends to the FENSIQUANTOPBG path; the result is left as Object.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(FENSIQUANTOPBG,requestParams,callback);
    }
    //发布视频
    public void publishCircle(Map params, ApiNetResponse<Boolean> callback){
        // Sends to FENSIQUANFABIAOSHIPIN; Boolean result.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(FENSIQUANFABIAOSHIPIN,requestParams,callback);
    }
    //删除我的动态
    public void deleteMyCircle(Map params, ApiNetResponse<Boolean> callback){
        // Sends to DELETEMYDONGTAI; Boolean result.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(DELETEMYDONGTAI,requestParams,callback);
    }

    //删除发布评论
    public void deleteCircleReply(Map params, ApiNetResponse<Boolean> callback){
        // Sends to FENSIQUANDELETEPINGLUN; Boolean result.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(FENSIQUANDELETEPINGLUN,requestParams,callback);
    }
    //取消点赞
    public void circleCloseZan(Map params, ApiNetResponse<Boolean> callback){
        // circleCloseZan and circleZan target separate paths, so each direction of the toggle is
        // its own request.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(FENSIQUANQUXIAODIANZAN,requestParams,callback);
    }
    //点赞
    public void circleZan(Map params, ApiNetResponse<Boolean> callback){
        // Sends to FENSIQUANDIANZAN; Boolean result.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(FENSIQUANDIANZAN,requestParams,callback);
    }
    //回复评论
    public void replyCircle(Map params, ApiNetResponse<FriendCircleChatBean> callback){
        // The only circle call with a typed bean result, FriendCircleChatBean.
        Map<String, Object> requestParams = convertToMap(params);
        toRequestApi(FENSIQUANHUIFUPINGLUN,requestParams,callback);
    }


    /**
     * Java对象转有序Map key:json字段名 value:字段值的字符串
     * 使用gson进行序列化
     */
    public Map<String, Object> convertToMap(Object object) {
        // A new Gson with default settings is built on each call, and nothing is cached.
        Gson gson = new Gson();

        // The input must serialize to a JSON object, such as a bean or a Map. A string, number or
        // array makes getAsJsonObject throw IllegalStateException.
        JsonObject json = gson.toJsonTree(object).getAsJsonObject();
        // The TreeMap orders keys by natural String order, so fields uid and amount come out as
        // amount, then uid.
        Map<String, Object> result = new TreeMap<String, Object>();
        if (json == null)
            return result;

        // JsonObject keys are unique, so each put below adds a new key and never overwrites one.
        Set<Map.Entry<String, JsonElement>> entrySet = json.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {

            String value;
            // Objects and arrays become compact JSON text. For example, a list field [1,2] is
            // stored as the string "[1,2]".
            if (entry.getValue().isJsonObject() || entry.getValue().isJsonArray()) {
                // 子对象用json串
                value = gson.toJson(entry.getValue());
            } else {
                // 基本数据类型取其字符串值
                value = entry.getValue().getAsString();
            }
            // Every value stored is a String, even though the map is declared with Object values.
            result.put(entry.getKey(), value);
        }
        // The map is new on each call, so the caller owns it.
        return result;
    }
}
