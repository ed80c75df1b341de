/*
 * Robolectric checks on the ContextMenu activity. Tapping a menu entry records a result code
 * together with the message position. Tapping the background cancels. The bundle built by
 * getBundle or getCollectBundle decides which entries are hidden for each kind of message.
 */
package messager.app.im.ui.dialog.conmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import messager.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.telnolor.messenger.chat.XsyMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContextMenuTest {
    /**
     * The full lifecycle runs through setup(), with the bundle passed in as intent extras. Each
     * call gives a new activity, so every result read afterwards comes from one click only.
     */
    private static Activity open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContextMenu.class).putExtras(extras);
        return Robolectric.buildActivity(ContextMenu.class, intent).setup().get();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void eachEntryReturnsItsCodeWithThePosition() {
        int[] ids = {R.id.menu_edit, R.id.menu_copy, R.id.menu_collect, R.id.menu_selectall, R.id.menu_revoke,
                R.id.menu_delete, R.id.menu_forward, R.id.menu_savevideo, R.id.menu_tocloud};
        // Codes pair with ids by index: for example ids[2], menu_collect, must return 26. Both
        // arrays must stay the same length, nine entries each.
        int[] codes = {10, 1, 26, 30, 8, 2, 3, 5, 6};
        for (int i = 0; i < ids.length; i++) {
            // A text message at position 7 with the third argument false. In this state all nine
            // entries must be present and clickable.
            Activity a = open(ContextMenu.getBundle(7, XsyMessage.Type.TXT.ordinal(), false));
            a.findViewById(ids[i]).performClick();
            ShadowActivity shadow = shadowOf(a);
            assertEquals(codes[i], shadow.getResultCode());
            // The position given to getBundle comes back under MSG_POSITION. The default -1 would
            // show that the extra was missing.
            assertEquals(7, shadow.getResultIntent().getIntExtra("MSG_POSITION", -1));
        }
        Activity a = open(ContextMenu.getBundle(7, XsyMessage.Type.TXT.ordinal(), false));
        // Tapping the backdrop returns RESULT_CANCELED rather than a menu code.
        a.findViewById(R.id.lBg).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }

    @Test
    public void entriesAreHiddenByMessageKind() {
        // For a video message with the flag true, copy, forward and revoke are all gone.
        Activity video = open(ContextMenu.getBundle(1, XsyMessage.Type.VIDEO.ordinal(), true));
        assertEquals(View.GONE, shown(video, R.id.menu_copy));
        assertEquals(View.GONE, shown(video, R.id.menu_forward));
        assertEquals(View.GONE, shown(video, R.id.menu_revoke));
        // With the four-argument getBundle and a final true, copy is hidden but revoke stays
        // visible.
        Activity emoji = open(ContextMenu.getBundle(1, XsyMessage.Type.TXT.ordinal(), false, true));
        assertEquals(View.GONE, shown(emoji, R.id.menu_copy));
        assertEquals(View.VISIBLE, shown(emoji, R.id.menu_revoke));
        // For a collected image, forward is the only one of these entries that stays visible.
        Activity collected = open(ContextMenu.getCollectBundle(1, XsyMessage.Type.IMAGE.ordinal(), false, true));
        for (int id : new int[]{R.id.menu_copy, R.id.menu_savevideo, R.id.menu_collect, R.id.menu_delete, R.id.menu_revoke}) {
            assertEquals(View.GONE, shown(collected, id));
        }
        assertEquals(View.VISIBLE, shown(collected, R.id.menu_forward));
    }
}
