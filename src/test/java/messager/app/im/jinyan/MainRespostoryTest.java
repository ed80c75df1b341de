/*
 * Tests the group-member operations of MainRespostory: listing, searching, muting and unmuting.
 * The repository reports results as EventData on its LiveData. setUp observes that LiveData
 * forever and collects every event, and next() runs a call and returns the event it causes. The
 * two groups differ in whether test may mute members.
 */
package messager.app.im.jinyan;

import com.app.TestBackend;

import common.app.AppApplication;
import common.app.base.model.EventData;
import common.app.im.model.entity.GroupMember;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import messager.app.im.TestIm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telnolor.messenger.XsyIMClient;
import org.telnolor.messenger.chat.XsyGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainRespostoryTest {
    private XsyIMClient client;
    private MainRespostory repository;
    private final List<EventData> events = new ArrayList<>();

    @Before
    public void setUp() {
        client = TestIm.login();
        // In gm the member list starts with test; in go it starts with u2, and only in go does the
        // right check below fail.
        client.createGroup("gm", "Mute club", "test", "u2", "u3");
        client.createGroup("go", "Other", "u2", "test", "u3");
        // The repository is taken from the view model's field, which is the instance the screen
        // uses.
        repository = new MainViewModle(AppApplication.getInstance()).mRepository;
        repository.getData().observeForever(events::add);
    }

    /**
     * Takes the size before the call, then waits for at least one new event; the latest event is
     * taken as the call's answer.
     */
    private EventData next(Runnable call) {
        int before = events.size();
        call.run();
        TestBackend.waitFor(() -> events.size() > before);
        return events.get(events.size() - 1);
    }

    private String lastText(String gid) {
        return client.chatManager().getConversation(gid, true).getLastMessage().getBody().getMessage();
    }

    @Test
    public void membersListedSearchedMutedForDaysAndUnmuted() {
        EventData all = next(() -> repository.getAllGroupMembers("gm"));
        assertEquals(MainTagApi.KEY_GROUP_NUMBERS, all.tag);
        assertEquals(3, ((List<?>) all.data).size());
        // The lowercase name Alice matches the search term ALI, so the search ignores case.
        List<GroupMember> found = (List<GroupMember>) next(() -> repository.searchGroupMembers("gm", "ALI")).data;
        assertEquals(1, found.size());
        assertEquals("u2", found.get(0).account);

        long start = System.currentTimeMillis();
        EventData set = next(() -> repository.setGroupMemberJinYan("gm", "u2", "Alice", "3"));
        assertEquals(MainTagApi.KEY_SET_GROUP_MEMBER_JINYAN, set.tag);
        assertEquals(true, set.data);
        long until = client.getGroup("gm").members.get("u2").muteUntil;
        // The mute end is set at some moment during the call, so it is bracketed: at least start
        // plus 3 days and at most now plus 3 days.
        assertTrue(until >= start + TimeUnit.DAYS.toMillis(3) && until <= System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3));
        // Muting also posts a notice in the group chat, naming the member.
        assertEquals("Alice 已被禁言", lastText("gm"));

        EventData cancel = next(() -> repository.cancelGroupMemberJinYan("gm", "u2", "Alice"));
        assertEquals(MainTagApi.KEY_CANCEL_GROUP_MEMBER_JINYAN, cancel.tag);
        // Unmuting sets muteUntil back to 0, the value of a member who is not muted.
        assertEquals(0, client.getGroup("gm").members.get("u2").muteUntil);
        assertEquals("Alice 已被解除禁言", lastText("gm"));
    }

    @Test
    public void muteNeedsDaysAMemberAndTheRight() {
        XsyGroup gm = client.getGroup("gm");
        EventData noDays = next(() -> repository.setGroupMemberJinYan("gm", "u2", "Alice", "0"));
        // Zero days is refused with status 0 and a prompt to enter a number of days, before any
        // member lookup.
        assertEquals(0, noDays.status);
        assertEquals("请输入禁言天数", noDays.info);
        assertEquals("该用户不在群内", next(() -> repository.setGroupMemberJinYan("gm", "u9", "Nobody", "1")).info);
        assertEquals("只有群主或管理员可以操作", next(() -> repository.setGroupMemberJinYan("go", "u3", "Bob", "1")).info);
        // None of the refused calls changed a member's mute time.
        assertEquals(0, gm.members.get("u2").muteUntil);
        assertEquals(0, client.getGroup("go").members.get("u3").muteUntil);
    }
}
