package common.app.base.fragment.mall.model;

/**
 * The server's envelope with its data left untyped.
 */
public class BaseEntity {
    private int status;
    private String info;
    private Object data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public Object getData() {
        return data;
    }
}
