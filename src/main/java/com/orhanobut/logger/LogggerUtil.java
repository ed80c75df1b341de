/*
 * Sets up logging to logcat and to CSV files on disk, and lists or deletes per-day log folders.
 * init must run first: it registers both adapters and sets LOG_PATH, which every file helper
 * reads, so before that they resolve paths against an empty string. Day folders are looked up by
 * formatting each requested time as yyyy-MM-dd; delOldLog keeps only the seven newest entries. The
 * v/d/i/w/e wrappers log the tag and message joined by a colon.
 */
package com.orhanobut.logger;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LogggerUtil {
    private static final String TAG = "LogggerUtil";
    public static boolean DEBUG;

    private static String LOG_PATH = "";

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Console entries show the thread and no lines of calling methods.
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(0)
                .methodOffset(7)
                .tag("sampleapp")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        // Without shared storage (unmounted) the logs go to the app's own files folder.
        File filesDir = context.getExternalFilesDir("");
        // With no external files folder, the path becomes the internal files folder followed by
        // sampleapp/log.
        LOG_PATH = (filesDir != null ? filesDir : context.getFilesDir()).getPath() + File.separatorChar + "sampleapp" + File.separatorChar + "log";

        FormatStrategy diskFormatStrategy = CsvFormatStrategy.newBuilder()
                .tag("sampleapp")
                .appName("sampleapp")
                .logPath(LOG_PATH)
                .build();
        Logger.addLogAdapter(new DiskLogAdapter(diskFormatStrategy));
    }

    /**
     * 获取日志文件
     */
    public static List<String> getLogFile(List<Long> targetDays, TimeUnit unit) {
        // Null or empty input returns null, not an empty list, so callers must check for null.
        if (targetDays == null || targetDays.size() == 0) {
            return null;
        }
        // Only regular files directly inside each day folder are collected. An exception ends the
        // scan and returns the paths gathered so far.
        List<String> logFiles = new ArrayList<String>();
        try {
            String path = LOG_PATH;
            for (int i = 0; i < targetDays.size(); i++) {
                // Utils.getTimeName reads each value in unit and formats it as yyyy-MM-dd to name
                // that day's folder.
                String name = Utils.getTimeName(targetDays.get(i), "yyyy-MM-dd", unit);
                File dir = new File(path, name);
                if (dir.exists()) {
                    // listFiles is called again on each check and loop step, so each call rescans
                    // the folder.
                    if (dir.listFiles() != null && dir.listFiles().length > 0) {
                        //该文件夹下有文件
                        for (int j = 0; j < dir.listFiles().length; j++) {
                            File file = dir.listFiles()[j];
                            if (file.exists() && file.isFile()) {
                                logFiles.add(file.getPath());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logFiles;
    }

    /**
     * 删除日志文件
     */
    public static void delLogFile(List<Long> targetDays, TimeUnit unit) {
        if (targetDays == null || targetDays.size() == 0) {
            return;
        }
        try {
            String path = LOG_PATH;
            for (int i = 0; i < targetDays.size(); i++) {
                String name = Utils.getTimeName(targetDays.get(i), "yyyy-MM-dd", unit);
                File dir = new File(path, name);
                //删除文件夹
                if (dir.exists()) {
                    // The result is only logged; a failed or partial delete is not reported to the
                    // caller.
                    boolean delete = deleteContentsAndDir(dir);
                    Log.d(TAG, "删除文件：" + dir.getPath() + "----" + delete);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "删除失败：" + e);
        }
    }

    /**
     * 在线程中删除老的日志文件
     */
    public static void delOldLog(){
        // Each call creates a new cached thread pool and returns at once while cleanup runs on it.
        Executors.newCachedThreadPool().execute(() -> {
            del7DaysBeforeLog();
        });
    }

    private static void del7DaysBeforeLog() {
        try {
            String path = LOG_PATH;
            File dir = new File(path);
            // Nothing is deleted until more than 7 entries exist, and files and folders both
            // count.
            if (dir.exists() && dir.listFiles() != null && dir.listFiles().length > 7) {//只保留最新的7个
                File[] files = dir.listFiles();
                // Sorts newest first by last-modified time; with 10 entries, indexes 7 to 9, the
                // three oldest, are deleted.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Only the sign of the difference is used, so returning -1, 0 or 1 avoids
                        // casting a long to int.
                        long last = o1.lastModified() - o2.lastModified();
                        if (last > 0) {
                            return -1;
                        } else if (last == 0) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
                for (int i = 7; i < files.length; i++) {
                    deleteContentsAndDir(files[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有内容并删除该文件夹
     */
    public static boolean deleteContentsAndDir(File dir) {
        // The folder is removed only if every child was deleted; otherwise it is left and false is
        // returned.
        if (deleteContents(dir)) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Empties subfolders before deleting them because File.delete fails on a non-empty folder. A
     * null listing counts as success, and one failure does not stop the remaining deletes.
     */
    public static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        boolean success = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    success &= deleteContents(file);
                }
                if (!file.delete()) {
                    Log.w(TAG, "Failed to delete " + file);
                    success = false;
                }
            }
        }
        return success;
    }


    public static void v(String TAG, String msg) {
        Logger.v(TAG + ":" + msg);
    }

    /**
     * Example: v("Pay", "done", e) logs "Pay:done, " followed by the stack trace text of e.
     */
    public static void v(String TAG, String msg, Throwable e) {
        Logger.v(TAG + ":" + msg + ", " + Log.getStackTraceString(e));
    }

    public static void d(String TAG, String msg) {
        Logger.d(TAG + ":" + msg);
    }

    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void d(String TAG, String msg, Throwable e) {
        Logger.d(TAG + ":" + msg + ", " + Log.getStackTraceString(e));
    }

    public static void i(String TAG, String msg) {
        Logger.i(TAG + ":" + msg);
    }

    public static void i(String TAG, String msg, Throwable e) {
        Logger.i(TAG + ":" + msg + ", " + Log.getStackTraceString(e));
    }

    public static void i(String msg) {
        Logger.i(msg);
    }

    public static void w(String TAG, String msg) {
        Logger.w(TAG + ":" + msg);
    }

    public static void w(String msg) {
        Logger.w(msg);
    }

    public static void w(String TAG, String msg, Throwable e) {
        Logger.w(TAG + ":" + msg + ", " + Log.getStackTraceString(e));
    }

    public static void e(String TAG, String msg) {
        Logger.e(TAG + ":" + msg);
    }

    public static void e(String msg) {
        Logger.e(msg);
    }

    public static void e(String TAG, String msg, Throwable e) {
        Logger.e(TAG + ":" + msg + ", " + Log.getStackTraceString(e));
    }
}
