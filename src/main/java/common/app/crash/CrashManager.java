package common.app.crash;

/**
 * Hands uncaught exceptions of any thread to one handler while installed; uninstall brings back
 * the handler that was there before.
 */
public class CrashManager {
    private static Thread.UncaughtExceptionHandler sPrevious;
    private static boolean sInstalled;

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static synchronized void install(ExceptionHandler handler) {
        if (!sInstalled) {
            sPrevious = Thread.getDefaultUncaughtExceptionHandler();
            sInstalled = true;
        }
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handler.handlerException(thread, e));
    }

    public static synchronized void uninstall() {
        if (sInstalled) {
            Thread.setDefaultUncaughtExceptionHandler(sPrevious);
            sPrevious = null;
            sInstalled = false;
        }
    }
}
