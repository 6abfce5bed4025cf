/*
 * Hides or restores the five control buttons and the ad banner, and restyles the title and
 * subtitle to suit each mode. The mode is held only in the toggle button's text: "Hide Buttons"
 * means the controls are showing and "Buttons Hidden" means they are hidden. Any other text makes
 * a click do nothing. Title and subtitle sizes and positions change by mutating the layout params
 * objects the caller passed in.
 */
package com.talvanix.com.nightdimclock;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 *  Hide Buttons Button Click Listener
 */
class ButtonsToggleListener implements Button.OnClickListener {

    final MainActivity mainActivity;
    final Button toggleButton;
    final Button torchButton;
    final Button adsButton;
    final Button fullScreenButton;
    final Button rotateButton;
    final Button exitButton;
    final TextView titleView;
    final RelativeLayout.LayoutParams titleParams;
    final TextView subtitleView;
    final RelativeLayout.LayoutParams subtitleParams;

    ButtonsToggleListener(MainActivity mainActivity, Button toggleButton, Button torchButton, Button adsButton, Button fullScreenButton, Button rotateButton, Button exitButton, TextView titleView, RelativeLayout.LayoutParams titleParams, TextView subtitleView, RelativeLayout.LayoutParams subtitleParams) {
        this.mainActivity = mainActivity;
        this.toggleButton = toggleButton;
        this.torchButton = torchButton;
        this.adsButton = adsButton;
        this.fullScreenButton = fullScreenButton;
        this.rotateButton = rotateButton;
        this.exitButton = exitButton;
        this.titleView = titleView;
        this.titleParams = titleParams;
        this.subtitleView = subtitleView;
        this.subtitleParams = subtitleParams;

    }

    @Override
    public void onClick(View v) {
        // Text sizes here are in scaled pixels, which is setTextSize's default unit, while padding
        // and margins are raw pixels.
        if (toggleButton.getText().toString().equals("Hide Buttons")) {
            toggleButton.setText("Buttons Hidden");
            torchButton.setVisibility(View.INVISIBLE);
            adsButton.setVisibility(View.INVISIBLE);
            fullScreenButton.setVisibility(View.INVISIBLE);
            rotateButton.setVisibility(View.INVISIBLE);
            exitButton.setVisibility(View.INVISIBLE);
            // The ad is hidden here and comes back with the buttons, unless the ads toggle hid it.
            mainActivity.adView.setVisibility(View.INVISIBLE);
            titleView.setTextSize(90);
            titleView.setPadding(0, 10, 0, 0);
            titleView.setTextColor(Color.GREEN);
            titleParams.setMargins(0, 210, 0, 0);

            // Only a normal-size screen changes the hidden layout further; large and small screens
            // keep the 210 px top margin set just above. Example: on a normal phone the title ends
            // at 90 sp with a 150 px top margin, and the subtitle gets 30 px of top padding.
            if ((mainActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                // do nothing
            } else if ((mainActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                titleView.setTextSize(90);
                titleView.setPadding(0, 10, 0, 0);
                titleParams.setMargins(0, 150, 0, 0);
                subtitleView.setPadding(0, 30, 0, 0);
            } else if ((mainActivity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                // do nothing
            }
        } else if (toggleButton.getText().toString().equals("Buttons Hidden")) {
            toggleButton.setText("Hide Buttons");
            torchButton.setVisibility(View.VISIBLE);
            adsButton.setVisibility(View.VISIBLE);
            fullScreenButton.setVisibility(View.VISIBLE);
            rotateButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
            // The ads toggle's label tells whether the ad was shown.
            if (adsButton.getText().toString().equals("Hide Ads")) {
                mainActivity.adView.setVisibility(View.VISIBLE);
            }
            titleView.setTextColor(Color.GREEN);
            titleView.setTextSize(70);
            titleView.setPadding(0, 50, 0, 10);
            // RelativeLayout.LayoutParams keeps one slot per rule verb, so adding these rules on
            // every restore replaces them rather than piling them up; the hide branch never
            // removes them.
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Margins are zeroed here so the 210 or 150 px top margin from hiding does not linger.
            titleParams.setMargins(0, 0, 0, 0);
            subtitleView.setPadding(0, 100, 0, 0);
            subtitleParams.addRule(RelativeLayout.BELOW, 13);
            subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            subtitleParams.setMargins(0, 0, 0, 0);
        }
    }
}
