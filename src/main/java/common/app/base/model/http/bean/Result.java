package common.app.base.model.http.bean;

/**
 * The server's envelope: status 1 is success, any other status comes with info saying why.
 */
public class Result<T> {
    private int status;
    private String info;
    private T data;

    public Result() {
    }

    public Result(int status, String info) {
        this.status = status;
        this.info = info;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
