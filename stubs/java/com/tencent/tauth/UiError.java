package com.tencent.tauth;

/**
 * Stand-in for UiError of the QQ SDK (com.tencent.tauth), which is not served: the error a QQ
 * share reports. No QQ share is made, so none is ever built.
 */
public class UiError {
}
