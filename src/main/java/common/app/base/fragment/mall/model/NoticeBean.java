/*
 * Holds the list of notices read from a response; each entry carries only its title.
 */
package common.app.base.fragment.mall.model;

import java.util.List;

/**
 * A page of notices (basic/notice/Lists).
 */
public class NoticeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
