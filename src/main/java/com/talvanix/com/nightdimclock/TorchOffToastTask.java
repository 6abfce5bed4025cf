/*
 * Shows the prepared "Off" toast when run; TorchButtonListener posts it on a Handler one second
 * after an off click.
 */
package com.talvanix.com.nightdimclock;

import android.widget.Toast;

class TorchOffToastTask implements Runnable {
    final TorchButtonListener owner;
    final Toast toast;

    TorchOffToastTask(TorchButtonListener owner, Toast toast) {
        this.owner = owner;
        this.toast = toast;
    }

    @Override
    public void run() {
        this.toast.show();
    }
}
