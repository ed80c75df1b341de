package com.app;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once, in-process on the port of the app's server setting (which the
 * build sets before the app starts), else on a free port that the setting is then pointed at.
 */
public final class TestBackend {
    private static BackendServer server;

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                String url = System.getProperty("app.server");
                server = BackendServer.start(url == null ? 0 : java.net.URI.create(url).getPort());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.server", server.baseUrl());
        }
        return server;
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * ButterKnife's click listeners let one click through until the main looper runs their re-arm;
     * a test that ends before that leaves clicks off for the next test. Turns them back on.
     */
    public static void rearmClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private TestBackend() {
    }
}
