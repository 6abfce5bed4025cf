/*
 * Turns each battery broadcast into a whole percentage. Two seconds later, BatteryUpdateRunnable
 * shows that value on the activity through the shared handler.
 */
package com.talvanix.com.nightdimclock;

import static android.content.ContentValues.TAG;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.Log;

class BatteryReceiver extends BroadcastReceiver {

    final MainActivity activity;

    final Handler handler;

    BatteryReceiver(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        //battery level percent text
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        Log.i(TAG, "level: " + level + "; scale: " + scale);
        // Integer math truncates. Level 45 of scale 50 gives 4500 / 50 = 90, and level 1 of scale
        // 3 gives 33. Missing extras default to level 0 and scale 100, which gives 0.
        int percentage = level * 100 / scale;

        handler.postDelayed(new BatteryUpdateRunnable(this, percentage), 2000);
    }
}
