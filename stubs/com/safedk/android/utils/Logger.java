// Stand-in for SafeDK's logger (an ad-SDK monitor that isn't had here): it writes the line to the
// Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
