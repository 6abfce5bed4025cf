/*
 * Builds and shows a new dialog on each click, asking the user to switch off Wi-Fi. Its buttons
 * either open Wi-Fi settings or close the dialog.
 */
package com.talvanix.com.nightdimclock;

import android.app.AlertDialog;
import android.view.View;

class WifiWarningListener implements View.OnClickListener {

    final MainActivity activity;

    WifiWarningListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Switch Off Wi-Fi to Save Battery Usage")
                .setCancelable(false)
                .setPositiveButton("Open Wi-Fi", new WifiSettingsOpenListener(this))
                .setNegativeButton("Quit", new WifiWarningCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
