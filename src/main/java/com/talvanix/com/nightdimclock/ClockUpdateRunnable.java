/*
 * Runs on the UI thread once per clock tick. It writes the current date, time and full
 * Date.toString text into their views. When the full text equals the alarm view's text, it shows a
 * green styled toast and calls the activity's onResume.
 */
package com.talvanix.com.nightdimclock;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

class ClockUpdateRunnable implements Runnable {

    final ClockThread clockThread;

    ClockUpdateRunnable(ClockThread clockThread) {
        this.clockThread = clockThread;
    }

    @Override
    public void run() {
        long date = System.currentTimeMillis();
        // Both formatters are built anew on each tick and use the default locale and time zone.
        // For example, pattern h:mm a shows five past fifteen o'clock as 3:05 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy ");
        SimpleDateFormat stf = new SimpleDateFormat("h:mm a");
        String dateString = sdf.format(date);
        String timeString = stf.format(date);
        clockThread.dateView.setText(dateString);
        clockThread.timeView.setText(timeString);
        // The check below matches only when this text equals the alarm view's text exactly. Both
        // come from Date.toString, so to the second; ClockThread ticks in every second.
        String dat = new Date().toString();
        clockThread.fullDateView.setText(dat);
        //alarm notification
        if (dat.equals(clockThread.alarmTimeView.getText().toString())) {
            Context context = clockThread.activity.getApplicationContext();
            //custom notification
            Toast toast = Toast.makeText(context, "Alarm Activated", Toast.LENGTH_SHORT);
            // getView can return null for text toasts on newer platforms. The styling is then
            // skipped and the plain toast still shows.
            View toastView = toast.getView();
            if (toastView != null) {
                TextView textView = toastView.findViewById(android.R.id.message);
                textView.setHeight(17);
                textView.setTextSize(25);
                textView.setPadding(0, 0, 120, 0);
                textView.setTextColor(Color.GREEN);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast, 0, 0, 0);
                textView.setPaddingRelative(0, 0, 0, 0);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                // Negative padding pulls the message text back over the icon placed on its left.
                textView.setCompoundDrawablePadding(-170);
                toastView.setBackgroundColor(Color.TRANSPARENT);
            }
            toast.show();
            clockThread.activity.onResume();
        }
    }


}
