/*
 * Opens the disclaimer screen when its button is clicked, by starting the disclaimer activity with
 * an explicit Intent built from the clock screen that owns this listener.
 */
package com.talvanix.com.nightdimclock;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 *  Disclaimer Button Click Listener
 */
class DisclaimerOpenListener implements Button.OnClickListener {

    final MainActivity mainActivity;

    DisclaimerOpenListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    @Override
    public void onClick(View v) {
        mainActivity.startActivity(new Intent(mainActivity, disclaimer.class));
    }
}
