/*
 * Switches the camera flash, used as a torch, on and off from one button and reports each step
 * with green, icon-decorated toasts. The button's own text holds the torch state, either "Torch is
 * Off" or "Torch is On"; any other text leaves the torch alone after the opening toast. Each
 * change posts a result toast one second later through a fresh Handler, using TorchOnToastTask or
 * TorchOffToastTask. A failed CameraManager call cancels that toast and resets the label. Before
 * API 23 (Marshmallow) no torch call is made and a "Not Available" toast is added.
 */
package com.talvanix.com.nightdimclock;

import android.content.Context;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

 /**
  * Torch LED Button Click Listener
  */
class TorchButtonListener implements Button.OnClickListener {

    final MainActivity mainActivity;
    final Button torchButton;

    TorchButtonListener(MainActivity mainActivity, Button torchButton) {
        this.mainActivity = mainActivity;
        this.torchButton = torchButton;
    }

    @Override
    public void onClick(View v) {
        // The "Torch" toast is shown on every click, before the state check, so the result toast
        // follows it.
        Toast toast = Toast.makeText(mainActivity.getApplicationContext(), "Torch", Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        // getView can return null, as it does for text toasts on newer Android releases; styling
        // is then skipped and the default toast shows.
        if (toastView != null) {
            TextView textView = toastView.findViewById(android.R.id.message);
            // Height, size and colour match the other toasts in this listener, so all status
            // messages look alike.
            textView.setHeight(17);
            textView.setTextSize(25);
            textView.setTextColor(Color.GREEN);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast, 0, 0, 0);
            textView.setPaddingRelative(0, 0, 0, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            // A negative compound padding pulls the message text back toward the left icon instead
            // of spacing it away.
            textView.setCompoundDrawablePadding(-170);
            toastView.setBackgroundColor(Color.TRANSPARENT);
        }
        toast.show();

        // An exact text match decides the branch, so changing these label strings means changing
        // every place that sets or compares them.
        if (torchButton.getText().toString().equals("Torch is Off")) {
            // The label flips before the torch call; if the call fails, the catch flips it back.
            torchButton.setText("Torch is On");

            // Torch On Toast
            Toast torchOnToast = Toast.makeText(mainActivity.getApplicationContext(), "On", Toast.LENGTH_SHORT);
            View torchOnToastView = torchOnToast.getView();
            if (torchOnToastView != null) {
                TextView torchOnTextView = torchOnToastView.findViewById(android.R.id.message);
                torchOnTextView.setHeight(17);
                torchOnTextView.setTextSize(25);
                torchOnTextView.setPadding(0, 0, 120, 0);
                torchOnTextView.setTextColor(Color.GREEN);
                torchOnTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast, 0, 0, 0);
                torchOnTextView.setPaddingRelative(0, 0, 0, 0);
                torchOnTextView.setGravity(Gravity.CENTER);
                torchOnTextView.setSingleLine(true);
                torchOnTextView.setCompoundDrawablePadding(-170);
                torchOnToastView.setBackgroundColor(Color.TRANSPARENT);
            }
            // new Handler() binds to the calling thread's looper, which is the main thread for a
            // click. The task therefore runs there after 1000 ms, letting the "Torch" toast show
            // first.
            final Handler handler = new Handler();
            handler.postDelayed(new TorchOnToastTask(this, torchOnToast), 1000);

            // Torch Unavailable Toast
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Toast noTorchToast = Toast.makeText(mainActivity.getApplicationContext(), "Not Available", Toast.LENGTH_SHORT);
                View noTorchToastView = noTorchToast.getView();
                TextView noTorchTextView = noTorchToastView.findViewById(android.R.id.message);
                noTorchTextView.setHeight(17);
                noTorchTextView.setTextSize(25);
                noTorchTextView.setPadding(0, 0, 120, 0);
                noTorchTextView.setTextColor(Color.GREEN);
                noTorchTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast, 0, 0, 0);
                noTorchTextView.setPaddingRelative(0, 0, 0, 0);
                noTorchTextView.setGravity(Gravity.CENTER);
                noTorchTextView.setSingleLine(true);
                noTorchTextView.setCompoundDrawablePadding(-170);
                noTorchToastView.setBackgroundColor(Color.TRANSPARENT);
                noTorchToast.show();
            }

            // Torch Toggle
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The camera service is looked up on each click; nothing about the camera is
                // cached between clicks.
                CameraManager camManager = (CameraManager) mainActivity.getSystemService(Context.CAMERA_SERVICE);
                String cameraId;

                try {
                        // Assumes the first camera id owns the flash; no camera, or one with no
                        // flash unit, fails as an access error does.
                        cameraId = camManager.getCameraIdList()[0];
                        // setTorchMode lights the flash without opening a camera session.
                        camManager.setTorchMode(cameraId, true);
                } catch (CameraAccessException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                    // The torch stayed off: the label goes back, the "On" toast is dropped and the
                    // user is told.
                    e.printStackTrace();
                    torchButton.setText("Torch is Off");
                    // The handler was made on this click, so clearing it with a null token removes
                    // only this click's pending "On" toast. The catch reaches this point well
                    // before the toast's one-second delay ends.
                    handler.removeCallbacksAndMessages(null);
                    // This plain toast uses the default style, unlike the others.
                    Toast.makeText(mainActivity.getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (torchButton.getText().toString().equals("Torch is On")) {
            // Mirror of the "on" branch; the label flips before the torch is turned off, and back if
            // that fails.
            torchButton.setText("Torch is Off");

            // Torch Off Toast
            Toast offToast = Toast.makeText(mainActivity.getApplicationContext(), "Off", Toast.LENGTH_SHORT);
            View offToastView = offToast.getView();
            if (offToastView != null) {
                TextView offTextView = offToastView.findViewById(android.R.id.message);
                offTextView.setHeight(17);
                offTextView.setTextSize(25);
                offTextView.setPadding(0, 0, 120, 0);
                offTextView.setTextColor(Color.GREEN);
                offTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast, 0, 0, 0);
                offTextView.setPaddingRelative(0, 0, 0, 0);
                offTextView.setGravity(Gravity.CENTER);
                offTextView.setSingleLine(true);
                offTextView.setCompoundDrawablePadding(-170);
                offToastView.setBackgroundColor(Color.TRANSPARENT);
            }
            final Handler handler = new Handler();
            // Same one-second delay as in the "on" branch; the catch below cancels this "Off"
            // toast if turning the torch off fails.
            handler.postDelayed(new TorchOffToastTask(this, offToast), 1000);

            // Torch Unavailable Toast
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Toast noTorchToast = Toast.makeText(mainActivity.getApplicationContext(), "Not Available", Toast.LENGTH_SHORT);
                View noTorchToastView = noTorchToast.getView();
                TextView noTorchTextView = noTorchToastView.findViewById(android.R.id.message);
                noTorchTextView.setHeight(17);
                noTorchTextView.setTextSize(25);
                noTorchTextView.setPadding(0, 0, 120, 0);
                noTorchTextView.setTextColor(Color.GREEN);
                noTorchTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast, 0, 0, 0);
                noTorchTextView.setPaddingRelative(0, 0, 0, 0);
                noTorchTextView.setGravity(Gravity.CENTER);
                noTorchTextView.setSingleLine(true);
                noTorchTextView.setCompoundDrawablePadding(-170);
                noTorchToastView.setBackgroundColor(Color.TRANSPARENT);
                noTorchToast.show();
            }

            // Torch Toggle
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager camManager = (CameraManager) mainActivity.getSystemService(Context.CAMERA_SERVICE);
                String cameraId;

                try {
                        // Index 0 again names the camera, so the on and off branches act on the
                        // same id.
                        cameraId = camManager.getCameraIdList()[0];
                        camManager.setTorchMode(cameraId, false);
                } catch (CameraAccessException e) {
                    // The torch may still be lit: the label goes back, as in the "on" branch.
                    e.printStackTrace();
                    torchButton.setText("Torch is On");
                    handler.removeCallbacksAndMessages(null);
                    // As in the "on" branch, the user is told with an unstyled toast after the
                    // label is reset.
                    Toast.makeText(mainActivity.getApplicationContext(), "Not Available", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
