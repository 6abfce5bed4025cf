/*
 * Delayed task that asks the owner's activity for portrait orientation; OrientationToggleListener
 * posts it when the label reads "Portrait".
 */
package com.talvanix.com.nightdimclock;

import android.content.pm.ActivityInfo;

class PortraitRunnable implements Runnable {

    final OrientationToggleListener owner;

    PortraitRunnable(OrientationToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
