// Stand-in for the publisher's common tools (not served): a switchable logger over android.util.Log.
package com.camocode.android.common.tools;

import android.util.Log;

public class CMLog {

    private static boolean enabled = true;

    public static void setLoggerEnabled(boolean loggerEnabled) {
        enabled = loggerEnabled;
    }

    public static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (enabled) {
            Log.e(tag, message, throwable);
        }
    }
}
