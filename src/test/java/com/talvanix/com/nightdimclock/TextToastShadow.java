package com.talvanix.com.nightdimclock;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Test stand-in for the device's text toast: Robolectric's toast keeps no view, while a device
 * gives an app that targets SDK 29 or lower the platform's transient_notification view, whose
 * message TextView the app restyles; an app that targets a later SDK gets no view.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        // Above Q (SDK 29) the plain toast is returned with no view, as on a device.
        if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.Q) {
            return toast;
        }
        Resources system = Resources.getSystem();
        // The platform layout is found by name; a null root leaves it without layout params.
        View view = LayoutInflater.from(context).inflate(system.getIdentifier("transient_notification", "layout", "android"), null);
        ((TextView) view.findViewById(android.R.id.message)).setText(text);
        // The app's restyling finds the message TextView here as it would on a device.
        toast.setView(view);
        return toast;
    }
}
