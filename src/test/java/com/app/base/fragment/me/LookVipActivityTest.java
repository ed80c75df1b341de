/*
 * Robolectric tests of LookVipActivity's "more" popup menu and its share button, run against the
 * test backend. The helper opens the menu and returns the popup, so each step can click one entry
 * and check the intent it starts. Each getNextStartedActivity call takes one started intent off
 * the queue. The home entry is clicked last because it finishes the activity.
 */
package com.app.base.fragment.me;

import android.content.Intent;
import android.widget.PopupWindow;

import com.app.R;
import com.app.TestBackend;
import com.app.model.DataRepository;
import com.shop.app.mall.Search;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.AppApplication;
import common.app.base.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LookVipActivityTest {
    static {
        // Runs once when the class loads, so the backend is up before any activity in these tests
        // is built.
        TestBackend.start();
    }

    private PopupWindow openMenu(LookVipActivity activity) {
        activity.findViewById(R.id.look_vip_more).performClick();
        // Robolectric keeps the latest popup shown in the application, which is the menu just
        // opened. The menu is reopened before each entry because clicking an entry closes it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    @Test
    public void moreMenuOpensCartSearchAndMallHome() {
        LookVipActivity activity = Robolectric.buildActivity(LookVipActivity.class).setup().get();
        openMenu(activity).getContentView().findViewById(R.id.vip_menu_cart).performClick();
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCartFragment.class.getName(), cart.getStringExtra(ContainerActivity.KEY_FRAGMENT));

        PopupWindow menu = openMenu(activity);
        menu.getContentView().findViewById(R.id.vip_menu_search).performClick();
        assertFalse(menu.isShowing());
        assertEquals(Search.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        openMenu(activity).getContentView().findViewById(R.id.vip_menu_home).performClick();
        // The home entry starts nothing and only finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheUsersPage() {
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        // The login callback is empty, so the test waits on the account itself. The shared text is
        // expected to end with this user's name.
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
        LookVipActivity activity = Robolectric.buildActivity(LookVipActivity.class).setup().get();
        activity.findViewById(R.id.look_vip_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and the real send intent rides inside it under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("share/share/test"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
