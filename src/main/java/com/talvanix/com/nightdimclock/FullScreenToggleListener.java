package com.talvanix.com.nightdimclock;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Toggles the window's fullscreen flag using the button label as the state.
 */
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
        String removeTitle = "Default Screen";
        String setFullscreen = "Full Screen";
        // Any other label matches neither branch, so the click does nothing.
        if (button.getText().toString().equals(setFullscreen)) {
            w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            button.setText("Default Screen");
        } else if (button.getText().toString().equals(removeTitle)) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            button.setText("Full Screen");
        }
    }
}
