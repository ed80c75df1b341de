package common.app.im.event;

import java.io.Serializable;

/**
 * Opens a conversation: its type, the peer's id and name, and whether it is a single chat.
 */
public class Chat implements Serializable {
    public int type;
    public String id;
    public String name;
    public boolean single;

    public Chat(int type, String id, String name, boolean single) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.single = single;
    }
}
