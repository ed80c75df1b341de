package common.app.model;

/**
 * The product-list parameters a JD category or nav entry carries (its link_objid JSON).
 */
public class JdParamesBean {
    private String link_in;
    private String cid1;

    public String getLink_in() {
        return link_in;
    }

    public String getCid1() {
        return cid1;
    }
}
