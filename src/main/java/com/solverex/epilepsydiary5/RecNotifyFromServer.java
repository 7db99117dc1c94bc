/*
 * Turns command broadcasts addressed to this app's package into flags in _Global: "get_download"
 * sets boolHasDownload and "send_completed" sets boolSendCompleted. This receiver only ever sets
 * them to true.
 */
package com.solverex.epilepsydiary5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecNotifyFromServer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // ignore broadcasts meant for other packages
        String packageName = intent.getStringExtra("package_name");
        if (_Global.getPackageName().equals(packageName)) {
            String command = intent.getStringExtra("command");

            // A missing command extra makes the String switch throw NullPointerException. Unknown
            // commands are ignored.
            switch(command) {
                case "get_download":
                    _Global.boolHasDownload = true;
                    break;
                case "send_completed":
                    _Global.boolSendCompleted = true;
                    break;
            }
        }
    }
}
