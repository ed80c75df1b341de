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
}
