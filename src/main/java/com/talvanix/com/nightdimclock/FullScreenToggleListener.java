/*
 * Toggles the window's full-screen flag on click. The current mode is kept only in the button's
 * own label.
 */
package com.talvanix.com.nightdimclock;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

class FullScreenToggleListener implements View.OnClickListener {

    final MainActivity activity;

    final Button button;

    FullScreenToggleListener(MainActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Window w = activity.getWindow();
        // The label "Full Screen" means the window is not full screen yet, so the flag is added
        // and the label flips; "Default Screen" reverses this. Any other label does nothing, so
        // the button must start with one of these two.
        if (button.getText().toString().equals("Full Screen")) {
            w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            button.setText("Default Screen");
        } else if (button.getText().toString().equals("Default Screen")) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            button.setText("Full Screen");
        }
    }
}
