package common.app.base.fragment.mall.model;

/**
 * One advert: its image and where a tap leads (link_type, link_objid, link_url).
 */
public class AdvertEntity {
    private String image;
    private String link_type;
    private String link_objid;
    private String link_url;

    public String getImage() {
        return image;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_objid() {
        return link_objid;
    }

    public String getLink_url() {
        return link_url;
    }

    @Override
    public String toString() {
        return "AdvertEntity{image=" + image + ", link_type=" + link_type
                + ", link_objid=" + link_objid + ", link_url=" + link_url + "}";
    }
}
