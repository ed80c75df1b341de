package com.kepler.jd;

/**
 * Stand-in for the callbacks of the JD Kepler SDK (com.kepler.jd.Listener.*), which is not served.
 */
public final class Listener {
    private Listener() {
    }

    public interface AsyncInitListener {
        void onSuccess();

        void onFailure();
    }

    /** Hears the steps of opening a JD page. */
    public interface OpenAppAction {
        void onStatus(int status);
    }
}
