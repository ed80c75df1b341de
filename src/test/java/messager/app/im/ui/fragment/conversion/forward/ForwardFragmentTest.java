/*
 * Runs the forward picker end to end against the in-memory IM client that TestIm logs in as
 * "test". The helper forward opens the picker and optionally types a search. It then taps a row,
 * reads the ForWardDialog preview, enters a note, confirms, and waits for the activity to finish.
 * Each test then reads the stored conversation in order: the forwarded content comes first, then
 * the note as its own message, and an empty note adds nothing. The last test builds the dialog
 * straight from ForwardData, to show that an item without a send type is skipped.
 */
package messager.app.im.ui.fragment.conversion.forward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.TestBackend;

import common.app.base.base.BaseFragment;
import common.app.base.base.ContainerActivity;

import java.util.ArrayList;
import java.util.List;

import messager.app.R;
import messager.app.im.TestIm;
import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.ForwardBean;
import messager.app.im.pojo.ForwardData;
import messager.app.im.ui.dialog.forward.ForWardDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telnolor.messenger.XsyIMClient;
import org.telnolor.messenger.chat.MessageBody;
import org.telnolor.messenger.chat.XsyMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForwardFragmentTest {
    /**
     * The logged-in client, kept so each test can read conversations after forwarding.
     */
    private XsyIMClient client;

    @Before
    public void setUp() {
        // The u2 conversation gets one message here. That puts u2 first in the recent list, and it
        // is why the forwarded messages start at index 1.
        client = TestIm.login();
        client.createGroup("g1", "Book club", "test", "u2");
        ImDataRepository.getInstance().sendText(0, "u2", "hi");
    }

    /**
     * Builds an incoming message between u2 and test with the given body, to be used as the thing
     * being forwarded.
     */
    private static XsyMessage received(XsyMessage.Type type, MessageBody body) {
        return XsyMessage.create(type, XsyMessage.ChatType.Chat, "u2", "test", body);
    }

    /** Opens the picker, taps row `row` and confirms the dialog with the note; returns the dialog's preview. */
    private String forward(Intent intent, String search, int row, String note) {
        Activity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        ForwardFragment fragment = (ForwardFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(ForwardFragment.class.getName());
        ListView list = activity.findViewById(R.id.forward_latest_list);
        if (search != null) {
            ((EditText) activity.findViewById(R.id.forward_search)).setText(search);
        }
        // performItemClick needs a row view, so the adapter builds one for the row. The row number
        // is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Fetches the dialog of the ForWardDialog fragment opened by the row click.
        Dialog dialog = TestIm.dialog(fragment, ForWardDialog.class);
        String preview = ((TextView) dialog.findViewById(R.id.forward_message)).getText().toString();
        ((EditText) dialog.findViewById(R.id.forward_tips)).setText(note);
        dialog.findViewById(R.id.forward_ok).performClick();
        // Confirming finishes the activity. Waiting for that means the sends have run before the
        // conversation is read.
        TestBackend.waitFor(activity::isFinishing);
        return preview;
    }

    private List<XsyMessage> messages(String id, boolean group) {
        return client.chatManager().getConversation(id, group).getAllMessages();
    }

    @Test
    public void messageAndNoteLandInTheRecentConversation() {
        Intent intent = BaseFragment.getParIntent(RuntimeEnvironment.getApplication(),
                received(XsyMessage.Type.TXT, MessageBody.text("hello")), ForwardFragment.class.getName());
        // For a single text message, the preview is the text itself.
        assertEquals("hello", forward(intent, null, 0, "see this"));
        List<XsyMessage> sent = messages("u2", false);
        // Three messages: "hi" from setUp, the forwarded "hello", and the note, which is sent from
        // "test".
        assertEquals(3, sent.size());
        assertEquals("hello", sent.get(1).getBody().getMessage());
        assertEquals("see this", sent.get(2).getBody().getMessage());
        assertEquals("test", sent.get(2).getFrom());
    }

    @Test
    public void sharedTextGoesToAGroupFoundBySearch() {
        Intent intent = ForwardFragment.getTextShareIntent(RuntimeEnvironment.getApplication(), "shared words");
        // The search "BOOK" matches "Book club" regardless of case, so row 0 of the filtered list
        // is g1.
        assertEquals("shared words", forward(intent, "BOOK", 0, ""));
        List<XsyMessage> sent = messages("g1", true);
        // Only one message arrives, so an empty note is not sent.
        assertEquals(1, sent.size());
        assertEquals("shared words", sent.get(0).getBody().getMessage());
        assertEquals(XsyMessage.ChatType.GroupChat, sent.get(0).getChatType());
    }

    @Test
    public void severalMessagesGoOneByOneWithTheirContent() {
        XsyMessage share = received(XsyMessage.Type.TXT, MessageBody.text("digest"));
        // The MSG_TYPE attribute marks this as a share. What gets sent is the mDigst text from the
        // JSON ("a shop"), not the body "digest", and the share data attribute travels with it.
        share.setAttribute("MSG_TYPE", "MESSAGE_SHARE_TYPE");
        share.setAttribute("MESSAGE_SHARE_DATA", "{\"mDigst\":\"a shop\"}");
        ArrayList<XsyMessage> batch = new ArrayList<>();
        batch.add(received(XsyMessage.Type.TXT, MessageBody.text("one")));
        batch.add(share);
        batch.add(received(XsyMessage.Type.IMAGE, MessageBody.file(null, "http://127.0.0.1/p.png", "p.png")));
        // The preview counts three messages out of these four, and u2 receives three new ones. The
        // voice item is not among them.
        batch.add(received(XsyMessage.Type.VOICE, MessageBody.file(null, "http://127.0.0.1/v.amr", "v.amr")));
        Intent intent = ContainerActivity.getIntent(RuntimeEnvironment.getApplication(), ForwardFragment.class.getName());
        // The batch rides under KEY_PARAM, the key ContainerActivity uses for fragment parameters.
        intent.putParcelableArrayListExtra(ContainerActivity.KEY_PARAM, batch);
        assertEquals("转发3条消息", forward(intent, null, 0, ""));
        List<XsyMessage> sent = messages("u2", false);
        assertEquals(4, sent.size());
        assertEquals("one", sent.get(1).getBody().getMessage());
        assertEquals("a shop", sent.get(2).getBody().getMessage());
        assertTrue(sent.get(2).getStringAttribute("MESSAGE_SHARE_DATA", "").contains("a shop"));
        assertEquals(XsyMessage.Type.IMAGE, sent.get(3).getType());
        // The image is sent with the given URL as its local URL.
        assertEquals("http://127.0.0.1/p.png", sent.get(3).getBody().getLocalUrl());
    }

    @Test
    public void batchItemWithNoSendTypeIsSkippedAndTheRestAndNoteGo() {
        // Here the picker opens with no message, and the dialog is shown by hand on the fragment's
        // child manager.
        Activity activity = Robolectric.buildActivity(ContainerActivity.class, ContainerActivity.getIntent(
                RuntimeEnvironment.getApplication(), ForwardFragment.class.getName())).setup().get();
        BaseFragment<?> fragment = (BaseFragment<?>) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(ForwardFragment.class.getName());
        ArrayList<ForwardBean> batch = new ArrayList<>();
        batch.add(new ForwardBean(4098, "one"));
        // An empty ForwardBean has no send type, so it is skipped while the other two items still
        // go.
        batch.add(new ForwardBean());
        batch.add(new ForwardBean(4098, "two"));
        ForWardDialog.getForwardDataInstance(0, "u2", "Alice", null, new ForwardData().setData(batch))
                .show(fragment.getChildFragmentManager(), ForWardDialog.class.getSimpleName());
        Dialog dialog = TestIm.dialog(fragment, ForWardDialog.class);
        ((EditText) dialog.findViewById(R.id.forward_tips)).setText("note");
        dialog.findViewById(R.id.forward_ok).performClick();
        TestBackend.waitFor(activity::isFinishing);
        List<XsyMessage> sent = messages("u2", false);
        // Four messages: "hi", "one", "two" and the note, which puts "two" at index 2.
        assertEquals(4, sent.size());
        assertEquals("two", sent.get(2).getBody().getMessage());
        assertEquals("note", sent.get(3).getBody().getMessage());
    }
}
