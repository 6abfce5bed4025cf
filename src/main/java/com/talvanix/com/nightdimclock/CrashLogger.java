package com.talvanix.com.nightdimclock;

import android.util.Log;

/**
 * Logs App Crashes
 */
class CrashLogger implements Thread.UncaughtExceptionHandler {

    final MainActivity mainActivity;

    CrashLogger(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    public void uncaughtException(Thread thread, Throwable e) {
        // Logs the thread name with the full stack trace under the "NightDimClock" tag.
        Log.e("NightDimClock", "Received exception '" + e.getMessage() + "' from thread " + thread.getName(), e);
    }
}
