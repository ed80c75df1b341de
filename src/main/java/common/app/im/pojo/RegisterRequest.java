package common.app.im.pojo;

/**
 * Registration request (DataContract.LoginRegister.register), in the names user/register/RegisterApp reads.
 */
public class RegisterRequest {
    public String username;
    public String password;
    public String mobile;
    /** The SMS code sent to the mobile. */
    public String verify;
}
