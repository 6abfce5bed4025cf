/*
 * Toggles the ad banner on each click. The branch is chosen from the ad view's current visibility,
 * not from the button label. Each branch sets the label, shows a styled toast and then flips the
 * ad view between VISIBLE and INVISIBLE. ButtonsToggleListener later reads the label left here to
 * decide whether to bring the ad back, so the two texts must stay in step.
 */
package com.talvanix.com.nightdimclock;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Ads Toggle Button Click Listener
 */
class AdsToggleListener implements Button.OnClickListener {

    final MainActivity mainActivity;
    final Button adsButton;

    AdsToggleListener(MainActivity mainActivity, Button adsButton) {
        this.mainActivity = mainActivity;
        this.adsButton = adsButton;

    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, such as GONE, falls to the else branch and makes the ad
        // visible.
        if (mainActivity.adView.getVisibility() == View.VISIBLE) {
            adsButton.setText("Ads Hidden");
            Toast toast = Toast.makeText(mainActivity.getApplicationContext(), "Ads Hidden", Toast.LENGTH_SHORT);
            // getView can return null, as it does for text toasts on newer Android releases; the
            // toast then shows with the platform's default look.
            View toastView = toast.getView();
            if (toastView != null) {
                TextView textView = toastView.findViewById(android.R.id.message);
                textView.setHeight(17);
                textView.setTextSize(25);
                textView.setPadding(0, 0, 120, 0);
                textView.setTextColor(Color.GREEN);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast, 0, 0, 0);
                textView.setPaddingRelative(0, 0, 0, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setCompoundDrawablePadding(-170);
                toastView.setBackgroundColor(Color.TRANSPARENT);
            }
            toast.show();
            // INVISIBLE, unlike GONE, keeps the banner's space in the layout.
            mainActivity.adView.setVisibility(View.INVISIBLE);
        } else {
            adsButton.setText("Hide Ads");
            Toast toast = Toast.makeText(mainActivity.getApplicationContext(), "Ads Visible", Toast.LENGTH_SHORT);
            View toastView = toast.getView();
            if (toastView != null) {
                TextView textView = toastView.findViewById(android.R.id.message);
                textView.setHeight(17);
                textView.setTextSize(25);
                textView.setPadding(0, 0, 120, 0);
                textView.setTextColor(Color.GREEN);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast, 0, 0, 0);
                textView.setPaddingRelative(0, 0, 0, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setCompoundDrawablePadding(-170);
                toastView.setBackgroundColor(Color.TRANSPARENT);
            }
            toast.show();
            mainActivity.adView.setVisibility(View.VISIBLE);
        }
    }
}
