/*
 * Handler for the "Quit" button that does nothing itself, because an AlertDialog button click
 * already dismisses the dialog.
 */
package com.talvanix.com.nightdimclock;

import android.content.DialogInterface;

class DataWarningCancelListener implements DialogInterface.OnClickListener {

    final DataWarningListener owner;

    DataWarningCancelListener(DataWarningListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {

    }
}
