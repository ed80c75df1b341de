package org.telnolor.messenger;

import android.app.Application;

import common.app.AppApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.telnolor.messenger.chat.XsyChatManager;
import org.telnolor.messenger.chat.XsyGroup;
import org.telnolor.messenger.chat.XsyUser;

/**
 * Stand-in for the messaging client (the maker's XMPP SDK), in memory and living with the
 * application: conversations and messages (chatManager), groups with their members and settings,
 * and the known users (roster). Files of messages go to files/xsy/TYPE.
 */
public class XsyIMClient {
    private static XsyIMClient instance;

    private final Application app;
    private final XsyChatManager chatManager = new XsyChatManager();
    private final Map<String, XsyGroup> groups = new LinkedHashMap<>();
    private final Map<String, XsyUser> users = new LinkedHashMap<>();

    private XsyIMClient(Application app) {
        this.app = app;
    }

    public static synchronized XsyIMClient getInstance() {
        Application app = AppApplication.getInstance();
        if (instance == null || instance.app != app) {
            instance = new XsyIMClient(app);
        }
        return instance;
    }

    public String getFileFloderPath(String fileType) {
        return new File(app.getFilesDir(), "xsy" + File.separator + fileType).getPath();
    }

    public XsyChatManager chatManager() {
        return chatManager;
    }

    public synchronized XsyUser addUser(String uid, String nickname, String avatar) {
        XsyUser u = new XsyUser(uid, nickname, avatar);
        users.put(uid, u);
        return u;
    }

    public synchronized XsyUser getUser(String uid) {
        return users.get(uid);
    }

    public synchronized List<XsyUser> getUsers() {
        return new ArrayList<>(users.values());
    }

    /** A new group owned by owner, with owner and the given users as members. */
    public synchronized XsyGroup createGroup(String id, String name, String owner, String... members) {
        XsyGroup g = new XsyGroup(id, name, owner);
        g.addMember(owner);
        for (String m : members) {
            g.addMember(m);
        }
        groups.put(id, g);
        return g;
    }

    public synchronized XsyGroup getGroup(String id) {
        return groups.get(id);
    }

    public synchronized void destroyGroup(String id) {
        groups.remove(id);
    }

    public synchronized List<XsyGroup> getJoinedGroups(String uid) {
        List<XsyGroup> list = new ArrayList<>();
        for (XsyGroup g : groups.values()) {
            if (g.members.containsKey(uid)) {
                list.add(g);
            }
        }
        return list;
    }
}
