package messager.app.im.pojo;

/**
 * The name and icon shown for a conversation.
 */
public class NameIco {
    public String name;
    public String ico;

    public NameIco(String name, String ico) {
        this.name = name;
        this.ico = ico;
    }
}
