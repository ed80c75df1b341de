package common.app.mall.bean;

/**
 * The shop shown at the head of the cashier: its logo, name and system number (username).
 */
public class BusinessDetailBean {
    private String logo;
    private String name;
    private String username;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }
}
