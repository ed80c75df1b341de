package common.app.im.pojo;

/**
 * Registration request (DataContract.LoginRegister.register); no field is read yet.
 */
public class RegisterRequest {
}
