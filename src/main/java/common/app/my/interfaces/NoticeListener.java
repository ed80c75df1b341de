package common.app.my.interfaces;

/**
 * Row actions of a list, by position.
 */
public interface NoticeListener {
    void setDelete(int position);

    void setEdit(int position);

    void setChecked(int position);
}
