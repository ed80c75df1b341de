/*
 * Drives the group detail screen as owner, member and outsider. The first argument after the name
 * in createGroup becomes the owner, and every listed user is a member. In the owner test, name,
 * nickname and notice are changed through EditDialogFragment, four switches are toggled, an invite
 * mode is chosen from a list and an icon is picked. The test then checks the client's group, the
 * group conversation, a reopened screen and the stored ImGroup row. The other tests check leaving,
 * dissolving, and joining an open versus a closed group.
 */
package messager.app.im.ui.fragment.detial.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.TestBackend;

import common.app.base.base.ContainerActivity;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.ImGroupDao;
import common.app.im.model.entity.ImGroup;

import messager.app.R;
import messager.app.im.TestIm;
import messager.app.im.ui.dialog.edit.EditDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telnolor.messenger.XsyIMClient;
import org.telnolor.messenger.chat.XsyGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GDetialFragmentTest {
    private XsyIMClient client;

    @Before
    public void setUp() {
        client = TestIm.login();
    }

    /**
     * Each call builds a new activity, so it shows whatever the client and database hold at that
     * moment.
     */
    private static Activity open(String gid) {
        return Robolectric.buildActivity(ContainerActivity.class,
                GDetialFragment.getIntent(RuntimeEnvironment.getApplication(), gid)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean on(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /**
     * The row opens an EditDialogFragment in the child fragment manager of GDetialFragment. The
     * wait ends when that fragment, tagged by simple class name, is gone, which means the value
     * was accepted.
     */
    private static void edit(Activity a, int row, String value) {
        a.findViewById(row).performClick();
        Fragment host = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(GDetialFragment.class.getName());
        Dialog dialog = TestIm.dialog(host, EditDialogFragment.class);
        ((EditText) dialog.findViewById(R.id.dialog_edit_content)).setText(value);
        dialog.findViewById(R.id.dialog_edit_ok).performClick();
        TestBackend.waitFor(() -> host.getChildFragmentManager().findFragmentByTag(EditDialogFragment.class.getSimpleName()) == null);
    }

    @Test
    public void ownerChangesAreKeptAndShownOnReopening() {
        client.createGroup("g9", "Hikers", "test", "u2", "u3");
        Activity a = open("g9");
        assertEquals("Hikers", text(a, R.id.gdetial_name_tips));
        // Three members are counted: test, u2 and u3.
        assertEquals("全部群成员(3)", text(a, R.id.group_info));
        // The member grid fills asynchronously, so the test waits for its adapter to hold all
        // three.
        TestBackend.waitFor(() -> ((GridView) a.findViewById(R.id.group_person)).getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, a.findViewById(R.id.gdetial_qunguanli).getVisibility());
        assertEquals("解散群", text(a, R.id.group_dismiss));

        edit(a, R.id.ll_group_name, "Walkers");
        edit(a, R.id.ll_self_nickname, "Tom");
        edit(a, R.id.gdetial_qungonggao, "Sunday 8am");
        // One click each turns all four switches on. These map to blockedBy, quietFor, authSee set
        // to 1, and allMute.
        for (int id : new int[]{R.id.gdetial_shield_slide, R.id.gdetial_disturbing_slide, R.id.auth_see_slide, R.id.slbJinYan}) {
            a.findViewById(id).performClick();
        }
        a.findViewById(R.id.gdetial_invite).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The invite row opens a list dialog. Item 2 sets INVITE_OWNER, which shows as "只有群主可邀请"
        // after reopening.
        choice.getListView().performItemClick(null, 2, 2);
        a.findViewById(R.id.group_ico_p).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The icon row starts an activity for a result. Returning RESULT_OK with a content URI
        // stores that URI as the icon unchanged.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/7")));

        XsyGroup g = client.getGroup("g9");
        assertEquals("Walkers", g.name);
        assertEquals("Tom", g.members.get("test").groupNick);
        assertEquals("Sunday 8am", g.desc);
        assertTrue(g.blockedBy.contains("test") && g.quietFor.contains("test") && g.allMute);
        assertEquals(1, g.authSee);
        assertEquals(XsyGroup.INVITE_OWNER, g.inviteMode);
        assertEquals("content://pics/7", g.icon);
        // Turning on mute for everyone posts this text as the last message of the group
        // conversation.
        assertEquals("群主已开启全员禁言",
                client.chatManager().getConversation("g9", true).getLastMessage().getBody().getMessage());

        Activity again = open("g9");
        assertEquals("Walkers", text(again, R.id.gdetial_name_tips));
        assertEquals("Tom", text(again, R.id.gdetial_selfnickname_tips));
        assertEquals("Sunday 8am", text(again, R.id.tv_qungonggao));
        assertEquals("只有群主可邀请", text(again, R.id.gdetial_invite_tips));
        for (int id : new int[]{R.id.gdetial_shield_slide, R.id.gdetial_disturbing_slide, R.id.auth_see_slide, R.id.slbJinYan}) {
            assertTrue(on(again, id));
        }
        ImGroup row = DBHelper.getInstance().getImGroupDao().queryBuilder()
                .where(ImGroupDao.Properties.GroupId.eq("g9")).unique();
        // The local row keeps the new name, shield and bother set to 1, and the nickname.
        assertEquals("Walkers|1|1|Tom", row.getGroupName() + "|" + row.getIsShield() + "|" + row.getIsBother() + "|" + row.getNickName());
    }

    @Test
    public void memberExitsAndOwnerDestroys() {
        client.createGroup("g10", "Theirs", "u2", "test");
        Activity member = open("g10");
        assertEquals(View.GONE, member.findViewById(R.id.gdetial_qunguanli).getVisibility());
        assertEquals("删除并退出", text(member, R.id.group_dismiss));
        // For a member, one click with no confirmation removes "test" from the group, deletes the
        // local row and finishes the screen.
        member.findViewById(R.id.group_dismiss).performClick();
        assertTrue(member.isFinishing());
        assertFalse(client.getGroup("g10").members.containsKey("test"));
        assertNull(DBHelper.getInstance().getImGroupDao().queryBuilder()
                .where(ImGroupDao.Properties.GroupId.eq("g10")).unique());

        client.createGroup("g12", "Mine", "test", "u2");
        // For the owner, the same button dissolves the group, so getGroup returns null.
        open("g12").findViewById(R.id.group_dismiss).performClick();
        assertNull(client.getGroup("g12"));
    }

    @Test
    public void outsiderSeesTheGroupAndJoinsWhenItIsOpen() {
        client.createGroup("g11", "Open", "u2", "u3");
        Activity a = open("g11");
        // An outsider sees no settings, and the button offers to join.
        assertEquals(View.GONE, a.findViewById(R.id.gdetial_settings).getVisibility());
        assertEquals("加入群聊", text(a, R.id.group_dismiss));
        a.findViewById(R.id.group_dismiss).performClick();
        assertTrue(client.getGroup("g11").members.containsKey("test"));
        // After joining an open group, the same screen shows settings and the member count becomes
        // 3: u2, u3 and test.
        assertEquals(View.VISIBLE, a.findViewById(R.id.gdetial_settings).getVisibility());
        assertEquals("全部群成员(3)", text(a, R.id.group_info));

        // The group is closed by setting auth on the returned object before the screen opens.
        // Joining then adds no one.
        client.createGroup("g13", "Closed", "u2").auth = XsyGroup.AUTH_CLOSED;
        open("g13").findViewById(R.id.group_dismiss).performClick();
        assertFalse(client.getGroup("g13").members.containsKey("test"));
    }
}
