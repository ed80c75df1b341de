/*
 * Wallet tests through DataRepository against the test backend, checking results against backend
 * state read through WalletModule and LoginModule. The withdrawal test adds a bank card for
 * "tipper", takes the card id from the withdraw rule, withdraws 100, and checks the balance drops
 * by exactly 100. It then reads the pending record and checks that cancelling with the wrong
 * second password fails while the right one restores the balance. The other test checks an SMS
 * reaches the logged-in user's mobile and that the transfer target lookup accepts only a known
 * user.
 */
package com.app.model;

import com.app.TestBackend;
import com.app.pojo.WithdrawalsInfo;

import backend.LoginModule;
import backend.WalletModule;
import common.app.base.model.http.bean.Result;
import common.app.utils.digest.EAICoderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletRepositoryTest {
    static {
        TestBackend.start();
    }

    private final DataRepository repository = DataRepository.getInstance();

    private static Result await(java.util.function.Consumer<Consumer> call) {
        AtomicReference<Result> result = new AtomicReference<>();
        call.accept(o -> result.set((Result) o));
        TestBackend.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void withdrawalIsListedAndRevokedWithItsMoneyBack() {
        assertTrue(await(cb -> repository.login("tipper", "123456", cb)).isSuccess());
        // A baseline read from the backend, so the test holds whatever balance the account starts
        // with.
        BigDecimal before = WalletModule.balance("tipper", "money");
        Map<String, Object> card = new java.util.TreeMap<>();
        card.put("name", "招商银行");
        card.put("bankcard", "6225880000009999");
        card.put("truename", "赵六");
        AtomicReference<Boolean> added = new AtomicReference<>();
        // Only onSuccess sets the flag that the next line waits on.
        AppApiRepository.getInstance().addBankCard(card, new common.app.base.model.http.callback.ApiNetResponse<Object>(null) {
            @Override
            public void onSuccess(Object obj) {
                added.set(true);
            }
        });
        TestBackend.waitFor(() -> added.get() != null);
        WithdrawalsInfo rule = (WithdrawalsInfo) await(cb -> repository.getWithdrawsRule("money", cb)).getData();

        WithdrawalsInfo.Info info = new WithdrawalsInfo.Info();
        info.number = "100";
        // The withdrawal goes to the first card listed by the rule.
        info.bankcardid = rule.bank.get(0).getId();
        info.wallet_type = "money";
        // The second password is sent RSA-encoded, the same as for the cancel calls.
        info.pass2 = EAICoderUtil.getRSAPublicCode("123456");
        assertTrue(await(cb -> repository.addWithdraws(info, cb)).isSuccess());
        // BigDecimal equals also compares scale, so the backend's balance must keep the same
        // scale. For example, 500.00 must become 400.00.
        assertEquals(before.subtract(new BigDecimal("100")), WalletModule.balance("tipper", "money"));

        WithdrawalsInfo.Record record = (WithdrawalsInfo.Record) await(cb -> repository.getWithdrawsHistory(1, "", "", cb)).getData();
        assertEquals("审核中", record.data.get(0).status_name);
        // The fee recorded for this 100 withdrawal, returned as a string.
        assertEquals("2.00", record.data.get(0).tax);
        String id = record.data.get(0).id;
        assertFalse(await(cb -> repository.cancelWithdrawsOrder(id, EAICoderUtil.getRSAPublicCode("000000"), cb)).isSuccess());
        assertTrue(await(cb -> repository.cancelWithdrawsOrder(id, EAICoderUtil.getRSAPublicCode("123456"), cb)).isSuccess());
        // After a cancel the balance equals the baseline, so the whole 100 comes back.
        assertEquals(before, WalletModule.balance("tipper", "money"));
    }

    @Test
    public void smsGoesToTheCurrentUsersMobileAndTransferTargetIsChecked() {
        assertTrue(await(cb -> repository.login("walletuser", "123456", cb)).isSuccess());
        // An empty mobile sends the code to the current user's number, which is then found under
        // that account's mobile.
        assertTrue(await(cb -> repository.sendSms("", cb)).isSuccess());
        assertTrue(LoginModule.lastCode("13800000010") != null);
        // For a known user the lookup's data is the username itself.
        assertEquals("test", await(cb -> repository.getCheckUser("test", cb)).getData());
        assertFalse(await(cb -> repository.getCheckUser("nobody", cb)).isSuccess());
    }
}
