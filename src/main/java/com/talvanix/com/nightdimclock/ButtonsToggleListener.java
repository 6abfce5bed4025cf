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
    final Button firstButton;
    final Button secondButton;
    final Button thirdButton;
    final Button fourthButton;
    final Button fifthButton;
    final TextView titleView;
    final RelativeLayout.LayoutParams titleParams;
    final TextView subtitleView;
    final RelativeLayout.LayoutParams subtitleParams;

    ButtonsToggleListener(MainActivity mainActivity, Button toggleButton, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, TextView titleView, RelativeLayout.LayoutParams titleParams, TextView subtitleView, RelativeLayout.LayoutParams subtitleParams) {
        this.mainActivity = mainActivity;
        this.toggleButton = toggleButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.titleView = titleView;
        this.titleParams = titleParams;
        this.subtitleView = subtitleView;
        this.subtitleParams = subtitleParams;

    }

    @Override
    public void onClick(View v) {
        // The state is the exact label text; a label other than "Hide Buttons" or "Buttons Hidden"
        // leaves the click with no effect.
        if (toggleButton.getText().toString().equals("Hide Buttons")) {
            toggleButton.setText("Buttons Hidden");
            firstButton.setVisibility(View.INVISIBLE);
            secondButton.setVisibility(View.INVISIBLE);
            thirdButton.setVisibility(View.INVISIBLE);
            fourthButton.setVisibility(View.INVISIBLE);
            fifthButton.setVisibility(View.INVISIBLE);
            // The ad is hidden here and comes back with the buttons, unless the ads toggle hid it.
            mainActivity.adView.setVisibility(View.INVISIBLE);
            titleView.setTextSize(90);
            titleView.setPadding(0, 10, 0, 0);
            titleView.setTextColor(Color.GREEN);
            // Margins are set on the shared params object; the change takes effect only when the
            // layout is laid out again.
            titleParams.setMargins(0, 210, 0, 0);

            // Large and small screens keep the 210 top margin, and normal screens override it with
            // 150.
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
            firstButton.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.VISIBLE);
            thirdButton.setVisibility(View.VISIBLE);
            fourthButton.setVisibility(View.VISIBLE);
            fifthButton.setVisibility(View.VISIBLE);
            // The second button is the ads toggle, whose label tells whether the ad was shown.
            if (secondButton.getText().toString().equals("Hide Ads")) {
                mainActivity.adView.setVisibility(View.VISIBLE);
            }
            titleView.setTextColor(Color.GREEN);
            titleView.setTextSize(70);
            titleView.setPadding(0, 50, 0, 10);
            // addRule is additive, so repeated clicks re-add rules that are already present.
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleParams.setMargins(0, 0, 0, 0);
            subtitleView.setPadding(0, 100, 0, 0);
            // Uses the literal view id 13, so the subtitle sits below a view with that id.
            subtitleParams.addRule(RelativeLayout.BELOW, 13);
            subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            subtitleParams.setMargins(0, 0, 0, 0);
        }
    }
}
