package common.app.pojo;

import java.util.List;

/**
 * One page of a list answer: the page number and its rows.
 */
public class ResultList<T> {
    private int current_page;
    private List<T> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<T> getData() {
        return data;
    }
}
