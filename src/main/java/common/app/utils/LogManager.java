/*
 * Deletes files in the app's files/log folder last modified more than seven days ago.
 */
package common.app.utils;

import java.io.File;

import common.app.AppApplication;

/**
 * Keeps the app's log folder small: checkLog deletes log files older than seven days.
 */
public class LogManager {
    /**
     * Seven days in milliseconds: 604,800,000.
     */
    private static final long KEEP_MS = 7L * 24 * 60 * 60 * 1000;
    private static final LogManager instance = new LogManager();

    public static LogManager getInstance() {
        return instance;
    }

    public void checkLog() {
        File dir = new File(AppApplication.getInstance().getFilesDir(), "log");
        File[] files = dir.listFiles();
        // A missing folder gives null, so nothing happens.
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - KEEP_MS;
        for (File f : files) {
            // Only plain files are removed; subfolders and their contents stay.
            if (f.isFile() && f.lastModified() < oldest) {
                f.delete();
            }
        }
    }
}
