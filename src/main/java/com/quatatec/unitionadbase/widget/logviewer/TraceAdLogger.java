/*
 * Writes debug lines to logcat under the tag TraceAdLogger.
 */
package com.quatatec.unitionadbase.widget.logviewer;

import android.util.Log;

public class TraceAdLogger {
    private static final String TAG = "TraceAdLogger";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
