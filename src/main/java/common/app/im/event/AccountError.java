package common.app.im.event;

/**
 * A problem with the account that the main screen shows in a dialog; errorCode tells what
 * confirming does (4692/4693/10002: log in again, 4694: change the login password).
 */
public class AccountError {
    public String title;
    public String message;
    public int errorCode;

    public AccountError(String title, String message, int errorCode) {
        this.title = title;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "AccountError{title=" + title + ", message=" + message + ", errorCode=" + errorCode + "}";
    }
}
