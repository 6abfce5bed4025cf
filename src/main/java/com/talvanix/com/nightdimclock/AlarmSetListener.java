/*
 * Opens an app that handles ACTION_SET_ALARM when clicked. Any exception from the launch, such as
 * no app handling the action, is printed instead of crashing.
 */
package com.talvanix.com.nightdimclock;

import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

class AlarmSetListener implements View.OnClickListener {

    final MainActivity activity;

    AlarmSetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intentAlarm = new Intent(AlarmClock.ACTION_SET_ALARM);
        try {
            activity.startActivity(intentAlarm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
