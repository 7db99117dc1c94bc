/*
 * Starts _MyService on any broadcast it receives, unless _Global.boolMyServiceStarted already
 * reports it started. The intent's action is never checked.
 */
package com.solverex.epilepsydiary5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RecBootUp extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (!_Global.boolMyServiceStarted) {
            Intent serviceIntent = new Intent(context, _MyService.class);
            context.startService(serviceIntent);
        }
    }
}
