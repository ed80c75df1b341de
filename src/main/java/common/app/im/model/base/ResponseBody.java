package common.app.im.model.base;

/**
 * The server's envelope with typed data: status 1 is success, otherwise info says why.
 */
public class ResponseBody<T> {
    private int status;
    private String info;
    private T data;

    public boolean isOk() {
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
