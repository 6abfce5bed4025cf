/*
 * Shows one battery percentage that BatteryReceiver posted. It sets the progress bar to the value
 * and writes it into the level label, looking up both views through the receiver's activity on
 * each run.
 */
package com.talvanix.com.nightdimclock;

import android.widget.ProgressBar;
import android.widget.TextView;

class BatteryUpdateRunnable implements Runnable {

    final BatteryReceiver receiver;

    final int percent;

    BatteryUpdateRunnable(BatteryReceiver receiver, int percent) {
        this.receiver = receiver;
        this.percent = percent;
    }

    @Override
    public void run() {
        ((ProgressBar) receiver.activity.findViewById(R.id.progressBar)).setProgress(percent);
        TextView textpercent = (TextView) receiver.activity.findViewById(R.id.batLevel);
        textpercent.setText("Battery Level: " + percent + "%");
    }
}
