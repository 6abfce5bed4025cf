/*
 * Puts the alarm details on screen. The given alarm time is shown as Date.toString text, which
 * ClockUpdateRunnable compares with the current time on each tick. The system's formatted
 * next-alarm string is shown beside it.
 */
package com.talvanix.com.nightdimclock;

import android.provider.Settings;
import android.widget.TextView;

import java.util.Date;

class AlarmInfoRunnable implements Runnable {

    final MainActivity activity;

    final long alarmTime;

    AlarmInfoRunnable(MainActivity activity, long alarmTime) {
        this.activity = activity;
        this.alarmTime = alarmTime;
    }

    @Override
    public void run() {
        // Date.toString is precise to the second, so the alarm matches only if a clock tick lands
        // in that exact second.
        String dat = new Date(alarmTime).toString();
        final TextView alarmTimeView = (TextView) activity.findViewById(R.id.alarmtime);
        alarmTimeView.setText(dat);
        TextView alarmtext = (TextView) activity.findViewById(R.id.nextalarm);
        alarmtext.setText(Settings.System.getString(activity.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED));
        alarmtext.refreshDrawableState();
    }
}
