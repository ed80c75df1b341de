/*
 * Checks SupperActivity through a minimal subclass. The layout it returns is set as the content,
 * the data hook runs during setup, and the loading dialog shows and hides on request.
 */
package messager.app.im.jinyan;

import android.app.Dialog;
import android.os.Bundle;

import messager.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupperActivityTest {
    /**
     * Gives the hooks trivial bodies so the test sees only the base class's behavior.
     */
    public static class Screen extends SupperActivity {
        boolean ready;

        public int initLayout(Bundle savedInstanceState) {
            return R.layout.dialog_edit;
        }

        public void initSupperData(Bundle savedInstanceState) {
            ready = true;
        }

        public void onActivityDestroy() {
        }
    }

    @Test
    public void layoutIsSetThenDataInitAndLoadingShows() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // A view from the returned layout exists, so that layout became the content.
        assertNotNull(screen.findViewById(R.id.dialog_edit_content));
        // setup() ran the subclass's data hook.
        assertTrue(screen.ready);
        screen.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        screen.disLoading();
        // disLoading hides the same dialog that showLoading put up.
        assertFalse(loading.isShowing());
    }
}
