package org.telnolor.messenger.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the messaging client's conversation: one single chat (keyed by the other user's
 * id) or group chat (keyed by the group id) with its messages in arrival order.
 */
public class XsyImConversation {
    private final String id;
    private final boolean group;
    final List<XsyMessage> messages = new ArrayList<>();

    XsyImConversation(String id, boolean group) {
        this.id = id;
        this.group = group;
    }

    public String conversationId() {
        return id;
    }

    /** The id without a domain part, as names and icons are looked up. */
    public String singleConversationId() {
        int at = id.indexOf('@');
        return at < 0 ? id : id.substring(0, at);
    }

    public boolean isGroup() {
        return group;
    }

    public List<XsyMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public XsyMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Override
    public String toString() {
        return id;
    }
}
