package com.kepler.jd.sdk.hybrid.webview;

/**
 * Stand-in for JDWebC of the JD Kepler SDK, which is not served: the web client the SDK's pages
 * use (none here).
 */
public class JDWebC {
    public static JDWebC create() {
        return new JDWebC();
    }
}
