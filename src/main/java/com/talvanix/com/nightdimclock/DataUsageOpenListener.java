/*
 * Positive-button handler of the mobile-data dialog. It opens the system data-usage screen by its
 * explicit component name in the settings package.
 */
package com.talvanix.com.nightdimclock;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class DataUsageOpenListener implements DialogInterface.OnClickListener {

    final DataWarningListener owner;

    DataUsageOpenListener(DataWarningListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            owner.activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(owner.activity.getApplicationContext(), "Not Available", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
