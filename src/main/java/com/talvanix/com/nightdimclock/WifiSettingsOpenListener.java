/*
 * Positive-button handler of the Wi-Fi dialog. It opens the system Wi-Fi settings screen and
 * prints any launch exception, such as a missing handler, instead of crashing.
 */
package com.talvanix.com.nightdimclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsOpenListener implements DialogInterface.OnClickListener {

    final WifiWarningListener owner;

    WifiSettingsOpenListener(WifiWarningListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        try {
            Intent w = new Intent(Settings.ACTION_WIFI_SETTINGS);
            owner.activity.startActivity(w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
