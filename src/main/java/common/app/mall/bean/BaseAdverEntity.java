package common.app.mall.bean;

/**
 * The mall's adverts (basic/atvert/Lists).
 */
public class BaseAdverEntity {
}
