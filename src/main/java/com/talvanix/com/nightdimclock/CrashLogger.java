package com.talvanix.com.nightdimclock;

import android.util.Log;

/**
 * Logs App Crashes, then passes them on to the handler that was the default before it
 */
class CrashLogger implements Thread.UncaughtExceptionHandler {

    final MainActivity mainActivity;
    final Thread.UncaughtExceptionHandler defaultHandler;

    CrashLogger(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A logger left by an earlier MainActivity is skipped, so each crash is logged once.
        this.defaultHandler = current instanceof CrashLogger ? ((CrashLogger) current).defaultHandler : current;

    }

    public void uncaughtException(Thread thread, Throwable e) {
        // Logs the thread name with the full stack trace under the "NightDimClock" tag.
        Log.e("NightDimClock", "Received exception '" + e.getMessage() + "' from thread " + thread.getName(), e);
        // The default handler ends the process, as it would have without this logger.
        defaultHandler.uncaughtException(thread, e);
    }
}
