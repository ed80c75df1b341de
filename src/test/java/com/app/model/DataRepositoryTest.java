/*
 * Tests of DataRepository's login, SMS and register calls against the test backend. await passes a
 * callback into one repository call and waits until a Result lands. LoginModule exposes the SMS
 * codes the backend generated, so the tests can send the right and wrong codes.
 */
package com.app.model;

import com.app.TestBackend;

import backend.LoginModule;
import common.app.AppApplication;
import common.app.base.model.http.bean.Result;
import common.app.im.pojo.RegisterRequest;
import common.app.im.pojo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {
    static {
        TestBackend.start();
    }

    /**
     * The shared singleton, the same instance the app's screens use.
     */
    private final DataRepository repository = DataRepository.getInstance();

    /** Runs one call and waits for its result. */
    private static Result await(java.util.function.Consumer<Consumer> call) {
        AtomicReference<Result> result = new AtomicReference<>();
        // The callback's value is cast to Result and held in an AtomicReference, which the lambda
        // can write and the wait can read.
        call.accept(o -> result.set((Result) o));
        TestBackend.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void smsCodeIsMadePerRequestAndChecked() {
        String mobile = "13900000001";
        assertTrue(await(cb -> repository.getSmsVerify(mobile, cb)).isSuccess());
        // The code the backend made for this mobile number, read straight from the backend.
        String code = LoginModule.lastCode(mobile);
        // The wrong code is picked to differ from the real one. If the real code is "000000",
        // "111111" is sent, and otherwise "000000".
        assertFalse(await(cb -> repository.checkSms(mobile, "000000".equals(code) ? "111111" : "000000", cb)).isSuccess());
        assertTrue(await(cb -> repository.checkSms(mobile, code, cb)).isSuccess());

        Result login = await(cb -> repository.loginBySms(mobile, code, cb));
        // The failure message is the server's info, so a failed login shows its reason.
        assertTrue(login.getInfo(), login.isSuccess());
        assertEquals(mobile, AppApplication.getInstance().getAccount().userName);
    }

    @Test
    public void registeredAccountLogsIn() {
        String mobile = "13900000002";
        assertTrue(await(cb -> repository.getRegistSmsVerify(mobile, cb)).isSuccess());
        RegisterRequest request = new RegisterRequest();
        request.username = "newcomer";
        request.password = "abc123";
        request.mobile = mobile;
        // The registration request uses the code sent for this mobile a moment earlier.
        request.verify = LoginModule.lastCode(mobile);
        Result registered = await(cb -> repository.register(request, cb));
        assertTrue(registered.getInfo(), registered.isSuccess());
        assertTrue(await(cb -> repository.login("newcomer", "abc123", cb)).isSuccess());
    }

    @Test
    public void loggedInAccountAutoLogsInAndReadsItsUserInfo() {
        assertTrue(await(cb -> repository.login("test", "123456", cb)).isSuccess());
        assertTrue(await(repository::autoLogin).isSuccess());
        // Null arguments ask for the logged-in account's own info.
        Result info = await(cb -> repository.getUserInfo(null, null, cb));
        assertEquals("test", ((UserInfo) info.getData()).getUsername());
    }

    @Test
    public void failedRequestsArriveWithTheReason() {
        Result unknown = await(cb -> repository.login("nobody", "x", cb));
        assertFalse(unknown.isSuccess());
        // The server's reason for an unknown account arrives as the Result's info.
        assertEquals("账号不存在", unknown.getInfo());
        assertFalse(await(repository::autoLogin).isSuccess());
    }
}
