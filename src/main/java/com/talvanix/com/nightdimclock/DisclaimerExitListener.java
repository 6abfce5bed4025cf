/*
 * Closes the disclaimer screen on click: it calls the screen's onDestroy, finishes it and then
 * ends the whole process with exit status 0.
 */
package com.talvanix.com.nightdimclock;

import android.view.View;
import android.widget.Button;

/**
 *  Exit Button Click Listener
 */
class DisclaimerExitListener implements Button.OnClickListener {

    final disclaimer disclaimer;

    DisclaimerExitListener(disclaimer disclaimer) {
        this.disclaimer = disclaimer;

    }

    @Override
    public void onClick(View v) {
        disclaimer.onDestroy();
        disclaimer.finish();
        System.exit(0);
    }
}
