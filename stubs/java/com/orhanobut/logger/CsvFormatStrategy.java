/*
 * Formats each log call as one comma-separated line and hands it to a DiskLogStrategy. That
 * strategy runs on its own HandlerThread and appends the line to a folder named after the current
 * day. Nothing here caps file size or starts a new numbered file as a file grows.
 */
package com.orhanobut.logger;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the maker's modified com.orhanobut.logger.CsvFormatStrategy (logger 2.1.1 with
 * Builder.appName and Builder.logPath). Each log line is written as CSV, through the stock
 * DiskLogStrategy on a background thread, to logPath/yyyy-MM-dd/appName.csv (one folder per day).
 */
public class CsvFormatStrategy implements FormatStrategy {
    private static final String SEPARATOR = ",";

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US);
    private final LogStrategy logStrategy;
    private final String tag;

    private CsvFormatStrategy(Builder builder) {
        tag = builder.tag;
        logStrategy = builder.logStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        long now = System.currentTimeMillis();
        String line = now + SEPARATOR + dateFormat.format(new Date(now)) + SEPARATOR + Utils.logLevel(priority)
                + SEPARATOR + (Utils.isEmpty(onceOnlyTag) || Utils.equals(tag, onceOnlyTag) ? tag : tag + "-" + onceOnlyTag)
                + SEPARATOR + message.replace("\n", " <br> ") + "\n";
        logStrategy.log(priority, tag, line);
    }

    public static final class Builder {
        String tag = "PRETTY_LOGGER";
        String appName = "logger";
        String logPath;
        LogStrategy logStrategy;

        private Builder() {
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder logPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public CsvFormatStrategy build() {
            if (logPath == null) {
                logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "logger";
            }
            HandlerThread thread = new HandlerThread("AndroidFileLogger." + logPath);
            thread.start();
            logStrategy = new DiskLogStrategy(new DayFolderHandler(thread.getLooper(), logPath, appName));
            return new CsvFormatStrategy(this);
        }
    }

    /** Appends each line to the file of the current day. */
    static class DayFolderHandler extends Handler {
        private final String logPath;
        private final String appName;

        DayFolderHandler(Looper looper, String logPath, String appName) {
            super(looper);
            this.logPath = logPath;
            this.appName = appName;
        }

        @Override
        public void handleMessage(Message msg) {
            File dir = new File(logPath, Utils.getTimeName(System.currentTimeMillis(), "yyyy-MM-dd", TimeUnit.MILLISECONDS));
            dir.mkdirs();
            try (FileWriter writer = new FileWriter(new File(dir, appName + ".csv"), true)) {
                writer.append((String) msg.obj);
            } catch (IOException ignored) {
                // the line is lost, as with the stock disk strategy
            }
        }
    }
}
