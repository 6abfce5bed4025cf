/*
 * Builds the clock screen and starts its background work. onCreate inflates the layout, installs
 * CrashLogger as the default handler for uncaught exceptions, gives the title view a fixed id and
 * attaches a listener to each control. It then registers BatteryReceiver for battery-change
 * broadcasts and starts ClockThread with the date, time, full-date and alarm views. onResume asks
 * AlarmManager for the next alarm clock and posts its trigger time through the Handler made in
 * onCreate. onDestroy interrupts the clock thread and unregisters the receiver, undoing what
 * onCreate started.
 */
package com.talvanix.com.nightdimclock;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Clock screen: joins the clock, battery and alarm views and the control buttons to their
 * listeners.
 */
public class MainActivity extends AppCompatActivity {

    View adView;
    Handler handler;
    BatteryReceiver batteryReceiver;
    ClockThread clockThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Installed before ClockThread starts, so that an exception thrown on that thread also
        // reaches CrashLogger. The test shows that CrashLogger logs the exception and then passes
        // it on to the handler that was installed before it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(this));
        adView = findViewById(R.id.adView);

        // ButtonsToggleListener puts the subtitle below the view with id 13, the title.
        TextView title = (TextView) findViewById(R.id.time);
        TextView subtitle = (TextView) findViewById(R.id.date);
        // The BELOW rule refers to the number 13 and not to the view, so a change to this id must
        // also be made in the rule below.
        title.setId(13);
        RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams) subtitle.getLayoutParams();
        subtitleParams.addRule(RelativeLayout.BELOW, 13);

        //buttons
        Button torchButton = (Button) findViewById(R.id.torch);
        Button adsButton = (Button) findViewById(R.id.ads);
        Button hideButton = (Button) findViewById(R.id.hide);
        Button fullScreenButton = (Button) findViewById(R.id.fullscreen);
        Button rotateButton = (Button) findViewById(R.id.rotate);
        Button exitButton = (Button) findViewById(R.id.exit);
        // Each listener gets this activity and the views it changes; hide gets the other five
        // buttons and both text views with their layout params, so it can restyle them.
        torchButton.setOnClickListener(new TorchButtonListener(this, torchButton));
        adsButton.setOnClickListener(new AdsToggleListener(this, adsButton));
        hideButton.setOnClickListener(new ButtonsToggleListener(this, hideButton, torchButton, adsButton, fullScreenButton, rotateButton, exitButton,
                title, (RelativeLayout.LayoutParams) title.getLayoutParams(), subtitle, subtitleParams));
        fullScreenButton.setOnClickListener(new FullScreenToggleListener(this, fullScreenButton));
        rotateButton.setOnClickListener(new OrientationToggleListener(this, rotateButton, hideButton));
        exitButton.setOnClickListener(new ExitListener(this));
        findViewById(R.id.setalarm).setOnClickListener(new AlarmSetListener(this));
        findViewById(R.id.wifi).setOnClickListener(new WifiWarningListener(this));
        findViewById(R.id.data).setOnClickListener(new DataWarningListener(this));
        findViewById(R.id.disclaimer).setOnClickListener(new DisclaimerOpenListener(this));

        //battery
        handler = new Handler();
        // The Handler is bound to the main looper because onCreate runs on the main thread.
        // onResume later posts through it, so it must exist before onResume runs, which the
        // activity lifecycle guarantees.
        batteryReceiver = new BatteryReceiver(this, handler);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        //clock
        clockThread = new ClockThread(this, subtitle, title, (TextView) findViewById(R.id.fulldate), (TextView) findViewById(R.id.alarmtime));
        // Started only after every view it writes to has been found and wired up.
        clockThread.start();
    }

    /**
     * Shows the next alarm clock, if one is set; ClockUpdateRunnable calls it again when the alarm
     * fires.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getNextAlarmClock returns null when no alarm clock is set; nothing is then posted and
        // the alarm time view keeps its empty text.
        AlarmManager.AlarmClockInfo nextAlarm = ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).getNextAlarmClock();
        if (nextAlarm != null) {
            // The trigger time is in epoch milliseconds; the tests expect the alarm time view to
            // show it in Date.toString form.
            handler.post(new AlarmInfoRunnable(this, nextAlarm.getTriggerTime()));
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the work onCreate started. registerReceiver and unregisterReceiver must pair,
        // or Android reports a leaked receiver when the activity goes away.
        clockThread.interrupt();
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
}
