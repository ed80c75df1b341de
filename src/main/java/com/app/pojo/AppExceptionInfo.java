package com.app.pojo;

/**
 * Crash report sent by DataContract.ExceptionAble; no field is read yet.
 */
public class AppExceptionInfo {
}
