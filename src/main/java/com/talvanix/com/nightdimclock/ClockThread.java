/*
 * Background thread that wakes once per second and posts a ClockUpdateRunnable to the UI thread,
 * because its text views may only be changed there. The views reach the runnable through this
 * object's fields.
 */
package com.talvanix.com.nightdimclock;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

class ClockThread extends Thread {

    final MainActivity activity;

    final TextView dateView;

    final TextView timeView;

    final TextView fullDateView;

    final TextView alarmTimeView;

    ClockThread(MainActivity activity, TextView dateView, TextView timeView, TextView fullDateView, TextView alarmTimeView) {
        this.activity = activity;
        this.dateView = dateView;
        this.timeView = timeView;
        this.fullDateView = fullDateView;
        this.alarmTimeView = alarmTimeView;
    }

    @Override
    public void run() {
        // Interrupting the thread ends the loop: either the check fails or sleep throws, and the
        // empty catch lets run return.
        try {
            while (!isInterrupted()) {
                // Each tick starts just after a second begins, so no second goes without one.
                TimeUnit.MILLISECONDS.sleep(1000 - System.currentTimeMillis() % 1000);
                activity.runOnUiThread(new ClockUpdateRunnable(this));
            }
        } catch (InterruptedException e) {
        }
    }
}
