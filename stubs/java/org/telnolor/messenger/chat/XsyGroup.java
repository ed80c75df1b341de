package org.telnolor.messenger.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for a group kept by the messaging client (in memory): its info, members (with their
 * nickname in the group and mute end), invite and join rules, and each member's own settings
 * (blocked, do-not-disturb).
 */
public class XsyGroup {
    /** Join rule: anyone may join, joining needs approval, nobody may join. */
    public static final int AUTH_FREE = 0, AUTH_CONFIRM = 1, AUTH_CLOSED = 2;
    /** Who may invite: every member, the owner and managers, the owner only. */
    public static final int INVITE_ALL = 0, INVITE_MANAGERS = 1, INVITE_OWNER = 2;

    public static class Member {
        public final String uid;
        /** The member's nickname in this group (null: none set). */
        public String groupNick;
        /** Muted until this time (ms); 0: not muted. */
        public long muteUntil;

        Member(String uid) {
            this.uid = uid;
        }
    }

    public final String id;
    public String name;
    public String owner;
    public String icon;
    public String desc;
    public final long createTime = System.currentTimeMillis();
    public int auth = AUTH_FREE;
    public int inviteMode = INVITE_ALL;
    public int authSee;
    public boolean allMute;
    public final List<String> managers = new ArrayList<>();
    public final Map<String, Member> members = new LinkedHashMap<>();
    public final Set<String> blockedBy = new HashSet<>();
    public final Set<String> quietFor = new HashSet<>();

    public XsyGroup(String id, String name, String owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
    }

    public Member addMember(String uid) {
        Member m = members.get(uid);
        if (m == null) {
            m = new Member(uid);
            members.put(uid, m);
        }
        return m;
    }
}
