/*
 * Wraps the messaging client singleton for the app's chat screens. Every send goes through send,
 * which builds a group or single-chat message from the current account id (me) or a given sender.
 * It attaches key/value attribute pairs, hands the message to the chat manager and returns it so
 * the caller can still adjust its body. Member listing and the mute change run through deliver,
 * which computes on the io scheduler and reports either the value or the thrown exception to the
 * NextSubscriber on the main thread; their error texts are localized through string. Search,
 * recent conversations and name lookups read the client's stores directly on the calling thread.
 */
package messager.app.im.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import common.app.AppApplication;
import common.app.im.base.NextSubscriber;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.SearchEntity;
import common.app.im.pojo.Share2Con;
import common.app.lg4e.entity.Account;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import messager.app.R;
import messager.app.im.pojo.NameIco;

import org.telnolor.messenger.XsyIMClient;
import org.telnolor.messenger.chat.MessageBody;
import org.telnolor.messenger.chat.XsyGroup;
import org.telnolor.messenger.chat.XsyImConversation;
import org.telnolor.messenger.chat.XsyMessage;
import org.telnolor.messenger.chat.XsyUser;

/**
 * Messaging data through the messaging client: sending messages (chat type 1 a group, 0 a single
 * chat; chatId the conversation id), recent conversations and search for the forward picker, and
 * group members with their mute setting. Member calls answer on the main thread.
 */
public class ImDataRepository {
    /**
     * Attribute key that marks a message's special kind; sendShare sets it to SHARE_TYPE and
     * sendSpeakText to SPEAK_TYPE.
     */
    public static final String MSG_TYPE = "MSG_TYPE";
    public static final String SHARE_TYPE = "MESSAGE_SHARE_TYPE";
    public static final String SHARE_DATA = "MESSAGE_SHARE_DATA";
    public static final String SPEAK_TYPE = "MESSAGE_SPEAK_TYPE";
    /**
     * Created eagerly; apart from this the class keeps only the Gson instance used by sendShare,
     * so callers share no per-caller state.
     */
    private static final ImDataRepository INSTANCE = new ImDataRepository();
    private final Gson mGson = new Gson();

    public static ImDataRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on each call rather than kept in a field.
     */
    private XsyIMClient client() {
        return XsyIMClient.getInstance();
    }

    /** The current account's messaging id: its inner account, or else its user name. */
    public String me() {
        // With no logged-in account the id is the empty string, so sends carry an empty sender and
        // search leaves out only users whose uid is empty.
        Account account = AppApplication.getInstance().getAccount();
        if (account == null) {
            return "";
        }
        return TextUtils.isEmpty(account.innerAccount) ? account.userName : account.innerAccount;
    }

    /**
     * A type of 1 picks a group chat and any other value a single chat. attrs is read as key,
     * value pairs, and a trailing key without a value is dropped because the loop needs both i and
     * i + 1 inside the array; for example, 3 attrs set only the first pair.
     */
    private XsyMessage send(int type, String from, String chatId, XsyMessage.Type msgType, MessageBody body, String... attrs) {
        XsyMessage message = XsyMessage.create(msgType,
                type == 1 ? XsyMessage.ChatType.GroupChat : XsyMessage.ChatType.Chat, from, chatId, body);
        for (int i = 0; i + 1 < attrs.length; i += 2) {
            message.setAttribute(attrs[i], attrs[i + 1]);
        }
        // The message is returned after sending so a caller such as sendVideo can still set fields
        // on its body.
        client().chatManager().sendMessage(message);
        return message;
    }

    public void sendText(int type, String chatId, String text) {
        send(type, me(), chatId, XsyMessage.Type.TXT, MessageBody.text(text));
    }

    public void sendImage(int type, String chatId, String path, boolean original) {
        // The file name shown to the receiver is the last path segment; IMAGE_ORIGINAL is "1" when
        // the full-size image was chosen and "0" otherwise.
        send(type, me(), chatId, XsyMessage.Type.IMAGE, MessageBody.file(path, null, new File(path).getName()),
                "IMAGE_ORIGINAL", original ? "1" : "0");
    }

    public void sendVideo(int type, String chatId, String path, String thumb, int duration) {
        // The duration travels as a decimal string attribute (15 becomes "15"), in whatever unit
        // the caller passes.
        XsyMessage m = send(type, me(), chatId, XsyMessage.Type.VIDEO, MessageBody.file(path, null, new File(path).getName()),
                "VIDEO_DURATION", String.valueOf(duration));
        m.getBody().setLocalThumUrl(thumb);
    }

    public void sendLocation(int type, String chatId, double latitude, double longitude, String address) {
        // The address is the visible text, and the coordinates travel as String.valueOf of each
        // double, so 31.2 becomes "31.2".
        send(type, me(), chatId, XsyMessage.Type.LOCATION, MessageBody.text(address),
                "LATITUDE", String.valueOf(latitude), "LONGITUDE", String.valueOf(longitude));
    }

    public void sendFile(int type, String chatId, String path) {
        send(type, me(), chatId, XsyMessage.Type.FILE, MessageBody.file(path, null, new File(path).getName()));
    }

    /** A share goes as a text with its digest; the whole content travels as JSON in an attribute. */
    public void sendShare(int type, String chatId, Share2Con share) {
        // A null share sends an empty text, while Gson writes null as the JSON text "null" into
        // SHARE_DATA.
        send(type, me(), chatId, XsyMessage.Type.TXT, MessageBody.text(share == null ? "" : share.mDigst),
                MSG_TYPE, SHARE_TYPE, SHARE_DATA, mGson.toJson(share));
    }

    /**
     * Tells the group that a member (touid, shown as userName) was muted or unmuted, or with all
     * that the whole group was; sent by from.
     */
    public void sendSpeakText(int type, String gid, String touid, String from, String userName, boolean mute, boolean all) {
        // Picks one of four format strings from the all and mute flags; userName always fills the
        // placeholder argument.
        int text = all ? (mute ? R.string.im_all_muted : R.string.im_all_unmuted)
                : (mute ? R.string.im_member_muted : R.string.im_member_unmuted);
        // Sent with the given from rather than me(), tagged SPEAK_TYPE, with SPEAK_UID naming the
        // member whose setting changed.
        send(type, from, gid, XsyMessage.Type.TXT, MessageBody.text(AppApplication.getInstance().getString(text, userName)),
                MSG_TYPE, SPEAK_TYPE, "SPEAK_UID", touid);
    }

    /** The conversations with messages, latest first. */
    public List<XsyImConversation> getRecentConversations() {
        return client().chatManager().getAllConversations();
    }

    public void clearConversation(String id) {
        client().chatManager().clearConversation(id);
    }

    /** The name and icon of a conversation's user or group (its id when unknown). */
    public NameIco getNameIco(XsyImConversation conversation) {
        // Depending on isGroup, this id is used as either the group id or the peer's user id.
        String id = conversation.singleConversationId();
        if (conversation.isGroup()) {
            XsyGroup g = client().getGroup(id);
            return g == null ? new NameIco(id, null) : new NameIco(g.name, g.icon);
        }
        XsyUser u = client().getUser(id);
        return u == null ? new NameIco(id, null) : new NameIco(u.nickname, u.avatar);
    }

    /** Users (type 0) and the groups I am in (type 1) whose name or id contains the text. */
    public List<SearchEntity> search(String text) {
        // The query is lowercased once with Locale.ROOT, so contains matches case-insensitively
        // regardless of the device locale; text must not be null.
        String q = text.toLowerCase(Locale.ROOT);
        String me = me();
        List<SearchEntity> list = new ArrayList<>();
        for (XsyUser u : client().getUsers()) {
            // My own user is never a hit.
            if (!u.uid.equals(me) && (contains(u.nickname, q) || contains(u.uid, q))) {
                list.add(new SearchEntity(0, u.uid, u.nickname, u.avatar));
            }
        }
        // Groups are appended after all users, so every type-0 hit comes before any type-1 hit.
        for (XsyGroup g : client().getJoinedGroups(me)) {
            if (contains(g.name, q) || contains(g.id, q)) {
                list.add(new SearchEntity(1, g.id, g.name, g.icon));
            }
        }
        return list;
    }

    /**
     * A null field never matches; q must already be lowercased by the caller.
     */
    private static boolean contains(String s, String q) {
        return s != null && s.toLowerCase(Locale.ROOT).contains(q);
    }

    public void getAllGroupMembers(String gid, NextSubscriber<List<GroupMember>> subscriber) {
        // An empty query makes members keep every member.
        deliver(() -> members(gid, ""), subscriber);
    }

    /** The members whose nickname, nickname in the group or account contains the query. */
    public void searchGroupMembers(String gid, String query, NextSubscriber<List<GroupMember>> subscriber) {
        // query must not be null; it is lowercased here because members compares it against
        // lowercased fields.
        deliver(() -> members(gid, query.toLowerCase(Locale.ROOT)), subscriber);
    }

    /**
     * Mutes a member for day days (flag "1") or unmutes them (flag "0", day unused). Only the
     * owner or a manager may, and only a member of the group can be muted.
     */
    public void memberSpeakSet(String gid, String touid, String day, String flag, NextSubscriber<Boolean> subscriber) {
        // Each exception thrown below carries a localized message and reaches the subscriber as an
        // error instead of true.
        deliver(() -> {
            XsyGroup g = group(gid);
            // Rights are checked against the current account id: the owner, or any id found in the
            // managers collection.
            if (!me().equals(g.owner) && !g.managers.contains(me())) {
                throw new IllegalStateException(string(R.string.im_no_permission));
            }
            XsyGroup.Member m = g.members.get(touid);
            if (m == null) {
                throw new IllegalArgumentException(string(R.string.im_not_member));
            }
            // Any flag other than "1" unmutes.
            if ("1".equals(flag)) {
                int days;
                try {
                    // Blank or non-numeric text becomes 0 and is then rejected together with
                    // negative counts; for example, "3" passes, while "abc" and "-1" fail.
                    days = Integer.parseInt(day.trim());
                } catch (NumberFormatException e) {
                    days = 0;
                }
                if (days <= 0) {
                    throw new IllegalArgumentException(string(R.string.im_mute_days_invalid));
                }
                // The end is an absolute epoch time in milliseconds: now plus days, so 3 days adds
                // 259,200,000 ms. It is written onto the member object taken from the client's
                // group.
                m.muteUntil = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days);
            } else {
                // 0 marks the member as not muted; toMember copies the value into muteEnd.
                m.muteUntil = 0;
            }
            return true;
        }, subscriber);
    }

    private List<GroupMember> members(String gid, String query) {
        // An unknown group throws here, and deliver turns that into an error for the subscriber.
        XsyGroup g = group(gid);
        List<GroupMember> list = new ArrayList<>();
        // The result follows the iteration order of the group's members map.
        for (XsyGroup.Member m : g.members.values()) {
            GroupMember gm = toMember(m);
            if (query.isEmpty() || contains(gm.nickName, query) || contains(gm.groupNickName, query)
                    || contains(gm.account, query)) {
                list.add(gm);
            }
        }
        return list;
    }

    public GroupMember toMember(XsyGroup.Member m) {
        GroupMember gm = new GroupMember();
        // A member with no known user gets its uid as nickname and no avatar.
        XsyUser u = client().getUser(m.uid);
        gm.account = m.uid;
        gm.nickName = u == null ? m.uid : u.nickname;
        gm.avatar = u == null ? null : u.avatar;
        gm.groupNickName = m.groupNick;
        gm.muteEnd = m.muteUntil;
        return gm;
    }

    private XsyGroup group(String gid) {
        XsyGroup g = client().getGroup(gid);
        if (g == null) {
            throw new IllegalArgumentException(string(R.string.im_group_not_found));
        }
        return g;
    }

    /**
     * Resolves localized error texts through the application context.
     */
    private static String string(int id) {
        return AppApplication.getInstance().getString(id);
    }

    /**
     * The callable runs on the io scheduler and its result or error arrives on the main thread;
     * disposing the subscriber drops an answer that is still pending.
     */
    private static <T> void deliver(Callable<T> call, NextSubscriber<T> subscriber) {
        Observable.fromCallable(call).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
