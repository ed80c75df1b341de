package common.app.im.pojo;

/**
 * The user's profile (user/user/getUserInfo).
 */
public class UserInfo {
    private String username;
    private String nickname;
    private String mobile;
    private String email;
    private String ico;
    /** Non-empty when a pay password is set. */
    private String pay_password;
    private String truename;
    /** -1 not approved, 0 under review, 1 approved, 2 refused. */
    private int approve_user;
    /** 1 when sub-accounts may be created. */
    private int is_can_reg;

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    /** The avatar URL. */
    public String getIco() {
        return ico;
    }

    public String getPay_password() {
        return pay_password;
    }

    public String getTruename() {
        return truename;
    }

    public int getApprove_user() {
        return approve_user;
    }

    public int getIs_can_reg() {
        return is_can_reg;
    }
}
