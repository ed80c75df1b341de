package common.app.base.fragment.mall.model;

/**
 * The mall's news flashes (basic/notice/Lists).
 */
public class NoticeBean {
}
