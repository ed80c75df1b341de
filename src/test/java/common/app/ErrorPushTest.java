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

/** A crash reported through CrashManager and ErrorPush reaches the server only when pushing is on. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPushTest {
    static {
        TestBackend.start();
    }

    @After
    public void off() {
        ErrorPush.PUSH_ERROR_ENABLE = false;
        CrashManager.uninstall();
    }

    @Test
    public void crashIsUploadedWhenEnabled() {
        MallHomeModule.reports.clear();
        CrashManager.install((thread, e) -> ErrorPush.pushAbnormal(RuntimeEnvironment.getApplication(), 1, "tag", "msg", e.toString(), "", "", "", ""));
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        TestBackend.waitFor(() -> true);
        assertEquals(0, MallHomeModule.reports.size());

        ErrorPush.PUSH_ERROR_ENABLE = true;
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        TestBackend.waitFor(() -> MallHomeModule.reports.size() == 1);
        assertTrue(MallHomeModule.reports.get(0).get("data").contains("boom"));
    }
}
