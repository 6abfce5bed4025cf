/*
 * Robolectric tests that drive MainActivity as a user would and check what each control and
 * background job shows. The helpers start the activity, run the main looper by simulated time
 * (idle) or by real and simulated time together (tick), click a view by id, read a TextView, place
 * an alarm clock in AlarmManager, raise the target SDK, and catch System.exit with a temporary
 * SecurityManager. DisclaimerTest reuses start, click and exitStatus. Because ClockThread runs in
 * real time, the tests that depend on a clock second leave some margin or retry.
 */
package com.talvanix.com.nightdimclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Looper;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every clickable control on the clock screen; startShowsEveryControl expects each one to be
     * visible right after start.
     */
    static final int[] BUTTONS = {R.id.torch, R.id.ads, R.id.hide, R.id.fullscreen, R.id.rotate, R.id.exit,
            R.id.setalarm, R.id.wifi, R.id.data, R.id.disclaimer};

    static MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, so onCreate and
        // onResume have both run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle(long millis) {
        // Moves the main looper's simulated clock forward and runs the tasks that fall due;
        // idle(0) runs only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass while the main looper runs what ClockThread posts. */
    static void tick(long millis) throws InterruptedException {
        // Bounded by real time, so it sleeps and idles in 2 ms steps, and work posted from another
        // thread runs soon after it arrives. For 1500 ms that is about 750 rounds, or fewer if the
        // sleeps overrun.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(2);
            idle(2);
        }
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Button click(MainActivity activity, int id) {
        Button button = (Button) activity.findViewById(id);
        button.performClick();
        return button;
    }

    /** Runs the job and returns the status it passed to System.exit, which is stopped here. */
    static int exitStatus(Runnable job) {
        // A one-element array, so the anonymous SecurityManager can store the code in it. It stays
        // -1 if the job never calls exit.
        int[] status = {-1};
        // checkPermission allows everything, so only exit is blocked. checkExit records the code
        // and throws, which keeps System.exit from ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            job.run();
        } catch (SecurityException expected) {
        } finally {
            // Because the manager is removed in finally, exit works normally again even when the
            // job throws some other exception, which then propagates.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    /** Makes the app target a current SDK, where a text toast has no view to restyle. */
    static void targetCurrentSdk(Context context) {
        // Writes to the shared ApplicationInfo, so the change lasts for the rest of the test.
        // TextToastShadow reads this value to decide whether a text toast gets a view.
        context.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    static void setAlarm(long triggerTime) {
        // setAlarmClock needs a PendingIntent, so an empty broadcast is used, and newer SDKs
        // require a mutability flag such as FLAG_IMMUTABLE.
        Context context = RuntimeEnvironment.getApplication();
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setAlarmClock(new AlarmManager.AlarmClockInfo(triggerTime, null),
                PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
    }

    @Test
    public void startShowsEveryControl() {
        MainActivity activity = start();
        for (int id : BUTTONS) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The torch label starts in its off state.
        assertEquals("Torch is Off", text(activity, R.id.torch));
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void clockShowsDateTimeAndFullDateEverySecond() throws Exception {
        MainActivity activity = start();
        // Waits one and a half real seconds so that at least one clock update has run. The date
        // must be a three-letter month, a two-digit day, a comma, a four-digit year and a trailing
        // space.
        tick(1500);
        assertTrue(text(activity, R.id.date).matches("[A-Z][a-z]{2} \\d{2}, \\d{4} "));
        // Confirms that id 13, set in onCreate, is on the same view ClockThread writes the time
        // to.
        assertTrue(activity.findViewById(13) == activity.clockThread.timeView);
        assertTrue(text(activity, 13).matches("\\d{1,2}:\\d{2} [AP]M"));
        String fullDate = text(activity, R.id.fulldate);
        // Compares only the first ten characters, the weekday, month and day, because the time
        // part moves between the two reads.
        assertEquals(new Date().toString().substring(0, 10), fullDate.substring(0, 10));
        tick(1200);
        // After 1.2 more seconds the seconds in the full date must have changed, which shows the
        // display updates each second.
        assertNotEquals(fullDate, text(activity, R.id.fulldate));
    }

    @Test
    public void nextAlarmShowsItsTimeAndTheSystemString() {
        // One hour ahead, so the alarm is still pending when the activity reads it.
        long alarm = System.currentTimeMillis() + 3600_000;
        setAlarm(alarm);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "Sat 7:00 AM");
        MainActivity activity = start();
        // Runs what onResume posted, which fills both alarm views.
        idle(0);
        assertEquals(new Date(alarm).toString(), text(activity, R.id.alarmtime));
        assertEquals("Sat 7:00 AM", text(activity, R.id.nextalarm));
    }

    @Test
    public void noAlarmLeavesTheAlarmViewsEmpty() {
        MainActivity activity = start();
        idle(0);
        // With no alarm set, onResume posts nothing and the view keeps its empty text.
        assertEquals("", text(activity, R.id.alarmtime));
    }

    @Test
    public void alarmActivatesWhenTheFullDateReachesItAndIsReadAgain() throws Exception {
        MainActivity activity = start();
        targetCurrentSdk(activity);
        // A busy machine can hold a tick's update back past its second, which the app then misses,
        // so the alarm is set anew a few times.
        for (int i = 0; i < 3 && !ShadowToast.showedToast("Alarm Activated"); i++) {
            // Rounds the current time down to a whole second and adds two. For example, at 10 500
            // ms it gives 12 000 ms, which is 1.5 s ahead, on a whole second that the full date
            // will reach.
            long alarm = (System.currentTimeMillis() / 1000 + 2) * 1000;
            setAlarm(alarm);
            // Calling onResume again makes the activity read the new alarm, as returning to the
            // screen would.
            activity.onResume();
            idle(0);
            // A different string each round lets the final check confirm that the next-alarm text
            // was read again after the alarm fired.
            Settings.System.putString(activity.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "next " + i);
            // Ticks until 1.3 s past the alarm, which leaves time for that second's update and the
            // repeated read to run.
            tick(alarm + 1300 - System.currentTimeMillis());
        }
        assertTrue(ShadowToast.showedToast("Alarm Activated"));
        assertTrue(text(activity, R.id.nextalarm).startsWith("next"));
    }

    @Test
    public void setAlarmOpensTheAlarmClock() {
        MainActivity activity = start();
        click(activity, R.id.setalarm);
        assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void batteryShowsThePercentageInBarAndLabel() {
        MainActivity activity = start();
        // A level of 45 on a scale of 50 is 90%.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        idle(1900);
        // The bar must still read 0 after 1.9 s and read 90 by 2.1 s, so the update is expected
        // about two seconds after the broadcast.
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        // A clock tick's redraw can hold the broadcast back for a frame.
        idle(200);
        assertEquals(90, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals("Battery Level: 90%", text(activity, R.id.batLevel));
    }

    @Test
    public void torchSwitchesTheFirstCameraOnAndOffOrSaysNotAvailable() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        MainActivity activity = start();
        // With no camera registered, the click leaves the label off and shows the Not Available
        // toast.
        assertEquals("Torch is Off", click(activity, R.id.torch).getText().toString());
        assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        assertEquals("Torch is On", click(activity, R.id.torch).getText().toString());
        assertEquals("Torch", ShadowToast.getTextOfLatestToast());
        // Checks the torch mode on camera 0 itself, not only the label.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        idle(1000);
        // A second toast, On, follows the Torch toast within a simulated second; turning the torch
        // off ends the same way with Off.
        assertEquals("On", ShadowToast.getTextOfLatestToast());
        assertEquals("Torch is Off", click(activity, R.id.torch).getText().toString());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        idle(1000);
        assertEquals("Off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsHideAndShowTheBanner() {
        MainActivity activity = start();
        click(activity, R.id.ads);
        assertEquals("Ads Hidden", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        click(activity, R.id.ads);
        assertEquals("Ads Visible", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        // Repeats the toggle with a current target SDK, where the toast has no view, to check that
        // the banner still hides and shows.
        targetCurrentSdk(activity);
        click(activity, R.id.ads);
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        click(activity, R.id.ads);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void hideButtonsHidesFiveButtonsAndTheBannerAndBringsThemBack() {
        MainActivity activity = start();
        // Looks up the title by id 13, the id onCreate gives it.
        TextView title = (TextView) activity.findViewById(13);
        float size = title.getTextSize();
        assertEquals("Buttons Hidden", click(activity, R.id.hide).getText().toString());
        // These five buttons and the banner hide, and the title text grows while they are hidden.
        for (int id : new int[] {R.id.torch, R.id.ads, R.id.fullscreen, R.id.rotate, R.id.exit}) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        assertTrue(title.getTextSize() > size);
        assertEquals("Hide Buttons", click(activity, R.id.hide).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.torch).getVisibility());
        assertEquals(size, title.getTextSize(), 0.1);
        RelativeLayout.LayoutParams subtitle = (RelativeLayout.LayoutParams) activity.findViewById(R.id.date).getLayoutParams();
        // Once the buttons are back, the subtitle must still sit below the title's id.
        assertEquals(title.getId(), subtitle.getRules()[RelativeLayout.BELOW]);
    }

    @Test
    public void fullScreenSetsAndClearsTheFlag() {
        MainActivity activity = start();
        click(activity, R.id.fullscreen);
        // Tests only the FLAG_FULLSCREEN bit, because the window sets other flags as well.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Full Screen", click(activity, R.id.fullscreen).getText().toString());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void rotateRequestsLandscapeThenPortrait() {
        MainActivity activity = start();
        click(activity, R.id.rotate);
        // The orientation is read after idling 500 ms, so the request is expected within that
        // time. While in landscape, the hide button and the banner are hidden.
        idle(500);
        assertEquals("Rotating...", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.hide).getVisibility());
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        // The label then reads Landscape, and the next click asks for portrait.
        assertEquals("Landscape", click(activity, R.id.rotate).getText().toString());
        idle(500);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void exitFinishesAndEndsTheProcess() {
        MainActivity activity = start();
        // Exit must both finish the activity and call System.exit with status 0.
        assertEquals(0, exitStatus(() -> click(activity, R.id.exit)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wifiWarningOpensSettingsOrQuits() {
        MainActivity activity = start();
        click(activity, R.id.wifi);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens Wi-Fi settings; the negative button only dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        click(activity, R.id.wifi);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // getNextStartedActivity removes each Intent it returns, so null here shows the negative
        // button started nothing after the settings Intent was read.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dataWarningOpensDataUsageOrSaysNotAvailable() {
        MainActivity activity = start();
        click(activity, R.id.data);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Robolectric does not check activities yet at this point, so the explicit Intent to the
        // settings component is recorded without being resolved.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // From here on, Robolectric makes startActivity throw when no activity resolves, and the
        // test then expects the Not Available toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, R.id.data);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.data);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void crashLoggerLogsUncaughtExceptionsAndPassesThemOn() throws Exception {
        Throwable[] passedOn = {null};
        // Installed before start(), so CrashLogger has a previous handler to pass the exception
        // to, and this array records what arrives.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);
        start();
        // A thread named worker whose task throws. The default handler runs on that thread before
        // it ends, so join returns only after the handler has run.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "worker");
        thread.start();
        thread.join();
        // CrashLogger logs under the tag NightDimClock, at error level, with the exception message
        // and the thread name.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("NightDimClock").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("Received exception 'boom' from thread worker", item.msg);
        assertEquals("boom", passedOn[0].getMessage());
    }
}
