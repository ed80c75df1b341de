package common.app.im.model.entity;

/**
 * A search hit in the forward picker: type 0 a user, 1 a group; its account (or group id), name
 * and icon.
 */
public class SearchEntity {
    public int type;
    public String account;
    public String name;
    public String ico;

    public SearchEntity(int type, String account, String name, String ico) {
        this.type = type;
        this.account = account;
        this.name = name;
        this.ico = ico;
    }

    @Override
    public String toString() {
        return name;
    }
}
