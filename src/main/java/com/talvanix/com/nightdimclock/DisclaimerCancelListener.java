package com.talvanix.com.nightdimclock;

import android.view.View;
import android.widget.Button;

/**
 *  Cancel Button Click Listener
 */
class DisclaimerCancelListener implements Button.OnClickListener {

    final disclaimer disclaimer;

    /**
     * Holds the disclaimer activity this Cancel button belongs to; finishing it is the listener's
     * only action.
     */
    DisclaimerCancelListener(disclaimer disclaimer) {
        this.disclaimer = disclaimer;

    }

    @Override
    public void onClick(View v) {
        // Closes the disclaimer, back to the clock screen beneath it.
        disclaimer.finish();
    }
}
