package com.kepler.jd.sdk.bean;

/**
 * Stand-in for KeplerAttachParameter of the JD Kepler SDK, which is not served: extra data passed
 * along when a JD page is opened (none is used).
 */
public class KeplerAttachParameter {
}
