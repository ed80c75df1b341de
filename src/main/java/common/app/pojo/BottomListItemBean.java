package common.app.pojo;

/**
 * One choice of a BottomListDialog.
 */
public class BottomListItemBean {
    public String title;

    public BottomListItemBean(String title) {
        this.title = title;
    }
}
