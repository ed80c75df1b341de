/*
 * Checks that an uncaught exception sent through the installed CrashManager handler is uploaded by
 * ErrorPush while ErrorPush.PUSH_ERROR_ENABLE is on, and is dropped once it is off.
 */
package common.app;

import com.app.TestBackend;

import backend.MallHomeModule;
import common.app.crash.CrashManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A crash reported through CrashManager and ErrorPush reaches the server only while pushing is on. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPushTest {
    static {
        TestBackend.start();
    }

    @After
    public void uninstall() {
        // The installed handler is process-wide, so removing it after each test keeps it from
        // catching other tests' exceptions.
        CrashManager.uninstall();
    }

    @Test
    public void crashIsUploadedWhilePushingIsOn() {
        // reports is a static list shared by every test, so it is cleared first; otherwise the
        // count of 1 could include earlier uploads.
        MallHomeModule.reports.clear();
        CrashManager.install((thread, e) -> ErrorPush.pushAbnormal(RuntimeEnvironment.getApplication(), 1, "tag", "msg", e.toString(), "", "", "", ""));
        // The handler is called directly instead of throwing, so the test thread keeps running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        TestBackend.waitFor(() -> MallHomeModule.reports.size() == 1); // the app's start switched pushing on
        assertTrue(MallHomeModule.reports.get(0).get("data").contains("boom"));

        ErrorPush.PUSH_ERROR_ENABLE = false;
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // Gives any queued upload one chance to run before the count is checked; the count must
        // still be 1.
        TestBackend.waitFor(() -> true);
        assertEquals(1, MallHomeModule.reports.size());
    }
}
