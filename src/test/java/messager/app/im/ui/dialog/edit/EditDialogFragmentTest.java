/*
 * Shows EditDialogFragment over a ContainerActivity and checks the dialog's title and hint. It
 * then checks the length rule on OK and that the text is trimmed before it reaches the OK
 * listener. The field holds at most 16 characters, yet a 16-character value is still refused, so
 * the limit checked on OK is lower than the field's cap.
 */
package messager.app.im.ui.dialog.edit;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.TestBackend;

import common.app.base.base.ContainerActivity;

import java.util.ArrayList;
import java.util.List;

import messager.app.R;
import messager.app.im.ui.fragment.contact.ContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditDialogFragmentTest {
    @Test
    public void okHandsTheTrimmedTextOverWithinTheLimit() {
        FragmentActivity activity = Robolectric.buildActivity(ContainerActivity.class, ContainerActivity.getIntent(
                RuntimeEnvironment.getApplication(), ContactFragment.class.getName())).setup().get();
        List<String> got = new ArrayList<>();
        // The title goes into mEditTitle and the second argument becomes the hint, not the initial
        // text.
        EditDialogFragment fragment = EditDialogFragment.getInstance("Group name", "old name", true);
        fragment.setOkOnclick((v, text) -> got.add(text));
        fragment.show(activity.getSupportFragmentManager(), "edit");
        // show() commits the fragment transaction asynchronously, so the dialog exists only after
        // the main looper has run.
        TestBackend.waitFor(() -> fragment.getDialog() != null);
        Dialog dialog = fragment.getDialog();
        assertEquals("Group name", ((TextView) dialog.findViewById(R.id.mEditTitle)).getText().toString());
        EditText content = dialog.findViewById(R.id.dialog_edit_content);
        assertEquals("old name", content.getHint().toString());

        content.setText("abcdefghijklmnopqrstuvwxyz");
        // The 26 letters are cut to 16 by the field itself.
        assertEquals(16, content.length());
        dialog.findViewById(R.id.dialog_edit_ok).performClick();
        assertEquals(activity.getString(R.string.input_content_too_long), ShadowToast.getTextOfLatestToast());
        // A refused value neither reaches the listener nor closes the dialog.
        assertTrue(got.isEmpty());
        assertTrue(dialog.isShowing());

        // "  Walkers " reaches the listener as "Walkers" after trimming.
        content.setText("  Walkers ");
        dialog.findViewById(R.id.dialog_edit_ok).performClick();
        // A successful OK dismisses the dialog. Waiting for that also lets the listener's result
        // settle.
        TestBackend.waitFor(() -> !dialog.isShowing());
        assertEquals("[Walkers]", got.toString());
    }
}
