package common.app.base.model;

/**
 * One tagged answer handed from a view model to its screen: status 1 is success, otherwise info
 * says why.
 */
public class EventData {
    public String tag;
    public int status;
    public Object data;
    public String info;

    public EventData(String tag, int status, Object data) {
        this.tag = tag;
        this.status = status;
        this.data = data;
    }
}
