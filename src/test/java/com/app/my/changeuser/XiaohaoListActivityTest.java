/*
 * Drives the sub-account list screen against the shared test backend. With the "is_can_add" extra
 * at 0, the title-bar button only toasts that the main account must be activated first. At 1, each
 * click adds a row. Deleting the first row removes one. Switching to the row that is then first
 * logs in as that sub-account, closes the list and starts the main screen.
 */
package com.app.my.changeuser;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.R;
import com.app.TestBackend;

import common.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.app.my.WalletScreens.awaitToast;
import static com.app.my.WalletScreens.click;
import static com.app.my.WalletScreens.logIn;
import static com.app.my.WalletScreens.next;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class XiaohaoListActivityTest {
    static {
        // Runs once when the class loads, so the backend is up before any test builds a screen.
        TestBackend.start();
    }

    private static XiaohaoListActivity open(int canAdd) {
        Intent intent = new Intent().putExtra("is_can_add", canAdd);
        XiaohaoListActivity screen = Robolectric.buildActivity(XiaohaoListActivity.class, intent).setup().get();
        // Returns only after the view model's list has arrived, so row counts read afterwards
        // start from the loaded data rather than an empty adapter.
        TestBackend.waitFor(() -> screen.getViewModel().xiaoUserList.getValue() != null);
        return screen;
    }

    private static ListView list(XiaohaoListActivity screen) {
        return screen.findViewById(R.id.list_view);
    }

    private static void rowClick(XiaohaoListActivity screen, int pos, int button) {
        // Passing a null convertView makes the adapter build a fresh row for the position, so its
        // buttons can be clicked without the list being laid out or scrolled.
        View row = list(screen).getAdapter().getView(pos, null, list(screen));
        row.findViewById(button).performClick();
    }

    @Test
    public void subAccountsAreCreatedDeletedAndLoggedInto() {
        logIn("mainacct");
        click(open(0), R.id.tv_title_right);
        assertEquals("请先激活主账号", awaitToast());

        XiaohaoListActivity screen = open(1);
        // Counts are taken relative to this starting size, so the test holds whatever sub-accounts
        // the backend already has.
        int start = list(screen).getAdapter().getCount();
        click(screen, R.id.tv_title_right);
        TestBackend.waitFor(() -> list(screen).getAdapter().getCount() == start + 1);
        click(screen, R.id.tv_title_right);
        TestBackend.waitFor(() -> list(screen).getAdapter().getCount() == start + 2);

        rowClick(screen, 0, R.id.sub_delete);
        TestBackend.waitFor(() -> list(screen).getAdapter().getCount() == start + 1);
        // Read after the deletion, so this is the id of the row the switch button below acts on.
        String sub = ((com.app.pojo.ChangeUserBean) list(screen).getAdapter().getItem(0)).getUserId();

        rowClick(screen, 0, R.id.sub_change);
        // Finishing marks the end of the switch, so the account check after it sees the new login.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals(sub, AppApplication.getInstance().getAccount().userName);
        assertEquals("com.app.base.activity.MainActivity", next(screen));
    }
}
