package org.telnolor.messenger.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the messaging client's chat manager, in memory: a sent message lands in its
 * conversation at once; received (or re-dispatched) messages replace the one with the same id.
 */
public class XsyChatManager {
    public interface MessageListener {
        void onMessageReceived(XsyMessage message);

        void onMessageStateUpdate(String user);
    }

    private final Map<String, XsyImConversation> conversations = new LinkedHashMap<>();
    private final List<MessageListener> listeners = new ArrayList<>();

    public synchronized XsyImConversation getConversation(String id, boolean group) {
        XsyImConversation c = conversations.get(id);
        if (c == null) {
            c = new XsyImConversation(id, group);
            conversations.put(id, c);
        }
        return c;
    }

    /** The conversations that have messages, latest first. */
    public synchronized List<XsyImConversation> getAllConversations() {
        List<XsyImConversation> list = new ArrayList<>();
        for (XsyImConversation c : conversations.values()) {
            if (c.getLastMessage() != null) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        return list;
    }

    public synchronized void clearConversation(String id) {
        XsyImConversation c = conversations.get(id);
        if (c != null) {
            c.messages.clear();
        }
    }

    public void sendMessage(XsyMessage message) {
        boolean group = message.getChatType() == XsyMessage.ChatType.GroupChat;
        put(getConversation(message.getTo(), group), message);
        message.setStatus(XsyMessage.Status.SUCCESS);
        if (message.getMessageStatusCallback() != null) {
            message.getMessageStatusCallback().onSuccess();
        }
    }

    public void onReceiveMessages(XsyMessage message) {
        put(getConversation(message.getFrom(), false), message);
        notifyReceived(message);
    }

    public void onReceiveMucMessages(XsyMessage message) {
        put(getConversation(message.getTo(), true), message);
        notifyReceived(message);
    }

    public void onMessageStateUpdate(String user) {
        for (MessageListener l : new ArrayList<>(listeners)) {
            l.onMessageStateUpdate(user);
        }
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    private synchronized void put(XsyImConversation c, XsyMessage message) {
        for (int i = 0; i < c.messages.size(); i++) {
            if (c.messages.get(i).getMsgId().equals(message.getMsgId())) {
                c.messages.set(i, message);
                return;
            }
        }
        c.messages.add(message);
    }

    private void notifyReceived(XsyMessage message) {
        for (MessageListener l : new ArrayList<>(listeners)) {
            l.onMessageReceived(message);
        }
    }
}
