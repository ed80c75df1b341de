package common.app.base.fragment.mall.model;

/**
 * One banner or advert: its picture, its name and the link it stands for.
 */
public class AdvertEntity {
    private String image;
    private String name;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    /** The page a tap opens (empty: none). */
    public String getUrl() {
        return url;
    }
}
