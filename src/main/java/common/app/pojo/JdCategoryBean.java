package common.app.pojo;

/**
 * One JD category: its name and, as JSON of JdParamesBean, the parameters of its product list
 * (empty for the recommendations).
 */
public class JdCategoryBean {
    private String name;
    private String link_objid;

    public JdCategoryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getLink_objid() {
        return link_objid;
    }
}
