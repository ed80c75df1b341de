/*
 * Robolectric tests of LogggerUtil's disk logging. init sets up logging, i() writes a line in the
 * background, getLogFile finds the files of the given days, delLogFile removes a day's folder and
 * delOldLog prunes old folders. Logs go under sampleapp/log in the external files directory, one
 * folder per yyyy-MM-dd day, or under the app's files directory when shared storage is
 * unavailable.
 */
package com.orhanobut.logger;

import android.content.Context;
import android.os.Environment;

import com.app.TestBackend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogggerUtilTest {
    @After
    public void tearDown() {
        // Logger's adapters are static state shared by all tests; clearing them lets the next
        // test's init start from none.
        Logger.clearLogAdapters();
    }

    @Test
    public void logsGoToDayFoldersThatCanBeFoundAndRemoved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LogggerUtil.init(context);
        File root = new File(context.getExternalFilesDir(""), "sampleapp/log");
        long now = System.currentTimeMillis();
        // The expected day folder is the current time formatted as yyyy-MM-dd, the same name the
        // write below uses.
        File today = new File(root, Utils.getTimeName(now, "yyyy-MM-dd", TimeUnit.MILLISECONDS));
        LogggerUtil.i("Tag", "hello disk");
        List<Long> days = Collections.singletonList(now);
        // The write lands later, so the file is polled for; getLogFile reads the days in the unit
        // it is given, here milliseconds.
        TestBackend.waitFor(() -> LogggerUtil.getLogFile(days, TimeUnit.MILLISECONDS).size() == 1);
        File file = new File(LogggerUtil.getLogFile(days, TimeUnit.MILLISECONDS).get(0));
        assertEquals(today, file.getParentFile());
        TestBackend.waitFor(() -> read(file).contains("Tag:hello disk"));
        assertTrue(read(file).contains("INFO"));

        // The same day is passed in seconds this time, which shows delLogFile converts by the
        // given unit; the whole day folder goes.
        LogggerUtil.delLogFile(Collections.singletonList(TimeUnit.MILLISECONDS.toSeconds(now)), TimeUnit.SECONDS);
        assertFalse(today.exists());

        // Makes nine day folders, each holding one file, aged now - (9 - i) days: nine days old
        // for i = 0 down to one day for i = 8.
        for (int i = 0; i < 9; i++) {
            File day = new File(root, "2020-01-0" + (i + 1));
            assertTrue(new File(day, "x.csv").getParentFile().mkdirs() && new File(day, "x.csv").createNewFile());
            day.setLastModified(now - (9 - i) * 86_400_000L);
        }
        LogggerUtil.delOldLog();
        // Only these nine folders remain, because today's was deleted above; pruning leaves 7, so
        // the two oldest, 2020-01-01 and 2020-01-02, are removed.
        TestBackend.waitFor(() -> root.listFiles().length == 7);
        assertFalse(new File(root, "2020-01-02").exists());
        assertTrue(new File(root, "2020-01-03").exists());
    }

    @Test
    public void withoutSharedStorageLogsGoToTheAppsFiles() {
        // MEDIA_UNKNOWN makes shared storage look unavailable before init picks the log root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        Context context = RuntimeEnvironment.getApplication();
        LogggerUtil.init(context);
        LogggerUtil.i("Tag", "no card");
        List<Long> days = Collections.singletonList(System.currentTimeMillis());
        TestBackend.waitFor(() -> LogggerUtil.getLogFile(days, TimeUnit.MILLISECONDS).size() == 1);
        // A path under getFilesDir shows that the fallback root was chosen.
        assertTrue(LogggerUtil.getLogFile(days, TimeUnit.MILLISECONDS).get(0).startsWith(context.getFilesDir().getPath()));
    }

    /**
     * Returns "" on any read failure, so waitFor keeps polling until the file exists and holds the
     * text.
     */
    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
