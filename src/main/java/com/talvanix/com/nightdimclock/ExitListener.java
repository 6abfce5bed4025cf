/*
 * Quits the app on click: finishAffinity closes this activity and those beneath it in its task,
 * then System.exit(0) ends the process.
 */
package com.talvanix.com.nightdimclock;

import android.view.View;
import android.widget.Button;

/**
 *  Exit Button Click Listener
 */
class ExitListener implements Button.OnClickListener {

    final MainActivity mainActivity;

    ExitListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;

    }

    @Override
    public void onClick(View v) {
        mainActivity.finishAffinity();
        mainActivity.finish();
        System.exit(0);
    }
}
