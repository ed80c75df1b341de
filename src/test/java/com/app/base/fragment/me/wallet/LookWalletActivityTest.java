/*
 * Robolectric tests of LookWalletActivity for the logged-in "test" account. Setup logs in, builds
 * the activity, waits for the wallet grid to fill, then lays the grid out so item can reach its
 * rows. With the server's three wallets, the count is odd: the first goes to the top card and the
 * other two to the grid. Two wallets set on the view model hide the card and put both in the grid.
 * Taps are checked through the wallet_type and wallet_title extras of the started screen.
 */
package com.app.base.fragment.me.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.R;
import com.app.TestBackend;
import com.app.model.DataRepository;
import com.app.my.TransferAccounts;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.BaseWalletBean;

import common.app.AppApplication;
import common.app.base.model.http.config.HttpMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LookWalletActivityTest {
    static {
        TestBackend.start();
    }

    /**
     * Both fields are set again by open before each test.
     */
    private LookWalletActivity activity;
    private RecyclerView grid;

    @Before
    public void open() {
        DataRepository.getInstance().login("test", "123456", r -> {
        });
        TestBackend.waitFor(() -> AppApplication.getInstance().getAccount() != null);
        activity = Robolectric.buildActivity(LookWalletActivity.class).setup().get();
        grid = activity.findViewById(R.id.wallet_list);
        // Layout must come after the items arrive, or the grid would have no rows for them.
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // Measuring and laying out the grid creates its view holders, which item reads.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
    }

    private View item(int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void oddCountPutsTheFirstWalletInTheTopCardAndTheRestInTheGrid() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.one_wallet).getVisibility());
        assertEquals("积分", ((TextView) activity.findViewById(R.id.wallet_name)).getText().toString());
        // The card should show the first money_show entry's value, read from the same view model
        // data.
        String score = activity.getViewModel().getWalletInfo.getValue().getMoney_show().get(0).getValue();
        assertEquals(score, ((TextView) activity.findViewById(R.id.wallet_amount)).getText().toString());
        // Three wallets minus the one in the card leaves 2 rows.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("余额", ((TextView) item(0).findViewById(R.id.wallet_name)).getText().toString());
        // The transfer button shows on the balance row and is hidden on the second row.
        assertEquals(View.VISIBLE, item(0).findViewById(R.id.zhuanzhang).getVisibility());
        assertEquals(View.GONE, item(1).findViewById(R.id.zhuanzhang).getVisibility());

        activity.findViewById(R.id.one_wallet).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card is the first wallet, so its type is "score".
        assertEquals("score", detail.getStringExtra("wallet_type"));
    }

    @Test
    public void tapsOpenTheDetailAndTheTransferWithTheWalletsType() {
        item(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second grid row is the third wallet overall.
        assertEquals("fxfmoney", detail.getStringExtra("wallet_type"));
        assertEquals("消费值", detail.getStringExtra("wallet_title"));

        // The transfer extras carry the balance row's own type and title.
        item(0).findViewById(R.id.zhuanzhang).performClick();
        Intent transfer = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferAccounts.class.getName(), transfer.getComponent().getClassName());
        assertEquals("money", transfer.getStringExtra("wallet_type"));
        assertEquals("余额", transfer.getStringExtra("wallet_title"));
    }

    @Test
    public void evenCountHidesTheTopCard() {
        // Two wallets in the same JSON shape the server sends, parsed with the app's own Gson.
        String two = "{\"money_show\":[{\"name\":\"A\",\"value\":\"1.00\",\"money_type\":\"a\"},{\"name\":\"B\",\"value\":\"2.00\",\"money_type\":\"b\"}]}";
        // Setting the LiveData directly redraws the screen with no server call.
        activity.getViewModel().getWalletInfo.setValue(HttpMethods.getInstance().getGson().fromJson(two, BaseWalletBean.class));
        assertEquals(View.GONE, activity.findViewById(R.id.one_wallet).getVisibility());
        // An even count leaves the card hidden and puts both wallets in the grid.
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
