package common.app.base.fragment.mall.model;

/**
 * One entry of a nav menu (basic/nav/Lists): its name, its icon and, as JSON, the parameters of
 * the product list it opens.
 */
public class NavBean {
    private String name;
    private String image;
    private String link_objid;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLink_objid() {
        return link_objid;
    }
}
