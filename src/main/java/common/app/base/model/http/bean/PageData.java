package common.app.base.model.http.bean;

import java.util.List;

/**
 * One page of a list: the rows and where the page stands.
 */
public class PageData<T> {
    private int total;
    private int per_page;
    private int current_page;
    private int last_page;
    private List<T> data;

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<T> getData() {
        return data;
    }
}
