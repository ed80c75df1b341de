package com.kepler.jd.login;

/**
 * Stand-in for KeplerApiBaseManager of the JD Kepler SDK, which is not served: tells whether the
 * SDK has been initialised.
 */
public class KeplerApiBaseManager {
    static volatile String appKey;

    public static boolean canOpenWebViewPage() {
        return appKey != null;
    }
}
