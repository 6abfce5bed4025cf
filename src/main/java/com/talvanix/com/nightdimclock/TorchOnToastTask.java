/*
 * Shows the prepared "On" toast when run; TorchButtonListener posts it on a Handler one second
 * after an on click.
 */
package com.talvanix.com.nightdimclock;

import android.widget.Toast;

class TorchOnToastTask implements Runnable {
    final TorchButtonListener owner;
    final Toast toast;

    TorchOnToastTask(TorchButtonListener owner, Toast toast) {
        this.owner = owner;
        this.toast = toast;
    }

    @Override
    public void run() {
        this.toast.show();
    }
}
