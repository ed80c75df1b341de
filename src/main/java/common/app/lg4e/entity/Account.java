/*
 * One class serves both as the Gson model for the login response and as a greenDAO entity.
 * @SerializedName maps the JSON keys username, access_token and nickname onto fields, other fields
 * use their own names as keys, and greenDAO's generated DAO stores every field through the getters
 * and setters. Some fields are public and are also read directly, as AccountImpl does with
 * userName.
 */
package common.app.lg4e.entity;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A logged-in account as the login answers it (user/login/Login, LoginBySms, ...) and as it is kept
 * in the local store (table ACCOUNT, see AccountDao). current is 1 for the account in use, 0 for
 * the others.
 */
@Entity
public class Account {
    /**
     * Null for an account fresh from the login response; AccountImpl.insertOrUpdateAccount fills
     * it from a stored row with the same userName, so the save replaces that row instead of adding
     * one.
     */
    @Id(autoincrement = true)
    private Long id;
    @SerializedName("username")
    public String userName;
    /** The bound mobile number. */
    public String account;
    /**
     * The token as the server returns it under access_token; it is stored with the row, so it
     * stays on disk until the row is deleted.
     */
    @SerializedName("access_token")
    private String accessToken;
    public String innerAccount;
    @SerializedName("nickname")
    private String nickName;
    private String mobile;
    private String email;
    private String is_shop;
    private int is_offline;
    private int is_set_question;
    private String qrcode;
    private String quick_pay;
    /**
     * Unless the response carries a current key, a parsed account starts at 0; AccountImpl sets it
     * to 1 when it saves the account.
     */
    private int current;
    private String loginUser;
    /**
     * Public like userName, account, innerAccount and name, so code may bypass the accessor; both
     * paths touch the same field.
     */
    public int approve_user;
    public String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getInnerAccount() {
        return innerAccount;
    }

    public void setInnerAccount(String innerAccount) {
        this.innerAccount = innerAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(int is_offline) {
        this.is_offline = is_offline;
    }

    public int getIs_set_question() {
        return is_set_question;
    }

    public void setIs_set_question(int is_set_question) {
        this.is_set_question = is_set_question;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public int getApprove_user() {
        return approve_user;
    }

    public void setApprove_user(int approve_user) {
        this.approve_user = approve_user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
