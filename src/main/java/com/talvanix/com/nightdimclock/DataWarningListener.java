/*
 * Builds and shows a new dialog on each click, asking the user to switch off mobile data. Its
 * buttons either open data-usage settings or close the dialog.
 */
package com.talvanix.com.nightdimclock;

import android.app.AlertDialog;
import android.view.View;

class DataWarningListener implements View.OnClickListener {

    final MainActivity activity;

    DataWarningListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Switch Off Mobile Data to Save Battery Usage")
                .setCancelable(false)
                .setPositiveButton("Open Data Usage", new DataUsageOpenListener(this))
                .setNegativeButton("Quit", new DataWarningCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
