/*
 * Tests the security menu, where each row starts its own screen, and the bank card flow of adding
 * a card and then seeing it in the card list.
 */
package com.app.my;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.R;
import com.app.TestBackend;
import com.app.my.authentication.AuthenticationMVVM;
import com.app.my.settingsecurity.CheckPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.app.my.WalletScreens.click;
import static com.app.my.WalletScreens.logIn;
import static com.app.my.WalletScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    static {
        TestBackend.start();
    }

    @Test
    public void menuOpensEachScreen() {
        logIn("test");
        Security screen = Robolectric.buildActivity(Security.class).setup().get();
        // The two arrays pair by index, so the row at a position must open the screen at the same
        // position, and both arrays must stay the same length.
        int[] rows = {R.id.authent, R.id.bangdingzhanghao, R.id.security, R.id.bangdingyinhangka, R.id.xiugaimima};
        Class<?>[] screens = {AuthenticationMVVM.class, BindAccount.class, CheckPhoneActivity.class, BindBank.class, ModifyPassword.class};
        for (int i = 0; i < rows.length; i++) {
            click(screen, rows[i]);
            assertEquals(screens[i].getName(), next(screen));
        }
    }

    @Test
    public void bankCardAddedIsListedAsDefault() {
        logIn("paypwd");
        AddBankCard add = Robolectric.buildActivity(AddBankCard.class).setup().get();
        Spinner banks = add.findViewById(R.id.bank_spinner);
        // Waits for the bank names to load from the server before filling the form.
        TestBackend.waitFor(() -> banks.getAdapter().getCount() > 0);
        ((EditText) add.findViewById(R.id.bank_card_no)).setText("6222 0200 0000 1234");
        ((EditText) add.findViewById(R.id.bank_card_owner)).setText("李四");
        click(add, R.id.bank_card_submit);
        TestBackend.waitFor(add::isFinishing);

        BindBank list = Robolectric.buildActivity(BindBank.class).setup().get();
        ListView cards = list.findViewById(R.id.simple_list);
        TestBackend.waitFor(() -> cards.getAdapter().getCount() == 1);
        // Each list row is a string array: the first bank name, the card number with its typed
        // spaces removed, and a non-empty third field.
        String[] row = (String[]) cards.getAdapter().getItem(0);
        assertEquals(banks.getItemAtPosition(0), row[0]);
        assertEquals("6222020000001234", row[1]);
        assertTrue(row[2].length() > 0);
        // The action button on the card list opens the add form again.
        click(list, R.id.simple_action);
        assertEquals(AddBankCard.class.getName(), next(list));
    }
}
