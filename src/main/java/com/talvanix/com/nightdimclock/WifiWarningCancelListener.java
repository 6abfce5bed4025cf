/*
 * Handler for the "Quit" button that does nothing itself, because an AlertDialog button click
 * already dismisses the dialog.
 */
package com.talvanix.com.nightdimclock;

import android.content.DialogInterface;

class WifiWarningCancelListener implements DialogInterface.OnClickListener {

    final WifiWarningListener owner;

    WifiWarningCancelListener(WifiWarningListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
    }
}
