/*
 * Delayed task that asks the owner's activity for landscape orientation; OrientationToggleListener
 * posts it after each rotate click.
 */
package com.talvanix.com.nightdimclock;

import android.content.pm.ActivityInfo;

class LandscapeRunnable implements Runnable {

    final OrientationToggleListener owner;

    LandscapeRunnable(OrientationToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
