/*
 * Stand-in for the Tiny image compressor (com.zxy.tiny, not served): the answer of a file
 * compression.
 */
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
