/*
 * Handles the rotate button. It shows a styled "Rotating..." toast, then changes the requested
 * orientation after half a second. The target orientation is kept only in the button's label, and
 * the hide button is held so that going to landscape can hide it along with the activity's adView.
 */
package com.talvanix.com.nightdimclock;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

class OrientationToggleListener implements View.OnClickListener {

    final MainActivity activity;

    final Button rotateButton;

    final Button hideButton;
    OrientationToggleListener(MainActivity activity, Button rotateButton, Button hideButton) {
        this.activity = activity;
        this.rotateButton = rotateButton;
        this.hideButton = hideButton;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.getApplicationContext();

        //custom notification
        Toast toast = Toast.makeText(context, "Rotating...", Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        // getView may be null for text toasts on newer platforms. The default toast then shows
        // unstyled.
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
            textView.setCompoundDrawablePadding(-170);
            toastView.setBackgroundColor(Color.TRANSPARENT);
        }
        toast.show();

        //orientation switch
        new Handler().postDelayed(new LandscapeRunnable(this), 500);
        String btnText = rotateButton.getText().toString();
        if (btnText.equals("Portrait")) {
            new Handler().postDelayed(new PortraitRunnable(this), 500);
            rotateButton.setText("Landscape");
        } else {
            rotateButton.setText("Portrait");
            // Only this branch hides the two views; the portrait branch leaves their visibility as
            // it is.
            hideButton.setVisibility(View.INVISIBLE);
            activity.adView.setVisibility(View.INVISIBLE);
        }
    }
}
